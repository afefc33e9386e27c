/*
 * Root index that maps each of nine group names to the class holding that group's routes. ARouter
 * reads this map first and loads a group class only when a path in that group is needed. Each key
 * must equal the group string the matching group class writes into its RouteMeta entries, for
 * example "mine" here and in ARouter$$Group$$mine.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("blog", ARouter$$Group$$blog.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("mall", ARouter$$Group$$mall.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("pets", ARouter$$Group$$pets.class);
    routes.put("select", ARouter$$Group$$select.class);
  }
}
