/*
 * Retrofit endpoints for boarding and consignment orders: publishing, reading, and updating
 * orders, and handling the quotes made on them. The quote steps are listing, accepting and
 * refusing; the order steps are cancelling, deleting and confirming receipt. Every call POSTs a
 * caller-built RequestBody and returns a cold Observable of HttpResult.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.netbean.ConsignmentCommentListBean
import com.bribemex.pethome.bean.netbean.ConsignmentDetailBean
import com.bribemex.pethome.bean.netbean.ConsignmentListBean
import com.bribemex.pethome.bean.netbean.ConsignmentQuotationListBean
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Most write operations return HttpResult<Any>, so only the server's status fields carry meaning.
 * The company comment list is the one call whose payload is a bare ArrayList rather than a wrapper
 * bean.
 */
interface ConsignmentApiService {
    //发布寄养寄卖信息
    @POST("/find/app/v1/checked/insertPetChecked")
    fun insertPetChecked(@Body body: RequestBody): Observable<HttpResult<Any>>

    //获取寄养寄卖详情
    @POST("/find/app/v1/checked/selectPetChecked")
    fun selectPetChecked(@Body body: RequestBody): Observable<HttpResult<ConsignmentDetailBean>>

    //获取寄养寄卖列表
    @POST("/find/app/v1/checked/myPetChecked")
    fun getConsignmentList(@Body body: RequestBody): Observable<HttpResult<ConsignmentListBean>>

    //根据寄养寄卖信息获取报价列表
    @POST("/find/app/v1/checked/selectCheckedQuote")
    fun selectCheckedQuote(@Body body: RequestBody): Observable<HttpResult<ConsignmentQuotationListBean>>

    //接受该报价信息
    @POST("/find/app/v1/checked/acceptCheckedQuote")
    fun acceptCheckedQuote(@Body body: RequestBody): Observable<HttpResult<Any>>

    //拒绝该报价信息
    @POST("/find/app/v1/checked/refuse")
    fun refuse(@Body body: RequestBody): Observable<HttpResult<Any>>

    //关闭订单
    @POST("/find/app/v1/checked/cancelPetChecked")
    fun cancelPetChecked(@Body body: RequestBody): Observable<HttpResult<Any>>

    //删除订单
    @POST("/find/app/v1/checked/deletePetChecked")
    fun deletePetChecked(@Body body: RequestBody): Observable<HttpResult<Any>>

    //确认收货
    @POST("/find/app/v1/checked/confirmReceipt")
    fun confirmReceipt(@Body body: RequestBody): Observable<HttpResult<Any>>

    //更新寄养寄卖信息
    @POST("/find/app/v1/checked/updatePetChecked")
    fun updatePetChecked(@Body body: RequestBody): Observable<HttpResult<Any>>

    //获取机构的评论列表
    @POST("/find/app/v1/checked/getCheckedCompanyCommentList")
    fun getCheckedCompanyCommentList(@Body body: RequestBody): Observable<HttpResult<ArrayList<ConsignmentCommentListBean>>>
}
