/*
 * Retrofit endpoints for login, registration, verification codes and password reset, all under the
 * user service path.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.netbean.UserLoginBean
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApiService{

    /**
     * Password login and code login both return a UserLoginBean.
     */
    @POST("/user/app/v1/login/login")
    fun login(@Body body: RequestBody):Observable<HttpResult<UserLoginBean>>

    /**
     * Registration returns its payload as a String.
     */
    @POST("/user/app/v1/login/register")
    fun register(@Body body: RequestBody):Observable<HttpResult<String>>

    @POST("/user/app/v1/login/sendVerificationCode")
    fun sendRegisterCode(@Body body: RequestBody):Observable<HttpResult<Any>>

    @POST("/user/app/v1/login/loginCode")
    fun codelogin(@Body body: RequestBody) :Observable<HttpResult<UserLoginBean>>

    @POST("/user/app/v1/login/initPwd")
    fun resetPwd(@Body body: RequestBody) :Observable<HttpResult<Any>>
}
