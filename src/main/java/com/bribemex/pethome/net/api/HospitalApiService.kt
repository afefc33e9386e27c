/*
 * Retrofit endpoints for hospitals and online consultations. They cover finding nearby hospitals,
 * reading hospital and doctor details, listing a doctor's consultation posts, publishing a
 * consultation, and posting and listing its comments. Each call POSTs a caller-built RequestBody
 * and returns an Observable of HttpResult that fires only on subscription.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.netbean.DoctorInfoBean
import com.bribemex.pethome.bean.netbean.DoctorInterrogationListBean
import com.bribemex.pethome.bean.netbean.DoctorListBean
import com.bribemex.pethome.bean.netbean.HospitalInfoBean
import com.bribemex.pethome.bean.netbean.HospitalListBean
import com.bribemex.pethome.bean.netbean.InterrogationCommentListBean
import com.bribemex.pethome.bean.netbean.InterrogationDetailBean
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * insertInterrogationComment returns the single created Comment, the same element type that
 * selectInterrogationComment's list bean holds. A caller can therefore insert the new comment
 * locally without reloading the list. publish returns an untyped result.
 */
interface HospitalApiService {
    //查询附近有没有注册的医院
    @POST("/find/app/v1/hospital/getHospitalByCondition")
    fun getNearbyHospitalList(@Body body: RequestBody): Observable<HttpResult<HospitalListBean>>

    //获取医院的详情信息
    @POST("/find/app/v1/hospital/hospitalById")
    fun getHospitalInfo(@Body body: RequestBody): Observable<HttpResult<HospitalInfoBean>>

    //获取医生列表
    @POST("/find/app/v1/hospital/getDoctorList")
    fun getDoctorList(@Body body: RequestBody): Observable<HttpResult<DoctorListBean>>

    //获取医生详情信息
    @POST("/find/app/v1/hospital/doctorDetails")
    fun getDoctorInfo(@Body body: RequestBody): Observable<HttpResult<DoctorInfoBean>>

    //获取医生寻医问药帖子列表
    @POST("/find/app/v1/hospital/getInterrogationList")
    fun getInterrogationList(@Body body: RequestBody): Observable<HttpResult<DoctorInterrogationListBean>>

    //新增问诊
    @POST("/find/app/v1/hospital/insertInterrogation")
    fun publish(@Body body: RequestBody): Observable<HttpResult<Any>>

    //问诊详情
    @POST("/find/app/v1/hospital/selectInterrogation")
    fun selectInterrogation(@Body body: RequestBody): Observable<HttpResult<InterrogationDetailBean>>

    //提交评论
    @POST("/find/app/v1/hospital/insertInterrogationComment")
    fun insertInterrogationComment(@Body body: RequestBody): Observable<HttpResult<InterrogationCommentListBean.Comment>>

    //获取评论列表
    @POST("/find/app/v1/hospital/selectInterrogationComment")
    fun selectInterrogationComment(@Body body: RequestBody): Observable<HttpResult<InterrogationCommentListBean>>
}
