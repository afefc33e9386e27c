/*
 * Chat model: both methods pass the caller's JSONObject body to the matching ChatRetrofitManager
 * method and return its Observable through doInBackground.
 */
package com.bribemex.pethome.model

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.net.retrofit.ChatRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import io.reactivex.Observable
import org.json.JSONObject

class ChatModel:IModel {
    /***
     * 聊天列表
     */
    fun getChatList(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return doInBackground(
            ChatRetrofitManager.getChatList(jsonObject)
        )
    }
    /**
     * Like getChatList, the payload is untyped Any, so callers must cast it themselves.
     */
    fun addChat(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return doInBackground(
            ChatRetrofitManager.addChat(jsonObject)
        )
    }
}
