/*
 * Foster-care model: each method passes the caller's JSONObject body to FosterRetrofitManager and
 * returns the Observable through doInBackground. The payload type depends on the call: a hospital
 * list bean, a hospital detail bean, untyped Any for order creation, or a bare list of the user's
 * orders.
 */
package com.bribemex.pethome.model

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.FosterHospitalDetailBean
import com.bribemex.pethome.bean.netbean.FosterHospitalListBean
import com.bribemex.pethome.bean.netbean.MyFosterOrderListBean
import com.bribemex.pethome.net.retrofit.FosterRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import io.reactivex.Observable
import java.util.ArrayList
import org.json.JSONObject

class FosterModel: IModel {

    /***
     * 获取寄养医院列表
     */
    fun getFosterHospitalList(jsonObject: JSONObject): Observable<HttpResult<FosterHospitalListBean>> {
        // The manager method here is named getFosterHospitalListBean, not getFosterHospitalList,
        // which matters when searching for the call.
        return doInBackground(
            FosterRetrofitManager.getFosterHospitalListBean(jsonObject)
        )
    }
    /***
     * 获取医院寄养详情
     */
    fun getFosterHospitalDetail(jsonObject: JSONObject): Observable<HttpResult<FosterHospitalDetailBean>> {
        return doInBackground(
            FosterRetrofitManager.getFosterHospitalDetail(jsonObject)
        )
    }
    /***
     * 寄养订单创建
     */
    fun addOrder(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return doInBackground(
            FosterRetrofitManager.addOrder(jsonObject)
        )
    }
    /***
     * 获取我的寄养订单
     */
    fun getMyPetFosterOrderList(jsonObject: JSONObject): Observable<HttpResult<ArrayList<MyFosterOrderListBean>>> {
        // The payload is a bare ArrayList rather than a wrapping bean, so callers iterate it
        // directly.
        return doInBackground(
            FosterRetrofitManager.getMyPetFosterOrderList(jsonObject)
        )
    }
}
