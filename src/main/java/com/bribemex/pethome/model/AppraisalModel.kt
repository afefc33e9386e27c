/*
 * Appraisal model: every method forwards to the AppraisalRetrofitManager method of the same name
 * and returns that Observable passed through doInBackground. Methods taking a JSONObject pass it
 * unchanged as the request body, while getAuthenticateNum and getNovice take none. Payload types
 * vary per call, from typed beans to a plain String or untyped Any.
 */
package com.bribemex.pethome.model

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.AppraisalHistoryListBean
import com.bribemex.pethome.bean.netbean.AppraisalResultBean
import com.bribemex.pethome.bean.netbean.AppraiserDetailBean
import com.bribemex.pethome.bean.netbean.AppraiserListBean
import com.bribemex.pethome.net.retrofit.AppraisalRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import io.reactivex.Observable
import org.json.JSONObject

class AppraisalModel : IModel {
    /***
     * 获取剩余核实次数
     */
    fun getAuthenticateNum(): Observable<HttpResult<String>> {
        // Takes no body. The remaining count comes back as a String, so callers parse the number
        // themselves.
        return doInBackground(
            AppraisalRetrofitManager.getAuthenticateNum()
        )
    }

    /***
     * 获取鉴定师列表
     */
    fun getAppraiserList(jsonObject: JSONObject): Observable<HttpResult<AppraiserListBean>> {
        // The filter fields are whatever the caller puts in jsonObject; nothing here checks them.
        return doInBackground(
            AppraisalRetrofitManager.getAppraiserList(jsonObject)
        )
    }

    /***
     * 添加鉴定历史
     */
    fun addPetAuthenticate(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        // Returns untyped Any, so a caller can react to the call completing but reads no typed
        // data.
        return doInBackground(
            AppraisalRetrofitManager.addPetAuthenticate(jsonObject)
        )
    }

    /***
     * 获取鉴定师详情
     */
    fun getPetAppraiserById(jsonObject: JSONObject): Observable<HttpResult<AppraiserDetailBean>> {
        // Which appraiser comes back is decided only by the fields the caller puts in jsonObject.
        return doInBackground(
            AppraisalRetrofitManager.getPetAppraiserById(jsonObject)
        )
    }

    /***
     * 获取用户核实历史
     */
    fun getPetAuthenticateList(jsonObject: JSONObject): Observable<HttpResult<AppraisalHistoryListBean>> {
        return doInBackground(
            AppraisalRetrofitManager.getPetAuthenticateList(jsonObject)
        )
    }

    /***
     * 查询宠物鉴定结果
     */
    fun getOnePetAuthenticate(jsonObject: JSONObject): Observable<HttpResult<AppraisalResultBean>> {
        return doInBackground(
            AppraisalRetrofitManager.getOnePetAuthenticate(jsonObject)
        )
    }

    /***
     * 获取鉴定注意事项
     */
    fun getNovice(): Observable<HttpResult<String>> {
        // Like getAuthenticateNum, it sends no body and yields a plain String payload.
        return doInBackground(
            AppraisalRetrofitManager.getNovice()
        )
    }
}
