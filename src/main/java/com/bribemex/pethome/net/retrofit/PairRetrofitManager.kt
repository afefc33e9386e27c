/*
 * Turns pairing-blog requests into calls on PairApiService, each returning an Observable of
 * HttpResult for the caller to subscribe to. Each method passes getRequestBody a lambda that
 * either hands back a caller-built JSONObject or adds fields to the object it is given, then
 * forwards the result to the matching service method.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.netbean.PairBlogDetailBean
import com.bribemex.pethome.bean.netbean.PairBlogListBean
import com.bribemex.pethome.bean.netbean.PairCommentOneBean
import com.bribemex.pethome.net.api.PairApiService
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.Observable

import org.json.JSONObject

object PairRetrofitManager : BaseRetrofitManager() {

    /**
     * Created once when the object is first used and shared by every request method.
     */
    private val apiService = getRetrofit(createOkHttp()).create(PairApiService::class.java)

    /**
     * 发布一条配种信息
     */
    fun publishPairBlog(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        // The lambda ignores its argument and returns the caller's object, so the caller must
        // supply every field.
        return getRequestBody({ jsonObject })
            .let { apiService.publishPairBlog(it) }
    }

    /**
     * 获取配种信息列表
     */
    fun getPairBlogList(jsonObject: JSONObject): Observable<HttpResult<PairBlogListBean>> {
        return getRequestBody({ jsonObject })
            .let { apiService.getPairBlogList(it) }
    }

    /**
     * 获取配种信息详情
     */
    fun getPairBlogDetail(blogId: Long): Observable<HttpResult<PairBlogDetailBean>> {
        return getRequestBody({ it.put("id", blogId) })
            .let { apiService.getPairBlogDetail(it) }
    }

    /**
     * 某一条日志的评论列表
     */
    fun getPairComment(
        blogId: Long,
        recyclerView: PackRecyclerView,
        commentId: Long? = null
    ): Observable<HttpResult<PairCommentOneBean>> {
        return getRequestBody({
            // Paging values are read from the list view at call time, so its page must be updated
            // before this call.
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
            it.put("id", blogId)
            // With org.json, putting a null value removes the key, so a null commentId leaves the
            // field out.
            it.put("commentId", commentId)
        }).let { apiService.getPairCommentList(it) }
    }

    /**
     * 点赞配种信息
     */
    fun toPairPraise(id: Long): Observable<HttpResult<Int>> {
        return getRequestBody({ it.put("id", id) }).let { apiService.toPairPraise(it) }
    }

    /**
     * 发送评论
     */
    fun sendPairComment(
        cmtStr: String,
        cmtId: Long,
        blogId: Long? = null
    ): Observable<HttpResult<PairCommentOneBean.PairPetComment>> {
        return getRequestBody({
            it.put("comment", cmtStr)
            // The default null blogId is left out of the request the same way.
            it.put("id", blogId)//是blogId
            it.put("pid", cmtId)
        }).let {
            apiService.sendPairComment(it)
        }
    }

}
