/*
 * Declares Retrofit endpoints for pet pairing posts: paged listing, publishing, details, likes and
 * comments. Every method posts a prebuilt RequestBody to a path under /find/app/v1/pair and
 * returns a cold Observable of HttpResult that sends the request only on subscription.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.netbean.PairBlogDetailBean
import com.bribemex.pethome.bean.netbean.PairBlogListBean
import com.bribemex.pethome.bean.netbean.PairCommentOneBean
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * toPairPraise parses its payload as an Int. sendPairComment returns the single created comment as
 * the nested PairCommentOneBean.PairPetComment, not a whole page of comments.
 */
interface PairApiService {

    /**
     * 分页查询宠物相关信息
     */
    @POST("/find/app/v1/pair/selectPairPetListByCondition")
    fun getPairBlogList(@Body body: RequestBody): Observable<HttpResult<PairBlogListBean>>

    /**
     * 发布宠物相关信息
     */
    @POST("/find/app/v1/pair/insertPairPet")
    fun publishPairBlog(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 获取宠物配对吧动态
     */
    @POST("/find/app/v1/pair/selectPairPetDetails")
    fun getPairBlogDetail(@Body body: RequestBody): Observable<HttpResult<PairBlogDetailBean>>

    /**
     * 点赞
     */
    @POST("/find/app/v1/pair/like")
    fun toPairPraise(@Body body: RequestBody): Observable<HttpResult<Int>>

    /**
     * 分页查询评论
     */
    @POST("/find/app/v1/pair/selectComment")
    fun getPairCommentList(@Body body: RequestBody): Observable<HttpResult<PairCommentOneBean>>

    /**
     * 评论
     */
    @POST("/find/app/v1/pair/insertPairPetComment")
    fun sendPairComment(@Body body: RequestBody): Observable<HttpResult<PairCommentOneBean.PairPetComment>>

}
