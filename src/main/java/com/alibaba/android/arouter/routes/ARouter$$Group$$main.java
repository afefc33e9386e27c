/*
 * Registers the single "main" group route, /main/image, which maps to ImageActivity and declares
 * two parameters, imageUrl and title, both with type code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bribemex.pethome.common.ImageActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/image", RouteMeta.build(RouteType.ACTIVITY, ImageActivity.class, "/main/image", "main", new java.util.HashMap<String, Integer>(){{put("imageUrl", 8); put("title", 8); }}, -1, -2147483648));
  }
}
