/*
 * Registers the single route of the "pets" group: /pets/publish/img opens PetsPublishActivity,
 * under the same "pets" name that the root index maps to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bribemex.pethome.module.main.pets.publish.PetsPublishActivity;

import java.util.Map;

public class ARouter$$Group$$pets implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pets/publish/img", RouteMeta.build(RouteType.ACTIVITY, PetsPublishActivity.class, "/pets/publish/img", "pets", null, -1, -2147483648));
  }
}
