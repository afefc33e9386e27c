/*
 * Registers the four routes of the "app" group: loadInto puts one RouteMeta per route into the map
 * the caller passes in. Each entry is keyed by the same path string that is stored inside the
 * meta, so a lookup by path yields the target Activity class, the group name and any declared
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bribemex.pethome.module.common.article.ArticleContentActivity;
import com.bribemex.pethome.module.common.article.ArticleContentActivity2;
import com.bribemex.pethome.module.common.article.ArticlePublishActivity;
import com.bribemex.pethome.module.main.MainActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/article/content", RouteMeta.build(RouteType.ACTIVITY, ArticleContentActivity.class, "/app/article/content", "app", null, -1, -2147483648));
    // This is the only route here with a parameter map: blogId, with type code 4. The map is an
    // anonymous HashMap filled by an instance initializer and built fresh on each call, while the
    // other three routes pass null.
    atlas.put("/app/article/content2", RouteMeta.build(RouteType.ACTIVITY, ArticleContentActivity2.class, "/app/article/content2", "app", new java.util.HashMap<String, Integer>(){{put("blogId", 4); }}, -1, -2147483648));
    atlas.put("/app/article/publish", RouteMeta.build(RouteType.ACTIVITY, ArticlePublishActivity.class, "/app/article/publish", "app", null, -1, -2147483648));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, -2147483648));
  }
}
