/*
 * Turns the pet-search screens' calls into requests on one SeekApiService proxy, and each method
 * returns that service's Observable unchanged for the caller to subscribe to and handle. Most
 * methods pack their arguments into a body with getRequestBody, putting each value under the key
 * the server expects. addSeekBlog passes its post object straight through, and getSeekMoneyList
 * sends nothing. The list methods take paging from the PackRecyclerView they are given, so paging
 * state lives in that widget rather than here.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.netbean.SeekBlogInfoBean
import com.bribemex.pethome.bean.netbean.SeekBlogListBean
import com.bribemex.pethome.bean.netbean.SeekCommentOneBean
import com.bribemex.pethome.bean.netbean.SeekRewardMoney
import com.bribemex.pethome.bean.postbean.SeekPublishPost
import com.bribemex.pethome.net.api.SeekApiService
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.Observable

import java.util.ArrayList

object SeekRetrofitManager : BaseRetrofitManager() {
    /**
     * Created once, when the object is first used, so every method shares this proxy and the
     * OkHttp client made for it.
     */
    private val apiService: SeekApiService = getRetrofit(createOkHttp()).create(SeekApiService::class.java)

    /**
     * 获取寻宠博客内容
     */
    fun getSeekBlogList(
        cityId: Int,
        recyclerView: PackRecyclerView
    ): Observable<HttpResult<SeekBlogListBean>> {
        return apiService.getSeekBlogList(
            getRequestBody {
                it.put("cityId", cityId)
                // Page number and size are read from the list at the moment the body is built, so
                // the request follows whatever paging state the list holds then.
                it.put("pageNo", recyclerView.page)
                it.put("pageSize", recyclerView.loadSize)
            }
        )
    }

    /**
     * 获取寻宠博客的全部信息
     */
    fun getSeekBlogInfo(blogId: Long): Observable<HttpResult<SeekBlogInfoBean>> {
        return apiService.getSeekBlogInfo(
            getRequestBody {
                it.put("id", blogId)
            }
        )
    }

    /**
     * 添加寻找记录
     */
    fun addSeekBlog(postBean: SeekPublishPost): Observable<HttpResult<String>> {
        // Unlike the other calls, the post object is handed to the service as is, with no
        // getRequestBody wrapping.
        return apiService.addSeekBlog(postBean)
    }


    /**
     * 获取评论
     */
    fun getSeekComment(
        blogId: Long,
        recyclerView: PackRecyclerView,
        commentId: Long? = null
        ): Observable<HttpResult<SeekCommentOneBean>> {
        return apiService.getSeekComment(
            getRequestBody {
                it.put("id", blogId)
                // Defaults to null and is put into the body as given; how a null entry is sent
                // depends on getRequestBody.
                it.put("commentId", commentId)
                it.put("pageNo", recyclerView.page)
                it.put("pageSize", recyclerView.loadSize)
            }
        )
    }

    /**
     * 点赞
     */
    fun toSeekPraise(id: Long): Observable<HttpResult<Int>> {
        return apiService.setSeekCommentPraise(
            getRequestBody {
                it.put("seekPetCommentId", id) //评论id
            }
        )
    }

    /**
     * 发送评论添加评论
     * 回复父级用父级pid，回复子级用子级的pid
     */
    fun sendSeekComment(cmtStr: String, cmtId: Long, blogId: Long): Observable<HttpResult<SeekCommentOneBean.SeekPetComment>> {
        return apiService.addSeekComment(
            getRequestBody {
                it.put("comment", cmtStr)
                it.put("pid", cmtId)
                it.put("seekPetId", blogId) //寻宠id
            }
        )
    }

    /**
     * 删除寻宠博客
     */
    fun deleteSeekBlog(blogId: Long): Observable<HttpResult<Any>> {
        return apiService.deleteSeekBlog(
            getRequestBody {
                it.put("id", blogId)
            }
        )
    }

    /**
     * 获取赏钱列表
     */
    fun getSeekMoneyList(): Observable<HttpResult<ArrayList<SeekRewardMoney>>> {
        return apiService.getSeekMoneyList()
    }

}
