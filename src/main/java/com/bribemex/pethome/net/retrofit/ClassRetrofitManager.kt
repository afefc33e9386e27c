/*
 * Wraps the pet classroom endpoints of ClassApiService as RxJava Observables, one function per
 * request. Each function packs its arguments under the server's field names through getRequestBody
 * and passes the result to the matching service method. Paged lists read their page number and
 * size from the PackRecyclerView passed in, so that view's paging state decides which page is
 * fetched.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.netbean.ArticleCommentListBean
import com.bribemex.pethome.bean.netbean.ClassBlogListBean
import com.bribemex.pethome.bean.netbean.ClassInfoBean
import com.bribemex.pethome.bean.netbean.CollectionArticleBean
import com.bribemex.pethome.net.api.ClassApiService
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.Observable

/**
 * 宠物课堂RetrofitManager
 */
object ClassRetrofitManager : BaseRetrofitManager() {
    
    /**
     * Built once, when the object is first accessed, from the base class's OkHttp client and
     * Retrofit setup, and shared by every call below.
     */
    private val apiService = getRetrofit(createOkHttp()).create(ClassApiService::class.java)
    
    fun addClassBlog(
        title: String,
        cover: String,
        detail: String,
        writerId: Long?,
        activityId: String?
    ): Observable<HttpResult<Any>> {
        return apiService.addClassBlog(getRequestBody {
            it.put("title", title)
            it.put("cover" ,cover)
            it.put("detail", detail)
            it.put("activityId", activityId)
        })
    }
    
    fun getClassBlogList(
        type: Int,
        recyclerView: PackRecyclerView
    ): Observable<HttpResult<ClassBlogListBean>> {
        return apiService.getClassBlogList(getRequestBody {
            it.put("type", type)
            // Read when the call is made, so the caller must move the view's page to the wanted
            // page before calling.
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
        })
    }
    
    fun getClassInfo(blogId: Long): Observable<HttpResult<ClassInfoBean>> {
        return apiService.getClassBlogInfo(getRequestBody {
            it.put("id", blogId)
        })
    }
    
    fun getClassComment(
        blogId: Long,
        commentId: Long? = null,
        recyclerView: PackRecyclerView
    ): Observable<HttpResult<ArticleCommentListBean>> {
        // Uses the same paging fields as the blog list, plus the blog id and an optional commentId
        // that defaults to null.
        return apiService.getClassComment(getRequestBody {
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
            it.put("id", blogId)
            it.put("commentId", commentId)
        })
    }
    
    fun sendComment(
        comment: String,
        replyId: Long? = null,
        blogId: Long? = null
    ): Observable<HttpResult<ArticleCommentListBean.Comment>> {
        // replyId goes out as "pid"; both it and blogId default to null and are still put into the
        // body.
        return apiService.addClassBlogComment(getRequestBody {
            it.put("comment", comment)
            it.put("pid", replyId)
            it.put("id", blogId)
        })
    }
    
    fun toPraise(blogId: Long): Observable<HttpResult<Int>> {
        // Praise and collection both key the blog as "petClassroomId" and get back an Int result.
        return apiService.toPraise(getRequestBody {
            it.put("petClassroomId", blogId)
        })
    }
    
    fun toCollection(blogId: Long): Observable<HttpResult<Int>> {
        return apiService.collectClassBlog(getRequestBody {
            it.put("petClassroomId", blogId)
        })
    }

    fun toCollection2(type: String, blogId: Long): Observable<HttpResult<Any>> {
        // Unlike toCollection, this sends a type string chosen by the caller and keys the blog as
        // plain "id".
        return apiService.collectClassBlog2(getRequestBody {
            it.put("type", type)
            it.put("id",blogId)
        })
    }

    fun getCollection(
        recyclerView: PackRecyclerView
    ): Observable<HttpResult<CollectionArticleBean>> {
        return apiService.getCollectClassBlogList(getRequestBody {
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
        })
    }
    
    fun toCommentPraise(cmtId: Long): Observable<HttpResult<Int>> {
        // Keys the comment as "petClassroomCommentId" rather than by blog id.
        return apiService.likeClassBlogComment(getRequestBody {
            it.put("petClassroomCommentId", cmtId)
        })
    }
}
