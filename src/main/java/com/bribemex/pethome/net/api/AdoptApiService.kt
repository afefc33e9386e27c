/*
 * Retrofit endpoints for adoption posts: listing, details, publishing, status changes, comments
 * and likes. Every call POSTs a caller-built OkHttp RequestBody and returns an RxJava Observable
 * of HttpResult, and the request is only sent when that Observable is subscribed. Paths start with
 * "/", so Retrofit resolves them against the host root of the base URL.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.netbean.AdoptBlogDetailBean
import com.bribemex.pethome.bean.netbean.AdoptBlogListBean
import com.bribemex.pethome.bean.netbean.AdoptCommentOneBean
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Several calls return HttpResult<Any>, so callers receive their payload untyped and must
 * interpret it themselves. The comment and like calls instead return the new comment and an Int.
 */
interface AdoptApiService {
    //获取领养博文列表（根据条件筛选）
    @POST("/find/app/v1/adopt/selectAdoptPetListByCondition")
    fun getAdoptBlogListByCase(@Body body: RequestBody): Observable<HttpResult<AdoptBlogListBean>>

    //根据地址获取领养博文列表
    @POST("/find/app/v1/adopt/selectAdoptPetListByAddress")
    fun getAdoptBlogListByArea(@Body body: RequestBody): Observable<HttpResult<Any>>

    //获取领养博文详情
    @POST("/find/app/v1/adopt/selectAdoptPetDetails")
    fun getAdoptBlogInfo(@Body body: RequestBody): Observable<HttpResult<AdoptBlogDetailBean>>

    //添加领养博文
    @POST("/find/app/v1/adopt/insertAdoptPet")
    fun addAdoptBlog(@Body body: RequestBody): Observable<HttpResult<Any>>

    //获取我的领养博文
    @POST("/find/app/v1/adopt/myAdoptPet")
    fun getMyAdoptBlog(@Body body: RequestBody): Observable<HttpResult<Any>>

    //更改领养宠物的状态
    @POST("/find/app/v1/adopt/updateAdoptStatus")
    fun updateAdoptStatus(@Body body: RequestBody): Observable<HttpResult<Any>>

    //添加评论
    @POST("/find/app/v1/adopt/insertAdoptPetComment")
    fun addAdoptBlogComment(@Body body: RequestBody): Observable<HttpResult<AdoptCommentOneBean.AdoptPetComment>>

    //博文点赞
    @POST("/find/app/v1/adopt/like")
    fun toAdoptPraise(@Body body: RequestBody): Observable<HttpResult<Int>>

    //评论列表
    @POST("/find/app/v1/adopt/selectComment")
    fun getAdoptComment(@Body body: RequestBody): Observable<HttpResult<AdoptCommentOneBean>>
}
