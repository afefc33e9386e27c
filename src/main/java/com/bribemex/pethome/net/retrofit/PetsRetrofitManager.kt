/*
 * Wraps the pet-blog endpoints of PetsApiService: each method turns its arguments into a request
 * body and returns the service's Observable as is, without subscribing, so callers handle
 * subscription and threading. Every method except addPetsBlog builds its body through the
 * getRequestBody lambda. The list methods take the page number and page size from the
 * PackRecyclerView passed in, so that view's paging state decides which page is fetched.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.entity.FileEntity
import com.bribemex.pethome.bean.netbean.PetsBlogInfoBean
import com.bribemex.pethome.bean.netbean.PetsBlogListBean
import com.bribemex.pethome.bean.netbean.PetsCommentOneBean
import com.bribemex.pethome.bean.postbean.PetsPublishPost
import com.bribemex.pethome.net.api.PetsApiService
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.Observable

/**
 * A single shared instance, so every caller goes through the one apiService built below.
 */
object PetsRetrofitManager : BaseRetrofitManager() {
    /**
     * Created once, when the object is first used, from the client given by createOkHttp and the
     * Retrofit instance given by getRetrofit.
     */
    private val apiService: PetsApiService =
        getRetrofit(createOkHttp()).create(PetsApiService::class.java)

    /**获取养宠动态列表*/
    fun getPetsBlogList(type: Int, packRecyclerView: PackRecyclerView): Observable<HttpResult<PetsBlogListBean>> {
        return apiService.getPetsBlogList(getRequestBody {
            it.put("type", type)
            // Page and loadSize are read when this method is called, so the request asks for
            // whatever page the view holds at that moment.
            it.put("pageNo", packRecyclerView.page)
            it.put("pageSize", packRecyclerView.loadSize)
        })
    }

    /**获取热门养宠动态列表*/
    fun getPetsHotBlogList(packRecyclerView: PackRecyclerView): Observable<HttpResult<PetsBlogListBean>> {
        return apiService.getPetsHotBlogList(getRequestBody {
            it.put("pageNo", packRecyclerView.page)
            it.put("pageSize", packRecyclerView.loadSize)
        })
    }

    /**获取我的养宠动态列表*/
    fun getMyPetsBlogList(recyclerView: PackRecyclerView, userId: Long? = null): Observable<HttpResult<PetsBlogListBean>> {
        return apiService.getMyPetsBlogList(getRequestBody {
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
            // userId defaults to null and is put as given; what the body carries for a null value
            // depends on getRequestBody.
            it.put("userId", userId)
        })
    }

    /**获取养宠动态详情*/
    fun getPetsBlogInfo(blogId: Long): Observable<HttpResult<PetsBlogInfoBean>> {
        return apiService.getPetsBlogInfo(getRequestBody {
            it.put("id", blogId)
        })
    }

    /**获取养宠动态评论列表*/
    fun getPetsComment(
        blogId: Long,
        recyclerView: PackRecyclerView,
        commentId: Long? = null
    ): Observable<HttpResult<PetsCommentOneBean>> {
        return apiService.getPetsComment(getRequestBody {
            it.put("id", blogId)
            // commentId is optional and, like userId above, is put even when null.
            it.put("commentId", commentId)
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
        })
    }

    /**发表二级养宠动态评论*/
    fun sendPetsComment(cmtStr: String, cmtId: Long, blogId: Long): Observable<HttpResult<PetsCommentOneBean.Comment>> {
        return apiService.addPetsBlogComment(getRequestBody {
            it.put("comment", cmtStr)
            it.put("petCircleId", blogId)
            // A reply to an existing comment sends the parent comment id as pid, while
            // sendPetsComment2 sends level instead to the same endpoint.
            it.put("pid", cmtId)
        })
    }

    /**发表一级养宠动态评论*/
    fun sendPetsComment2(cmtStr: String, level: Long, blogId: Long): Observable<HttpResult<PetsCommentOneBean.Comment>> {
        return apiService.addPetsBlogComment(getRequestBody {
            it.put("comment", cmtStr)
            it.put("petCircleId", blogId)
            it.put("level", level)
        })
    }

    /**评论点赞*/
    fun toPetsCommentPraise(id: Long): Observable<HttpResult<Int>> {
        return apiService.toPetsPrise(getRequestBody {
            it.put("petCircleCommentId", id)
        })
    }

    /**点赞*/
    fun toPraiseBlog(blogId: Long): Observable<HttpResult<Int>> {
        return apiService.toPrise(getRequestBody {
            it.put("petCircleId", blogId)
        })
    }

    /**删除动态*/
    fun deletePetsBlog(blogId: Long): Observable<HttpResult<Any>> {
        return apiService.deletePetsBlog(getRequestBody {
            it.put("id", blogId)
        })
    }

    /**发布动态*/
    fun addPetsBlog(content: String, files: List<FileEntity>?, cityId: Long? = null): Observable<HttpResult<Any>> {
        // This body is a PetsPublishPost built from the arguments, not a getRequestBody body;
        // files and cityId may be null.
        return apiService.addPetsBlog(PetsPublishPost(content, files, cityId))
    }
}
