/*
 * Retrofit endpoints for creating a chat session and listing messages; both return untyped
 * HttpResult payloads, and neither sends a request until the caller subscribes.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ChatApiService {
    //新增会话
    @POST("/find/app/v1/chat/addChat")
    fun addChat(@Body body: RequestBody): Observable<HttpResult<Any>>

    //获取消息列表
    @POST("/find/app/v1/chat/getChatList")
    fun getChatList(@Body body: RequestBody): Observable<HttpResult<Any>>
}
