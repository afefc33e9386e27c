/*
 * Exposes the blog-detail network calls for five sections: seek, pets, adopt, pair and
 * interrogation. Each method forwards its arguments to that section's retrofit manager and returns
 * the resulting Observable after passing it through doInBackground. No method subscribes or keeps
 * state; the caller subscribes and receives an HttpResult wrapping the section's bean. Seek, pets,
 * adopt and pair calls take Long ids, while interrogation calls take a JSONObject built by the
 * caller.
 */
package com.bribemex.pethome.module.common.blog.mvp

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.AdoptBlogDetailBean
import com.bribemex.pethome.bean.netbean.AdoptCommentOneBean
import com.bribemex.pethome.bean.netbean.InterrogationCommentListBean
import com.bribemex.pethome.bean.netbean.InterrogationDetailBean
import com.bribemex.pethome.bean.netbean.PairBlogDetailBean
import com.bribemex.pethome.bean.netbean.PairCommentOneBean
import com.bribemex.pethome.bean.netbean.PetsBlogInfoBean
import com.bribemex.pethome.bean.netbean.PetsCommentOneBean
import com.bribemex.pethome.bean.netbean.SeekBlogInfoBean
import com.bribemex.pethome.bean.netbean.SeekCommentOneBean
import com.bribemex.pethome.net.retrofit.AdoptRetrofitManager
import com.bribemex.pethome.net.retrofit.HospitalRetrofitManager
import com.bribemex.pethome.net.retrofit.PairRetrofitManager
import com.bribemex.pethome.net.retrofit.PetsRetrofitManager
import com.bribemex.pethome.net.retrofit.SeekRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.Observable

import org.json.JSONObject

/**
 * Has no fields, so each method is a single forwarding call and one instance can serve any number
 * of requests.
 */
class BlogInfoModel : IModel {

    // 寻宠
    fun getSeekBlogInfo(blogId: Long): Observable<HttpResult<SeekBlogInfoBean>> {
        return SeekRetrofitManager.getSeekBlogInfo(blogId).doInBackground()
    }

    /**
     * The PackRecyclerView is handed to the manager unchanged along with the blog id, the same
     * pattern the pets, adopt and pair comment calls follow.
     */
    fun getSeekComment(blogId: Long, recyclerView: PackRecyclerView): Observable<HttpResult<SeekCommentOneBean>> {
        return SeekRetrofitManager.getSeekComment(blogId, recyclerView).doInBackground()
    }

    /**
     * cmtId travels with the text and blog id, and the reply carries one created comment typed as
     * the seek bean's nested comment class.
     */
    fun sendSeekComment(cmtStr: String, cmtId: Long, blogId: Long): Observable<HttpResult<SeekCommentOneBean.SeekPetComment>> {
        return SeekRetrofitManager.sendSeekComment(cmtStr, cmtId, blogId).doInBackground()
    }

    fun toSeekPraise(id: Long): Observable<HttpResult<Int>> {
        return SeekRetrofitManager.toSeekPraise(id).doInBackground()
    }

    /**
     * Only the seek and pets sections have a delete call here, and the reply body is typed Any, so
     * callers can act only on success or error.
     */
    fun deleteSeekBlog(blogId: Long): Observable<HttpResult<Any>> {
        return SeekRetrofitManager.deleteSeekBlog(blogId).doInBackground()
    }

    //萌宠圈
    fun getPetsBlogInfo(blogId: Long): Observable<HttpResult<PetsBlogInfoBean>> {
        return PetsRetrofitManager.getPetsBlogInfo(blogId).doInBackground()
    }

    fun getPetsComment(blogId: Long, recyclerView: PackRecyclerView): Observable<HttpResult<PetsCommentOneBean>> {
        return PetsRetrofitManager.getPetsComment(blogId, recyclerView).doInBackground()
    }

