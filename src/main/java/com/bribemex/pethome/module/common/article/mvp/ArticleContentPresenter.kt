/*
 * Drives the class-article screen: each public method runs its request only when isClass is true,
 * subscribes to the matching ArticleContentModel call through an HttpObserver, and reports the
 * outcome to the view, with every view call null-safe. When isClass is false nothing is sent and
 * the view gets no callback. Praise and collection failures reach the view with the fixed codes
 * below instead of the server's code.
 */
package com.bribemex.pethome.module.common.article.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ArticleCommentListBean
import com.bribemex.pethome.bean.netbean.ClassInfoBean
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.BeanUtil
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.disposables.Disposable

class ArticleContentPresenter : BasePresenter<IArticleContentView, ArticleContentModel>() {

    /**
     * Passed to view.onError in place of the server's errorCode; toPraise and toCommentPraise
     * share ERROR_PRAISE, so the view cannot tell those two failures apart by code.
     */
    companion object {
        const val ERROR_PRAISE = 9
        const val ERROR_COLLECTION = 99
    }

    override fun initModel(): ArticleContentModel = ArticleContentModel()

    fun getClassInfo(isClass: Boolean, blogId: Long) {
        if (isClass)
            modelSelf.getClassInfo(blogId).subscribe(object : HttpObserver<ClassInfoBean>() {
                override fun onSuccess(msg: String?, t: ClassInfoBean) {
                    view?.onClassInfo(t)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }
            })
    }

    fun getClassComment(isClass: Boolean, blogId: Long, recyclerView: PackRecyclerView) {
        // This runs before the isClass check, so the list is registered even when no request is
        // sent.
        addRecyclerView(recyclerView)
        if (isClass) {
            modelSelf.getClassComment(blogId, recyclerView).subscribe(object : HttpObserver<ArticleCommentListBean>() {
                override fun setPackRecyclerView(): NiceRecyclerView? = recyclerView
                override fun setDisposeList(): ArrayList<Disposable> = disposeList
                override fun onSuccess(msg: String?, t: ArticleCommentListBean) {
                    // Example: page.total 25 with a page of 10 comments sets totalSize 25 and
                    // currentSize 10; currentSize is this response's count, not a running sum, and
                    // a missing page or list gives 0.
                    recyclerView.totalSize = t.page?.total ?: 0
                    recyclerView.currentSize = t.commentList?.size ?: 0
                    // A null commentList makes the chain null, so onClassCommentList is not
                    // called; an empty list is still delivered. Each item is converted with
                    // BeanUtil.classComment2Comment first.
                    t.commentList?.map {
                        BeanUtil.classComment2Comment(it)
                    }?.let {
                        view?.onClassCommentList(it)
                    }
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }
            })
        }
    }

    fun sendComment(isClass: Boolean, it: String, replyId: Long?, blogId: Long?){
        if (isClass){
            // Only the single new comment comes back; it is converted and handed to
            // onCommentUpdate, not a fresh list.
            modelSelf.sendClassComment(it, replyId, blogId).subscribe(object : HttpObserver<ArticleCommentListBean.Comment>() {
                override fun onSuccess(msg: String?, t: ArticleCommentListBean.Comment) {
                    view?.onCommentUpdate(BeanUtil.classComment2Comment(t))
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }
            })
        }
    }

    fun toPraise(isClass: Boolean, blogId: Long){
        if (isClass){
            modelSelf.toClassPraise(blogId).subscribe(object : HttpObserver<Int>(){
                override fun onSuccess(msg: String?, t: Int) {
                    view?.onPraise(t)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    // The server's errorCode is dropped and ERROR_PRAISE sent instead; errMessage
                    // is passed through.
                    view?.onError(ERROR_PRAISE,errMessage)
                }
            })
        }
    }

    fun toCollection(isClass: Boolean,blogId: Long){
        if (isClass){
            // Calls toClassCollection2 with type "3", not toClassCollection; the response body is
            // not used.
            modelSelf.toClassCollection2("3",blogId).subscribe(object :HttpObserver<Any>(){
                override fun onSuccess(msg: String?, t: Any) {
                    view?.onCollection()
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    // Error code 1 is routed to onCollection exactly like success, so the view
                    // sees no failure for it; every other code becomes ERROR_COLLECTION.
                    when(errorCode){
                        1 ->{
                            view?.onCollection()
                        }
                        else ->{
                            view?.onError(ERROR_COLLECTION,errMessage)
                        }
                    }
                }
            })
        }
    }

    fun toCommentPraise(isClass: Boolean,cmtId:Long){
        if (isClass){
            modelSelf.toClassCommentPraise(cmtId).subscribe(object :HttpObserver<Int>(){
                override fun onSuccess(msg: String?, t: Int) {
                    // The returned Int is forwarded unchanged to onCommentPraise.
                    view?.onCommentPraise(t)
                }
                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(ERROR_PRAISE,errMessage)
                }
            })
        }
    }
}
