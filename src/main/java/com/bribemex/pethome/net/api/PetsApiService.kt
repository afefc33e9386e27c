/*
 * Declares Retrofit endpoints for the pet circle: hot, general and own post lists, post details,
 * publishing and deleting posts, likes on posts and on comments, adding and deleting comments, and
 * following. Each call returns a cold Observable of HttpResult, and the request is made on
 * subscription. All but one method take a prebuilt RequestBody, which Retrofit sends unchanged.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.netbean.PetsBlogInfoBean
import com.bribemex.pethome.bean.netbean.PetsBlogListBean
import com.bribemex.pethome.bean.netbean.PetsCommentOneBean
import com.bribemex.pethome.bean.postbean.PetsPublishPost
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * addPetsBlog takes a PetsPublishPost object, so the converter registered on the Retrofit instance
 * serializes it. The same /petCircle/save path is also declared in RetrofitService.sendBlog with a
 * raw RequestBody, so both bodies must match what that endpoint accepts. toPrise and toPetsPrise
 * parse their payloads as Int. addPetsBlogComment returns the created comment as
 * PetsCommentOneBean.Comment.
 */
interface PetsApiService {

    /**
     * 获取热门宠物圈列表
     */
    @POST("/find/app/v1/petCircle/getHotPostList")
    fun getPetsHotBlogList(@Body body: RequestBody): Observable<HttpResult<PetsBlogListBean>>

    /**
     * 获取一般宠物圈列表
     */
    @POST("/find/app/v1/petCircle/getPetCircleList")
    fun getPetsBlogList(@Body body: RequestBody): Observable<HttpResult<PetsBlogListBean>>

    /**
     * 获取用户宠物圈列表
     */
    @POST("/find/app/v1/petCircle/getMyPetCircle")
    fun getMyPetsBlogList(@Body body: RequestBody): Observable<HttpResult<PetsBlogListBean>>

    /**
     * 获取宠物圈详情
     */
    @POST("/find/app/v1/petCircle/getOne")
    fun getPetsBlogInfo(@Body body: RequestBody): Observable<HttpResult<PetsBlogInfoBean>>

    /**
     * 发送宠物圈
     */
    @POST("/find/app/v1/petCircle/save")
    fun addPetsBlog(@Body body: PetsPublishPost): Observable<HttpResult<Any>>

    /**
     * 宠物圈点赞
     */
    @POST("/find/app/v1/petCircle/setPraise")
    fun toPrise(@Body body: RequestBody): Observable<HttpResult<Int>>

    /**
     * 获取评论
     */
    @POST("/find/app/v1/petCircle/selectComment")
    fun getPetsComment(@Body body: RequestBody): Observable<HttpResult<PetsCommentOneBean>>

    /**
     * 添加评论
     */
    @POST("/find/app/v1/petCircle/addComment")
    fun addPetsBlogComment(@Body body: RequestBody): Observable<HttpResult<PetsCommentOneBean.Comment>>

    /**
     * 评论点赞
     */
    @POST("/find/app/v1/petCircle/setCommentPraise")
    fun toPetsPrise(@Body body: RequestBody): Observable<HttpResult<Int>>

    /**
     * 添加关注
     */
    @POST("/find/app/v1/petCircle/addFans")
    fun addFans(@Body body: RequestBody): Observable<HttpResult<Any>>


    /**
     * 删除评论
     */
    @POST("/find/app/v1/petCircle/deleteComment")
    fun deletePetsBlogComment(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 删除宠物圈
     */
    @POST("/find/app/v1/petCircle/delete")
    fun deletePetsBlog(@Body body: RequestBody): Observable<HttpResult<Any>>
}
