/*
 * Declares Retrofit endpoints for the user's own data: updating and reading the profile, real-name
 * verification, merchant entry, and lists of the user's adoption, pairing, seek, appraisal, check
 * and interrogation records. Each method takes a prebuilt RequestBody and returns a cold
 * Observable of HttpResult, whose type argument decides how the response is parsed. All paths
 * start with "/", so they resolve against the host of the base URL.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.entity.PetCheckedListOrderBean
import com.bribemex.pethome.bean.netbean.AdoptBlogListBean
import com.bribemex.pethome.bean.netbean.PetAuthenticateListBean
import com.bribemex.pethome.bean.netbean.PetCheckedListBean
import com.bribemex.pethome.bean.netbean.PetInterrogationListBean
import com.bribemex.pethome.bean.netbean.PetPairListBean
import com.bribemex.pethome.bean.netbean.SeekBlogListBean
import com.bribemex.pethome.bean.netbean.UserBean
import com.bribemex.pethome.bean.netbean.UserHomePageBean
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * getMyPetChecked and getMyPetChecked2 post to the same /checked/myPetChecked endpoint. They
 * differ only in the type the response is parsed into: PetCheckedListBean or
 * PetCheckedListOrderBean. Any change to that endpoint's response therefore affects both methods.
 */
interface MineApiService {
    /**
     * 更新用户信息
     */
    @POST("/user/app/v1/user/updUser")
    fun updateUser(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 身份认证
     */
    @POST("/find/app/v1/idVerification/realName")
    fun identify(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 获取用户信息
     */
    @POST("/user/app/v1/user/getUser")
    fun getUser(@Body body: RequestBody): Observable<HttpResult<UserBean>>

    /**
     * 商家入驻
     */
    @POST("/find/app/v1/settled/apply")
    fun businessEntry(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 查询宠物领养动态表
     */
    @POST("/find/app/v1/adopt/myAdoptPet")
    fun getMyAdoptPetList(@Body body: RequestBody): Observable<HttpResult<AdoptBlogListBean>>

    /**
     * 查询宠物配对表
     */
    @POST("/find/app/v1/pair/myPairPet")
    fun getMyPairPetList(@Body body: RequestBody): Observable<HttpResult<PetPairListBean>>

    /**
     * 查询宠物寻宠表
     */
    @POST("/find/app/v1/seekPet/getMySeekPet")
    fun getMySeekPetList(@Body body: RequestBody): Observable<HttpResult<SeekBlogListBean>>

    /**
     * 查询我的鉴定
     */
    @POST("/find/app/v1/petAuthenticate/getMyPetAuthenticateList")
    fun getMyPetAuthenticateList(@Body body: RequestBody): Observable<HttpResult<PetAuthenticateListBean>>


    /**
     * 查询我的宠物检查
     */
    @POST("/find/app/v1/checked/myPetChecked")
    fun getMyPetChecked(@Body body:RequestBody):Observable<HttpResult<PetCheckedListBean>>

    /**
     * 查询我的宠物检查
     */
    @POST("/find/app/v1/checked/myPetChecked")
    fun getMyPetChecked2(@Body body:RequestBody):Observable<HttpResult<PetCheckedListOrderBean>>
    /**
     * 查询我的问诊
     */
    @POST("/find/app/v1/hospital/getMyInterrogation")
    fun getMyInterrogation(@Body body: RequestBody):Observable<HttpResult<PetInterrogationListBean>>

    /**
     * Posts to findUser and parses the result as UserHomePageBean. This is a different path and
     * result type from getUser, which parses UserBean.
     */
    @POST("/user/app/v1/user/findUser")
    fun findUser(@Body body: RequestBody): Observable<HttpResult<UserHomePageBean>>
}
