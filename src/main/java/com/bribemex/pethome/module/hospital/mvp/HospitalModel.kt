/*
 * Exposes the hospital network calls as RxJava Observables of HttpResult. Every method forwards
 * its arguments unchanged to HospitalRetrofitManager and wraps the returned Observable with the
 * doInBackground extension, so presenters only subscribe to the result.
 */
package com.bribemex.pethome.module.hospital.mvp

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.DoctorInfoBean
import com.bribemex.pethome.bean.netbean.DoctorInterrogationListBean
import com.bribemex.pethome.bean.netbean.DoctorListBean
import com.bribemex.pethome.bean.netbean.HospitalInfoBean
import com.bribemex.pethome.bean.netbean.HospitalListBean
import com.bribemex.pethome.net.retrofit.HospitalRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Holds no state, so each presenter creates its own instance in initModel and nothing is shared
 * between them.
 */
class HospitalModel: IModel {


    /**
     * The list is handed through to HospitalRetrofitManager along with city and coordinates, so
     * anything taken from it is read there, not in this class.
     */
    fun getNearbyHospitalList(city: String, lon: String, lat: String, recycle: PackRecyclerView): Observable<HttpResult<HospitalListBean>> = HospitalRetrofitManager.getNearbyHospitalList(city,lon,lat,recycle).doInBackground()


    /**
     * The JSON body is sent as the caller built it, and the result payload is typed only as Any.
     */
    fun publish(jsonObject: JSONObject): Observable<HttpResult<Any>> = HospitalRetrofitManager.publish(jsonObject).doInBackground()

    /**
     * @description: 获取医院信息
     */
    fun getHospitalInfo(hospitalId :Long): Observable<HttpResult<HospitalInfoBean>>  = HospitalRetrofitManager.getHospitalInfo(hospitalId).doInBackground()
    /**
     * @description: 获取任职医生列表信息
     */
    fun getDoctorList(hospitalId: Long, hospitalintroduceListrv: PackRecyclerView): Observable<HttpResult<DoctorListBean>> = HospitalRetrofitManager.getDoctorList(hospitalId,hospitalintroduceListrv).doInBackground()
    /**
     * @description: 获取医生详细信息
     */
    fun getDoctorInfo(id: Long): Observable<HttpResult<DoctorInfoBean>> = HospitalRetrofitManager.getDoctorInfo(id).doInBackground()

    /**
     * @description: 获取医生回复问诊列表
     */
    fun getInterrogationList(jsonObject: JSONObject): Observable<HttpResult<DoctorInterrogationListBean>> = HospitalRetrofitManager.getInterrogationList(jsonObject).doInBackground()
}
