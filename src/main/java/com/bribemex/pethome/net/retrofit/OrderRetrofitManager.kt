package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.net.api.OrderApiService
import com.bribemex.pethome.net.util.HttpResult
import io.reactivex.Observable
import org.json.JSONObject

object OrderRetrofitManager : BaseRetrofitManager() {

    private val apiService = getRetrofit(createOkHttp()).create(OrderApiService::class.java)


    /**
     * Returns the caller's object, so its fields form the body. The result is a String.
     */
    fun createFindOrder(jsonObject: JSONObject): Observable<HttpResult<String>> =
        apiService.createFindOrder(getRequestBody {
            jsonObject
        })



}
