/*
 * Wraps ChatApiService's addChat and getChatList, each passing the caller's JSONObject through
 * getRequestBody and returning an Observable of HttpResult<Any>. The service proxy is built once
 * on first use.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.net.api.ChatApiService
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import org.json.JSONObject

object ChatRetrofitManager: BaseRetrofitManager() {
    val apiService = getRetrofit(createOkHttp()).create(ChatApiService::class.java)

    fun addChat(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return apiService.addChat(getRequestBody { jsonObject })
    }

    fun getChatList(jsonObject: JSONObject): Observable<HttpResult<Any>>{
        return apiService.getChatList(getRequestBody { jsonObject })
    }

}
