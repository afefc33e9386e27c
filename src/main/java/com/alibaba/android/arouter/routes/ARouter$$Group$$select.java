/*
 * Registers the two routes of the "select" group: /select/city opens SelectCityActivity and
 * /select/pet opens PetSelectActivity. Both entries carry the group name "select", which matches
 * the root index key that leads ARouter to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bribemex.pethome.module.common.city.SelectCityActivity;
import com.bribemex.pethome.module.common.pet.PetSelectActivity;

import java.util.Map;

public class ARouter$$Group$$select implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/select/city", RouteMeta.build(RouteType.ACTIVITY, SelectCityActivity.class, "/select/city", "select", null, -1, -2147483648));
    atlas.put("/select/pet", RouteMeta.build(RouteType.ACTIVITY, PetSelectActivity.class, "/select/pet", "select", null, -1, -2147483648));
  }
}
