/*
 * Retrofit endpoints for pet classroom posts: lists, search, details, comments, likes, collecting
 * and deletion. Each call POSTs a caller-built RequestBody and yields a cold Observable of
 * HttpResult. Most paths sit under petClassroom, but publishing goes to petCircle and one collect
 * call goes to findCollect.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.netbean.ArticleCommentListBean
import com.bribemex.pethome.bean.netbean.ClassBlogListBean
import com.bribemex.pethome.bean.netbean.ClassInfoBean
import com.bribemex.pethome.bean.netbean.CollectionArticleBean
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * toPraise and likeClassBlog post to the same setPetClassroomPraise path. They differ only in the
 * declared result, Int versus Any, so callers choose between them by whether they need a typed
 * count.
 */
interface ClassApiService {
    //获取博文列表（根据条件筛选）
    @POST("/find/app/v1/petClassroom/getPetClassroomList")
    fun getClassBlogList(@Body body: RequestBody): Observable<HttpResult<ClassBlogListBean>>

    //根据名称获取博文列表
    @POST("/find/app/v1/petClassroom/seek")
    fun getClassBlogListBySeek(@Body body: RequestBody): Observable<HttpResult<Any>>

    //获取宠物课堂博文详情
    @POST("/find/app/v1/petClassroom/getOne")
    fun getClassBlogInfo(@Body body: RequestBody): Observable<HttpResult<ClassInfoBean>>

    //博文新增评论
    @POST("/find/app/v1/petClassroom/addComment")
    fun addClassBlogComment(@Body body: RequestBody): Observable<HttpResult<ArticleCommentListBean.Comment>>

    //点赞评论
    @POST("/find/app/v1/petClassroom/setPetClassroomCommentPraise")
    fun likeClassBlogComment(@Body body: RequestBody): Observable<HttpResult<Int>>

    //获取课堂对应评论列表
    @POST("/find/app/v1/petClassroom/selectComment")
    fun getClassComment(@Body body: RequestBody): Observable<HttpResult<ArticleCommentListBean>>

    //删除评论
    @POST("/find/app/v1/petClassroom/deleteComment")
    fun deleteClassBlogComment(@Body body: RequestBody): Observable<HttpResult<Any>>

    //删除指定博文
    @POST("/find/app/v1/petClassroom/delete")
    fun deleteClassBlog(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * Returns an Int payload, unlike collectClassBlog2, whose result is untyped.
     */
    @POST("/find/app/v1/petClassroom/collect")
    fun collectClassBlog(@Body body: RequestBody): Observable<HttpResult<Int>>

    /**
     * Posts to the petCircle saveArticle path rather than any petClassroom path.
     */
    @POST("/find/app/v1/petCircle/saveArticle")
    fun addClassBlog(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * Targets the shared findCollect endpoint instead of the classroom collect path, and returns
     * Any.
     */
    @POST("/find/app/v1/findCollect/collect")
    fun collectClassBlog2(@Body body: RequestBody): Observable<HttpResult<Any>>

    //博文点赞
    @POST("/find/app/v1/petClassroom/setPetClassroomPraise")
    fun toPraise(@Body body: RequestBody): Observable<HttpResult<Int>>

    //博文点赞
    @POST("/find/app/v1/petClassroom/setPetClassroomPraise")
    fun likeClassBlog(@Body body: RequestBody): Observable<HttpResult<Any>>

    //获取宠物课堂收藏列表
    @POST("/find/app/v1/petClassroom/collectList")
    fun getCollectClassBlogList(@Body body: RequestBody): Observable<HttpResult<CollectionArticleBean>>
}
