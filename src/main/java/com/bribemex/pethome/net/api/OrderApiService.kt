package com.bribemex.pethome.net.api

import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 订单相关
 */
interface OrderApiService {
    /**
     * 创建订单
     */
    @POST("order/app/v1/findOrder/createFindOrder")
    fun createFindOrder(@Body body: RequestBody): Observable<HttpResult<String>>
}