    fun sendPetsComment(cmtStr: String, cmtId: Long, blogId: Long): Observable<HttpResult<PetsCommentOneBean.Comment>> {
        return PetsRetrofitManager.sendPetsComment(cmtStr, cmtId, blogId).doInBackground()
    }

    /**
     * Routes to toPetsCommentPraise, so this id goes to the comment-praise call, whereas
     * toPraisePetsBlog below goes to the blog-praise call.
     */
    fun toPetsPraise(id: Long): Observable<HttpResult<Int>> {
        return PetsRetrofitManager.toPetsCommentPraise(id).doInBackground()
    }

    /**
     * Uses the same manager method as BlogListModel.toPraiseBlog, so praising from the detail
     * screen and from the list share one call.
     */
    fun toPraisePetsBlog(blogId: Long): Observable<HttpResult<Int>> {
        return PetsRetrofitManager.toPraiseBlog(blogId).doInBackground()
    }

    fun deletePetsBlog(blogId: Long): Observable<HttpResult<Any>> {
        return PetsRetrofitManager.deletePetsBlog(blogId).doInBackground()
    }

    //领养
    fun getAdoptBlogDetail(blogId: Long): Observable<HttpResult<AdoptBlogDetailBean>> {
        return AdoptRetrofitManager.getAdoptBlogDetail(blogId).doInBackground()
    }

    /**
     * Adopt and pair each have one praise call, forwarded with the id as given, and neither has a
     * blog-praise or delete call.
     */
    fun toAdoptPraise(id: Long): Observable<HttpResult<Int>> {
        return AdoptRetrofitManager.toAdoptPraise(id).doInBackground()
    }

    fun getAdoptComment(blogId: Long, recyclerView: PackRecyclerView): Observable<HttpResult<AdoptCommentOneBean>> {
        return AdoptRetrofitManager.getAdoptComment(blogId, recyclerView).doInBackground()
    }

    fun sendAdoptComment(cmtStr: String, cmtId: Long, blogId: Long): Observable<HttpResult<AdoptCommentOneBean.AdoptPetComment>> {
        return AdoptRetrofitManager.sendAdoptComment(cmtStr, cmtId, blogId).doInBackground()
    }

    //配对
    fun getPairBlogDetail(blogId: Long): Observable<HttpResult<PairBlogDetailBean>> {
        return PairRetrofitManager.getPairBlogDetail(blogId).doInBackground()
    }

    fun getPairComment(blogId: Long, recyclerView: PackRecyclerView): Observable<HttpResult<PairCommentOneBean>> {
        return PairRetrofitManager.getPairComment(blogId, recyclerView).doInBackground()
    }

    fun toPairPraise(id: Long): Observable<HttpResult<Int>> {
        return PairRetrofitManager.toPairPraise(id).doInBackground()
    }

    fun sendPairComment(cmtStr: String, cmtId: Long, blogId: Long): Observable<HttpResult<PairCommentOneBean.PairPetComment>> {
        return PairRetrofitManager.sendPairComment(cmtStr, cmtId, blogId).doInBackground()
    }

    //问诊
    fun selectInterrogationComment(jsonObject: JSONObject): Observable<HttpResult<InterrogationCommentListBean>> {
        // The JSONObject is passed on without being read here, so the caller must build the whole
        // request body.
        return HospitalRetrofitManager.selectInterrogationComment(jsonObject)
                .doInBackground()
    }

    fun selectInterrogation(jsonObject: JSONObject): Observable<HttpResult<InterrogationDetailBean>> {
        return HospitalRetrofitManager.selectInterrogation(jsonObject)
                .doInBackground()
    }

    /**
     * Returns the single inserted comment, typed as the element class of
     * InterrogationCommentListBean that the list call above returns.
     */
    fun insertInterrogationComment(jsonObject: JSONObject): Observable<HttpResult<InterrogationCommentListBean.Comment>> {
        return HospitalRetrofitManager.insertInterrogationComment(jsonObject)
                .doInBackground()
    }

}
