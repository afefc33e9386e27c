/*
 * Wraps the class-article requests on ClassRetrofitManager (info, comment list, sending a comment,
 * praise, collection, comment praise) and applies doInBackground to each returned Observable. No
 * method here subscribes; ArticleContentPresenter subscribes and reads the HttpResult wrapper.
 */
package com.bribemex.pethome.module.common.article.mvp

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.ArticleCommentListBean
import com.bribemex.pethome.bean.netbean.ClassInfoBean
import com.bribemex.pethome.net.retrofit.ClassRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.Observable

class ArticleContentModel : IModel {

    fun getClassInfo(blogId: Long): Observable<HttpResult<ClassInfoBean>> {
        return ClassRetrofitManager.getClassInfo(blogId).doInBackground()
    }

    /**
     * The list widget is handed to the manager by name as recyclerView along with blogId; no
     * paging values are passed from here.
     */
    fun getClassComment(blogId: Long, recyclerView: PackRecyclerView): Observable<HttpResult<ArticleCommentListBean>> {
        return ClassRetrofitManager.getClassComment(blogId, recyclerView = recyclerView).doInBackground()
    }

    /**
     * it is the String to send; replyId and blogId may be null and are forwarded unchanged.
     */
    fun sendClassComment(it: String, replyId: Long?, blogId: Long?):Observable<HttpResult<ArticleCommentListBean.Comment>>{
        return ClassRetrofitManager.sendComment(it,replyId,blogId).doInBackground()
    }

    fun toClassPraise(blogId:Long):Observable<HttpResult<Int>>{
        return ClassRetrofitManager.toPraise(blogId).doInBackground()
    }

    fun toClassCollection(blogId: Long): Observable<HttpResult<Int>> {
        return ClassRetrofitManager.toCollection(blogId).doInBackground()
    }

    /**
     * Unlike toClassCollection this takes a type string and yields HttpResult<Any>; the presenter
     * calls it with "3" and ignores the body.
     */
    fun toClassCollection2(type: String, blogId: Long): Observable<HttpResult<Any>> {
        return ClassRetrofitManager.toCollection2(type, blogId).doInBackground()
    }

    fun toClassCommentPraise(cmtId:Long):Observable<HttpResult<Int>>{
        return ClassRetrofitManager.toCommentPraise(cmtId).doInBackground()
    }
}
