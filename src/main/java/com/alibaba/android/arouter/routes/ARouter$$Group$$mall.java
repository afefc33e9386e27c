/*
 * Puts the seven "mall" group routes into the caller's map, each keyed by its own path and bound
 * to an Activity class. Most targets come from the mall packages, but /mall/order_logistics points
 * at LogisticsActivity from the mine order package. Moving that class therefore requires changing
 * both the import and the entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bribemex.pethome.module.main.mine.order.LogisticsActivity;
import com.bribemex.pethome.module.mall.activity.MallCommentActivity;
import com.bribemex.pethome.module.mall.activity.commodity.MallCommodityActivity;
import com.bribemex.pethome.module.mall.activity.confirmOrder.ConfirmOrderActivity;
import com.bribemex.pethome.module.mall.activity.menu.MallMenuActivity;
import com.bribemex.pethome.module.mall.activity.orderdetail.OrderDetailActivity;
import com.bribemex.pethome.module.mall.activity.search.MallSearchActivity;

import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // commodityId uses code 4, while the comment route below takes its id with code 8, so the two
    // routes declare their identifiers under different type codes.
    atlas.put("/mall/commodity", RouteMeta.build(RouteType.ACTIVITY, MallCommodityActivity.class, "/mall/commodity", "mall", new java.util.HashMap<String, Integer>(){{put("commodityId", 4); }}, -1, -2147483648));
    atlas.put("/mall/commodity/comment", RouteMeta.build(RouteType.ACTIVITY, MallCommentActivity.class, "/mall/commodity/comment", "mall", new java.util.HashMap<String, Integer>(){{put("id", 8); }}, -1, -2147483648));
    // The order, menu and order_detail routes declare no parameters and pass null.
    atlas.put("/mall/commodity/order", RouteMeta.build(RouteType.ACTIVITY, ConfirmOrderActivity.class, "/mall/commodity/order", "mall", null, -1, -2147483648));
    atlas.put("/mall/menu", RouteMeta.build(RouteType.ACTIVITY, MallMenuActivity.class, "/mall/menu", "mall", null, -1, -2147483648));
    atlas.put("/mall/order_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/mall/order_detail", "mall", null, -1, -2147483648));
    // This route has two parameters, no and type, both with code 8.
    atlas.put("/mall/order_logistics", RouteMeta.build(RouteType.ACTIVITY, LogisticsActivity.class, "/mall/order_logistics", "mall", new java.util.HashMap<String, Integer>(){{put("no", 8); put("type", 8); }}, -1, -2147483648));
    // categoryName, with code 8, is the last mall parameter. After this put the map holds all
    // seven mall paths.
    atlas.put("/mall/search", RouteMeta.build(RouteType.ACTIVITY, MallSearchActivity.class, "/mall/search", "mall", new java.util.HashMap<String, Integer>(){{put("categoryName", 8); }}, -1, -2147483648));
  }
}
