/*
 * Groups the comment requests for five kinds of posts: seek, pets, adopt, pair and class. Each
 * kind has three operations: load a post's comment list, praise a comment and send a comment.
 * Every method forwards its arguments unchanged to that kind's retrofit manager and returns the
 * manager's Observable after passing it through doInBackground. The class keeps no state of its
 * own, so its methods can be called in any order.
 */
package com.bribemex.pethome.module.common.blog.mvp

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.AdoptCommentOneBean
import com.bribemex.pethome.bean.netbean.ArticleCommentListBean
import com.bribemex.pethome.bean.netbean.PairCommentOneBean
import com.bribemex.pethome.bean.netbean.PetsCommentOneBean
import com.bribemex.pethome.bean.netbean.SeekCommentOneBean
import com.bribemex.pethome.net.retrofit.AdoptRetrofitManager
import com.bribemex.pethome.net.retrofit.ClassRetrofitManager
import com.bribemex.pethome.net.retrofit.PairRetrofitManager
import com.bribemex.pethome.net.retrofit.PetsRetrofitManager
import com.bribemex.pethome.net.retrofit.SeekRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.Observable

/**
 * Implements IModel with no fields, so any change to request behaviour belongs in the managers,
 * not here.
 */
class BlogCmtModel : IModel {
    /**
     * List loaders take the post id, a comment id and the list view, and hand the view on
     * untouched. This manager takes the view between blogId and cmtId.
     */
    fun getSeekCommentList(
            blogId: Long, cmtId: Long,
            recyclerView: PackRecyclerView): Observable<HttpResult<SeekCommentOneBean>> {

        return SeekRetrofitManager.getSeekComment(blogId, recyclerView, cmtId)
                .doInBackground()
    }

    /**
     * Praise needs only the comment id, and the response carries an Int payload inside HttpResult.
     */
    fun toSeekPraise(cmtId: Long): Observable<HttpResult<Int>> {
        return SeekRetrofitManager.toSeekPraise(cmtId)
                .doInBackground()
    }

    /**
     * Send methods keep the order text, cmtId, blogId all the way through, and they return one
     * comment of the kind's nested type rather than a whole list.
     */
    fun sendSeekComment(text: String, cmtId: Long, blogId: Long)
            : Observable<HttpResult<SeekCommentOneBean.SeekPetComment>> {
        return SeekRetrofitManager.sendSeekComment(text, cmtId, blogId).doInBackground()
    }

    fun getPetsCommentList(blogId: Long, cmtId: Long, recyclerView: PackRecyclerView): Observable<HttpResult<PetsCommentOneBean>> {
        return PetsRetrofitManager.getPetsComment(blogId, recyclerView, cmtId)
                .doInBackground()
    }

    fun toPetsPraise(cmtId: Long): Observable<HttpResult<Int>> {
        return PetsRetrofitManager.toPetsCommentPraise(cmtId)
                .doInBackground()
    }

    fun sendPetsComment(text: String, cmtId: Long, blogId: Long): Observable<HttpResult<PetsCommentOneBean.Comment>> {
        return PetsRetrofitManager.sendPetsComment(text, cmtId, blogId).doInBackground()
    }

    fun getAdoptComment(blogId: Long, cmtId: Long, recyclerView: PackRecyclerView)
            : Observable<HttpResult<AdoptCommentOneBean>> {
        return AdoptRetrofitManager.getAdoptComment(blogId, recyclerView, cmtId)
                .doInBackground()
    }

    /**
     * The adopt and pair praise methods name the parameter id, but it is passed through exactly as
     * cmtId is in the other praise calls.
     */
    fun toAdoptPraise(id: Long): Observable<HttpResult<Int>> {
        return AdoptRetrofitManager.toAdoptPraise(id).doInBackground()
    }

    fun sendAdoptComment(cmtStr: String, cmtId: Long, blogId: Long): Observable<HttpResult<AdoptCommentOneBean.AdoptPetComment>> {
        return AdoptRetrofitManager.sendAdoptComment(cmtStr, cmtId, blogId).doInBackground()
    }

    fun getPairComment(blogId: Long, cmtId: Long, recyclerView: PackRecyclerView)
            : Observable<HttpResult<PairCommentOneBean>> {
        return PairRetrofitManager.getPairComment(blogId, recyclerView, cmtId)
                .doInBackground()
    }

    fun toPairPraise(id: Long): Observable<HttpResult<Int>> {
        return PairRetrofitManager.toPairPraise(id).doInBackground()
    }

    fun sendPairComment(cmtStr: String, cmtId: Long, blogId: Long): Observable<HttpResult<PairCommentOneBean.PairPetComment>> {
        return PairRetrofitManager.sendPairComment(cmtStr, cmtId, blogId).doInBackground()
    }

    /**
     * Unlike the other four loaders, ClassRetrofitManager.getClassComment takes cmtId before
     * recyclerView. Copying the other loaders' argument order here would not compile, because a
     * Long and a PackRecyclerView cannot stand in for each other.
     */
    fun getClassComment(
            blogId: Long, cmtId: Long, recyclerView: PackRecyclerView
    ): Observable<HttpResult<ArticleCommentListBean>> {

        return ClassRetrofitManager.getClassComment(blogId, cmtId, recyclerView)
                .doInBackground()
    }

    fun sendClassComment(text: String, cmtId: Long, blogId: Long)
            : Observable<HttpResult<ArticleCommentListBean.Comment>> {
        return ClassRetrofitManager.sendComment(text, cmtId, blogId).doInBackground()
    }

    /**
     * The class kind lists send before praise, but its praise has the same shape as the others.
     */
    fun toClassPraise(cmtId: Long): Observable<HttpResult<Int>> {
        return ClassRetrofitManager.toCommentPraise(cmtId).doInBackground()
    }


}
