/*
 * Retrofit endpoints for foster hospitals: listing them, reading one, placing an order, and
 * listing the user's foster orders. Each call POSTs a caller-built RequestBody and yields a cold
 * Observable of HttpResult.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.netbean.FosterHospitalDetailBean
import com.bribemex.pethome.bean.netbean.FosterHospitalListBean
import com.bribemex.pethome.bean.netbean.MyFosterOrderListBean
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user's order list arrives as a bare ArrayList of MyFosterOrderListBean, while the hospital
 * list is wrapped in a list bean.
 */
interface FosterApiService {
    //获取寄养机构列表
    @POST("/find/app/v1/petFoster/petFosterHospitalList")
    fun getFosterHospitalList(@Body body: RequestBody): Observable<HttpResult<FosterHospitalListBean>>

    //获取寄养机构详情
    @POST("/find/app/v1/petFoster/getOne")
    fun getFosterHospitalDetail(@Body body: RequestBody): Observable<HttpResult<FosterHospitalDetailBean>>

    //提交订单
    @POST("/find/app/v1/petFoster/addOrder")
    fun addOrder(@Body body: RequestBody): Observable<HttpResult<Any>>

    //获取用户寄养订单列表
    @POST("/find/app/v1/petFoster/getMyPetFosterOrderList")
    fun getMyPetFosterOrderList(@Body body: RequestBody): Observable<HttpResult<ArrayList<MyFosterOrderListBean>>>
}
