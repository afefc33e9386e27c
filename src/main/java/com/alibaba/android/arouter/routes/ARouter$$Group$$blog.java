/*
 * Registers the single "blog" group route, mapping /blog/info to BlogInfoActivity with no
 * parameter map and with -1 and Integer.MIN_VALUE as the last two arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bribemex.pethome.module.common.blog.BlogInfoActivity;

import java.util.Map;

public class ARouter$$Group$$blog implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/blog/info", RouteMeta.build(RouteType.ACTIVITY, BlogInfoActivity.class, "/blog/info", "blog", null, -1, -2147483648));
  }
}
