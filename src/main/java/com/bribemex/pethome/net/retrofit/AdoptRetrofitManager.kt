/*
 * Wraps the adoption endpoints of AdoptApiService as Rx Observables of HttpResult. Each method
 * builds a body with the inherited getRequestBody and passes it to exactly one service call. The
 * list and add calls hand back the caller's JSONObject whole, while the rest put a few fixed keys
 * into the object the lambda receives. The service proxy is created once, when the object is first
 * used, from getRetrofit over createOkHttp, and every method shares it.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.netbean.AdoptBlogDetailBean
import com.bribemex.pethome.bean.netbean.AdoptBlogListBean
import com.bribemex.pethome.bean.netbean.AdoptCommentOneBean
import com.bribemex.pethome.net.api.AdoptApiService
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.Observable

import org.json.JSONObject

object AdoptRetrofitManager : BaseRetrofitManager() {

        private val apiService = getRetrofit(createOkHttp()).create(AdoptApiService::class.java)

        fun getAdoptBlogListByCase(jsonObject: JSONObject):
                    Observable<HttpResult<AdoptBlogListBean>> {
        return apiService.getAdoptBlogListByCase(
            getRequestBody {
                jsonObject
            }
        )
    }

    fun addAdoptBlog(jsonObject: JSONObject): Observable<HttpResult<Any>>{
        return apiService.addAdoptBlog(
            getRequestBody {
                jsonObject
            })
    }

    fun getAdoptBlogDetail(blogId: Long): Observable<HttpResult<AdoptBlogDetailBean>>{
        return apiService.getAdoptBlogInfo(getRequestBody { it.put("id", blogId) })
    }

    fun getAdoptComment(blogId: Long, recyclerView: PackRecyclerView, commentId: Long? = null):
        Observable<HttpResult<AdoptCommentOneBean>>{
        return apiService.getAdoptComment(getRequestBody {
            // Paging is read from the widget's current page and loadSize at call time, so the
            // widget's paging state must already be set for the wanted page.
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
            it.put("id", blogId)
            it.put("commentId", commentId)
        })
    }

    fun toAdoptPraise(id: Long): Observable<HttpResult<Int>>{
        return apiService.toAdoptPraise(getRequestBody {
            it.put("id", id)
        })
    }

    fun sendAdoptComment(cmtStr: String, cmtId: Long , blogId: Long): Observable<HttpResult<AdoptCommentOneBean.AdoptPetComment>>{
        return apiService.addAdoptBlogComment(getRequestBody {
            it.put("comment", cmtStr)
            // cmtId goes out as pid and blogId as id; both are plain Long, so a swapped call still
            // compiles.
            it.put("pid", cmtId)
            it.put("id", blogId)
        })
    }

}
