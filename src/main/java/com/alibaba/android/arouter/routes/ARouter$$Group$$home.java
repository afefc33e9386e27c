/*
 * Fills the caller's map with every route of the "home" group: activities for actions, adoption
 * and pairing, appraisal, classroom, consignment, foster, hospital and seek, plus one fragment
 * route. Each put keys the map by a path whose first segment is "home", matching the group
 * argument stored in the RouteMeta. Routes that read values from their caller carry a map from
 * parameter name to an integer type code, and the rest pass null. Map.put replaces an existing
 * value, so a path repeated within this method would keep only its last entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bribemex.pethome.module.adopt_pair.activity.AdoptPairActivity;
import com.bribemex.pethome.module.adopt_pair.activity.AdoptPublishActivity;
import com.bribemex.pethome.module.adopt_pair.activity.PairPublishActivity;
import com.bribemex.pethome.module.appraisal.AppraisalActivity;
import com.bribemex.pethome.module.appraisal.AppraisalPublishActivity;
import com.bribemex.pethome.module.appraisal.AppraisalResultActivity;
import com.bribemex.pethome.module.appraisal.AppraiserDetailActivity;
import com.bribemex.pethome.module.classroom.ClassroomActivity;
import com.bribemex.pethome.module.classroom.fragment.ClassroomListFragment;
import com.bribemex.pethome.module.consignment.activity.ConsignmentActivity;
import com.bribemex.pethome.module.consignment.activity.ConsignmentCommentActivity;
import com.bribemex.pethome.module.consignment.activity.ConsignmentOrderDetailActivity;
import com.bribemex.pethome.module.consignment.activity.ConsignmentPublishActivity;
import com.bribemex.pethome.module.consignment.activity.ConsignmentQuotationActivity;
import com.bribemex.pethome.module.consignment.activity.ConsignmentUpdateActivity;
import com.bribemex.pethome.module.foster.FosterActivity;
import com.bribemex.pethome.module.foster.FosterIntroActivity;
import com.bribemex.pethome.module.foster.FosterOrderActivity;
import com.bribemex.pethome.module.foster.FosterOrderInfoActivity;
import com.bribemex.pethome.module.hospital.DoctorInfoActivity;
import com.bribemex.pethome.module.hospital.HospitalInfoActivity;
import com.bribemex.pethome.module.hospital.HospitalListActivity;
import com.bribemex.pethome.module.hospital.HospitalPublishActivity;
import com.bribemex.pethome.module.main.home.activities.ActionContentActivity;
import com.bribemex.pethome.module.main.home.activities.ActionDetailActivity;
import com.bribemex.pethome.module.seek.SeekActivity;
import com.bribemex.pethome.module.seek.SeekPublishActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path segment "detial" is spelled as it stands, and lookups must use the same spelling
    // because keys match exactly. actionId is this route's only parameter.
    atlas.put("/home/action/detial", RouteMeta.build(RouteType.ACTIVITY, ActionDetailActivity.class, "/home/action/detial", "home", new java.util.HashMap<String, Integer>(){{put("actionId", 8); }}, -1, -2147483648));
    // This route sits one level below the detial path and declares four parameters, all with type
    // code 8, the same code that actionId uses on the route above.
    atlas.put("/home/action/detial/content", RouteMeta.build(RouteType.ACTIVITY, ActionContentActivity.class, "/home/action/detial/content", "home", new java.util.HashMap<String, Integer>(){{put("cover", 8); put("contents", 8); put("title", 8); put("detail_cover", 8); }}, -1, -2147483648));
    atlas.put("/home/adopt/publish", RouteMeta.build(RouteType.ACTIVITY, AdoptPublishActivity.class, "/home/adopt/publish", "home", null, -1, -2147483648));
    // adopt_or_pair is both the last path segment and the only parameter name. Its type code, 3,
    // differs from the 4 and 8 used by every other parameter in this group.
    atlas.put("/home/adopt_or_pair", RouteMeta.build(RouteType.ACTIVITY, AdoptPairActivity.class, "/home/adopt_or_pair", "home", new java.util.HashMap<String, Integer>(){{put("adopt_or_pair", 3); }}, -1, -2147483648));
    atlas.put("/home/appraisal", RouteMeta.build(RouteType.ACTIVITY, AppraisalActivity.class, "/home/appraisal", "home", null, -1, -2147483648));
    atlas.put("/home/appraisal/appraiser", RouteMeta.build(RouteType.ACTIVITY, AppraiserDetailActivity.class, "/home/appraisal/appraiser", "home", new java.util.HashMap<String, Integer>(){{put("petAppraiserId", 8); }}, -1, -2147483648));
    // Three parameters here, price, petAppraiserId and appraiserId, each use code 8.
    // petAppraiserId also appears on the appraiser route above with the same code.
    atlas.put("/home/appraisal/publish", RouteMeta.build(RouteType.ACTIVITY, AppraisalPublishActivity.class, "/home/appraisal/publish", "home", new java.util.HashMap<String, Integer>(){{put("price", 8); put("petAppraiserId", 8); put("appraiserId", 8); }}, -1, -2147483648));
    // petAuthenticateId uses code 4 rather than the 8 used by the other appraisal routes.
    atlas.put("/home/appraisal/result", RouteMeta.build(RouteType.ACTIVITY, AppraisalResultActivity.class, "/home/appraisal/result", "home", new java.util.HashMap<String, Integer>(){{put("petAuthenticateId", 4); }}, -1, -2147483648));
    atlas.put("/home/classroom", RouteMeta.build(RouteType.ACTIVITY, ClassroomActivity.class, "/home/classroom", "home", null, -1, -2147483648));
    // This is the only entry in the file built with RouteType.FRAGMENT, so the route resolves to
    // ClassroomListFragment rather than to an Activity.
    atlas.put("/home/classroom/listContent", RouteMeta.build(RouteType.FRAGMENT, ClassroomListFragment.class, "/home/classroom/listcontent", "home", null, -1, -2147483648));
    atlas.put("/home/consignment", RouteMeta.build(RouteType.ACTIVITY, ConsignmentActivity.class, "/home/consignment", "home", null, -1, -2147483648));
    atlas.put("/home/consignment/comment", RouteMeta.build(RouteType.ACTIVITY, ConsignmentCommentActivity.class, "/home/consignment/comment", "home", new java.util.HashMap<String, Integer>(){{put("checkedCompanyId", 4); }}, -1, -2147483648));
    atlas.put("/home/consignment/detail", RouteMeta.build(RouteType.ACTIVITY, ConsignmentOrderDetailActivity.class, "/home/consignment/detail", "home", new java.util.HashMap<String, Integer>(){{put("petCheckedId", 4); }}, -1, -2147483648));
    atlas.put("/home/consignment/publish", RouteMeta.build(RouteType.ACTIVITY, ConsignmentPublishActivity.class, "/home/consignment/publish", "home", null, -1, -2147483648));
    // This route mixes codes: createTime and petCheckedId use 4, while start, end and title use 8.
    // petCheckedId carries code 4 here, as it does on the detail and update routes.
    atlas.put("/home/consignment/quotation", RouteMeta.build(RouteType.ACTIVITY, ConsignmentQuotationActivity.class, "/home/consignment/quotation", "home", new java.util.HashMap<String, Integer>(){{put("createTime", 4); put("petCheckedId", 4); put("start", 8); put("end", 8); put("title", 8); }}, -1, -2147483648));
    atlas.put("/home/consignment/update", RouteMeta.build(RouteType.ACTIVITY, ConsignmentUpdateActivity.class, "/home/consignment/update", "home", new java.util.HashMap<String, Integer>(){{put("petCheckedId", 4); }}, -1, -2147483648));
    atlas.put("/home/foster", RouteMeta.build(RouteType.ACTIVITY, FosterActivity.class, "/home/foster", "home", null, -1, -2147483648));
    // hospitalId is the one parameter. The two foster paths that follow sit under introduce rather
    // than intro and pass null.
    atlas.put("/home/foster/intro", RouteMeta.build(RouteType.ACTIVITY, FosterIntroActivity.class, "/home/foster/intro", "home", new java.util.HashMap<String, Integer>(){{put("hospitalId", 4); }}, -1, -2147483648));
    atlas.put("/home/foster/introduce/order", RouteMeta.build(RouteType.ACTIVITY, FosterOrderActivity.class, "/home/foster/introduce/order", "home", null, -1, -2147483648));
    atlas.put("/home/foster/introduce/order/info", RouteMeta.build(RouteType.ACTIVITY, FosterOrderInfoActivity.class, "/home/foster/introduce/order/info", "home", null, -1, -2147483648));
    // /home/hospital maps to HospitalListActivity. The intro and intro/doctor paths below lead to
    // HospitalInfoActivity and DoctorInfoActivity without parameter maps.
    atlas.put("/home/hospital", RouteMeta.build(RouteType.ACTIVITY, HospitalListActivity.class, "/home/hospital", "home", null, -1, -2147483648));
    atlas.put("/home/hospital/intro", RouteMeta.build(RouteType.ACTIVITY, HospitalInfoActivity.class, "/home/hospital/intro", "home", null, -1, -2147483648));
    atlas.put("/home/hospital/intro/doctor", RouteMeta.build(RouteType.ACTIVITY, DoctorInfoActivity.class, "/home/hospital/intro/doctor", "home", null, -1, -2147483648));
    // The parameter key prica is kept as spelled, and both it and doctorId use code 8.
    atlas.put("/home/hospital/publish", RouteMeta.build(RouteType.ACTIVITY, HospitalPublishActivity.class, "/home/hospital/publish", "home", new java.util.HashMap<String, Integer>(){{put("doctorId", 8); put("prica", 8); }}, -1, -2147483648));
    atlas.put("/home/pair/publish", RouteMeta.build(RouteType.ACTIVITY, PairPublishActivity.class, "/home/pair/publish", "home", null, -1, -2147483648));
    atlas.put("/home/seek", RouteMeta.build(RouteType.ACTIVITY, SeekActivity.class, "/home/seek", "home", null, -1, -2147483648));
    // After this last put the map holds all 27 home routes, in addition to whatever it held before
    // the call.
    atlas.put("/home/seek/publish", RouteMeta.build(RouteType.ACTIVITY, SeekPublishActivity.class, "/home/seek/publish", "home", null, -1, -2147483648));
  }
}
