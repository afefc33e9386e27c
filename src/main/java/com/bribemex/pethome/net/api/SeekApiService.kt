/*
 * Declares Retrofit endpoints for lost-pet seek posts: listing, details, publishing and deleting,
 * comments with likes, reward amounts, and the users attached to a seek. Each call returns a cold
 * Observable of HttpResult that sends the request on subscription. addSeekBlog takes a
 * SeekPublishPost object, which the converter serializes, and parses its payload as a String. The
 * other methods that take a body send a prebuilt RequestBody.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.netbean.SeekBlogInfoBean
import com.bribemex.pethome.bean.netbean.SeekBlogListBean
import com.bribemex.pethome.bean.netbean.SeekCommentOneBean
import com.bribemex.pethome.bean.netbean.SeekRewardMoney
import com.bribemex.pethome.bean.postbean.SeekPublishPost
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The first five paths have no leading "/", so Retrofit resolves them relative to the base URL's
 * path. The rest resolve against the host alone. The two forms reach the same server path only
 * when the base URL has no path beyond the host. getSeekMoneyList is the only GET here and takes
 * no parameters. getSeekUserList, addSeekUser and isSeekOut leave their payloads untyped.
 */
interface SeekApiService {

    /**
     * 获取寻宠列表
     */
    @POST("find/app/v1/seekPet/getSeekPetList")
    fun getSeekBlogList(@Body body: RequestBody): Observable<HttpResult<SeekBlogListBean>>

    /**
     * 获取寻宠详情
     */
    @POST("find/app/v1/seekPet/getOne")
    fun getSeekBlogInfo(@Body body: RequestBody): Observable<HttpResult<SeekBlogInfoBean>>

    /**
     * 发布寻宠
     */
    @POST("find/app/v1/seekPet/save_seekPet")
    fun addSeekBlog(@Body body: SeekPublishPost): Observable<HttpResult<String>>

    /**
     * 获取寻宠评论列表
     */
    @POST("find/app/v1/seekPet/selectComment")
    fun getSeekComment(@Body body: RequestBody): Observable<HttpResult<SeekCommentOneBean>>

    /**
     * 寻宠评论
     */
    @POST("find/app/v1/seekPet/addComment")
    fun addSeekComment(@Body body: RequestBody): Observable<HttpResult<SeekCommentOneBean.SeekPetComment>>

    /**
     * 删除寻宠
     */
    @POST("/find/app/v1/seekPet/delete")
    fun deleteSeekBlog(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 删除寻宠评论
     */
    @POST("/find/app/v1/seekPet/deleteComment")
    fun deleteSeekComment(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 寻宠评论点赞
     */
    @POST("/find/app/v1/seekPet/setCommentPraise")
    fun setSeekCommentPraise(@Body body: RequestBody): Observable<HttpResult<Int>>


    /**
     * 获取奖励金额
     */
    @GET("/find/app/v1/money/selectSeekMoneyList")
    fun getSeekMoneyList(): Observable<HttpResult<ArrayList<SeekRewardMoney>>>

    /**
     * 获取寻宠用户列表
     */
    @POST("/find/app/v1/seekPet/seekUserList")
    fun getSeekUserList(@Body body: RequestBody): Observable<HttpResult<Any>>


    /**
     * 申设我的寻宠
     */
    @POST("/find/app/v1/seekPet/addSeekUser")
    fun addSeekUser(@Body body: RequestBody): Observable<HttpResult<Any>>


    /**
     * 申设找到我的寻宠
     */
    @POST("/find/app/v1/seekPet/seekOut")
    fun isSeekOut(@Body body: RequestBody): Observable<HttpResult<Any>>

}
