/*
 * Retrofit endpoints for pet appraisal: submitting a pet, reading appraisal history and results,
 * and browsing appraisers. Each call POSTs a caller-built RequestBody and returns a cold
 * Observable of HttpResult, so nothing is sent until the caller subscribes.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.netbean.AppraisalHistoryListBean
import com.bribemex.pethome.bean.netbean.AppraisalResultBean
import com.bribemex.pethome.bean.netbean.AppraiserDetailBean
import com.bribemex.pethome.bean.netbean.AppraiserListBean
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The appraisal count and the beginner guide both come back as plain String payloads, not as
 * beans. Submitting a pet returns an untyped result.
 */
interface AppraisalApiService {
    //将宠物提交给鉴定师
    @POST("/find/app/v1/petAuthenticate/addPetAuthenticate")
    fun addPetAuthenticate(@Body body: RequestBody): Observable<HttpResult<Any>>

    //获取用户的鉴定历史
    @POST("/find/app/v1/petAuthenticate/getPetAuthenticateList")
    fun getPetAuthenticateList(@Body body: RequestBody): Observable<HttpResult<AppraisalHistoryListBean>>

    //获取鉴定结果的详情
    @POST("/find/app/v1/petAuthenticate/getOnePetAuthenticate")
    fun getOnePetAuthenticate(@Body body: RequestBody): Observable<HttpResult<AppraisalResultBean>>

    //获取鉴定师的列表
    @POST("/find/app/v1/petAuthenticate/getAppraiserList")
    fun getAppraiserList(@Body body: RequestBody): Observable<HttpResult<AppraiserListBean>>

    //获取鉴定师的详情
    @POST("/find/app/v1/petAuthenticate/getPetAppraiserById")
    fun getPetAppraiserById(@Body body: RequestBody): Observable<HttpResult<AppraiserDetailBean>>

    //获取鉴定数量
    @POST("/find/app/v1/petAuthenticate/authenticateNum")
    fun getAuthenticateNum(@Body body: RequestBody): Observable<HttpResult<String>>

    //获取新手指导
    @POST("/find/app/v1/petAuthenticate/getNovice")
    fun getNovice(@Body body: RequestBody): Observable<HttpResult<String>>
}
