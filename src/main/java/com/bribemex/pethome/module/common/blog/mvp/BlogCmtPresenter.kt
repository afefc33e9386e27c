/*
 * Routes three comment operations to the BlogCmtModel method that matches a numeric type code:
 * loading a page of comments, praising a comment, and sending one. Each response bean type is
 * converted by BeanUtil into BlogCmtEntity, so the view always receives one shape whatever the
 * source. List loads register their recycler view with the presenter and add their subscriptions
 * to the presenter's shared disposeList. Praise and send requests set neither. A type code with no
 * branch, such as 4, starts no request and triggers no view callback. Results go through the
 * nullable view, so a response that arrives after the view is gone is dropped.
 */
package com.bribemex.pethome.module.common.blog.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.BlogCmtEntity
import com.bribemex.pethome.bean.netbean.AdoptCommentOneBean
import com.bribemex.pethome.bean.netbean.ArticleCommentListBean
import com.bribemex.pethome.bean.netbean.PairCommentOneBean
import com.bribemex.pethome.bean.netbean.PetsCommentOneBean
import com.bribemex.pethome.bean.netbean.SeekCommentOneBean
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.BeanUtil
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.disposables.Disposable

/**
 * Comment type codes: 0 pets, 1 seek, 2 pair, 3 adopt, 5 class.
 */
class BlogCmtPresenter:BasePresenter<IBlogCmtView,BlogCmtModel>(){

    /**
     * Creates the model whose request methods every branch below calls through modelSelf.
     */
    override fun initModel(): BlogCmtModel = BlogCmtModel()

    /**
     * Registers the recycler view with the presenter before any request starts, then passes it to
     * the model call as well. On success, totalSize comes from page.total and currentSize from the
     * raw list size. For example, a page reporting total 37 with 10 rows gives totalSize 37 and
     * currentSize 10.
     */
    fun getCommentList(type: Int,blogId:Long,cmtId:Long,recyclerView: PackRecyclerView) {
        addRecyclerView(recyclerView)
        when (type) {
            0 -> {
                modelSelf.getPetsCommentList(blogId,cmtId,recyclerView).subscribe(object : HttpObserver<PetsCommentOneBean>() {
                    // Hands the observer the same list widget this request fills.
                    override fun setPackRecyclerView(): NiceRecyclerView = recyclerView

                    // Exposes the presenter's shared disposeList so the subscription is held with
                    // the others the presenter owns.
                    override fun setDisposeList(): ArrayList<Disposable> = disposeList

                    override fun onSuccess(msg: String?, t: PetsCommentOneBean) {
                        // A missing page or total counts as 0.
                        recyclerView.totalSize = t.page?.total?:0
                        // currentSize counts null entries too, so 10 rows with 2 nulls give
                        // currentSize 10 but only 8 entities.
                        recyclerView.currentSize = t.commentList?.size?:0
                        val list = mutableListOf<BlogCmtEntity>().apply {
                            t.commentList?.forEach {
                                if (it != null) {
                                    // Each non-null pets comment becomes a BlogCmtEntity. Null
                                    // rows are skipped rather than passed to the converter.
                                    add(BeanUtil.petsComment2BlogCmt(it))
                                }
                            }
                        }

                        // Always called on success, even with an empty list when commentList is
                        // null or holds only nulls.
                        view?.onCommentListSuccess(list)
                    }

                    // List failures keep the server's error code, unlike praise failures.
                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }

            // Same flow as type 0, reading seekPetCommentList and converting with
            // seekComment2BlogCmt.
            1 -> {
                modelSelf.getSeekCommentList(blogId,cmtId,recyclerView).subscribe(object : HttpObserver<SeekCommentOneBean>() {
                    override fun setPackRecyclerView(): NiceRecyclerView = recyclerView

                    override fun setDisposeList(): ArrayList<Disposable> = disposeList

                    override fun onSuccess(msg: String?, t: SeekCommentOneBean) {
                        // Sizes are written before the conversion, so the widget's counts update
                        // even if the list turns out empty.
                        recyclerView.totalSize = t.page?.total?:0
                        recyclerView.currentSize = t.seekPetCommentList?.size?:0
                        val list = mutableListOf<BlogCmtEntity>().apply {
                            t.seekPetCommentList?.forEach {
                                if (it != null) {
                                    add(BeanUtil.seekComment2BlogCmt(it))
                                }
                            }
                        }

                        view?.onCommentListSuccess(list)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }

            // Same flow again, reading pairPetCommentList and using pairComment2BlogCmt. The model
            // method here is getPairComment, not a ...List name.
            2 -> {
                modelSelf.getPairComment(blogId,cmtId,recyclerView).subscribe(object : HttpObserver<PairCommentOneBean>() {
                    override fun setPackRecyclerView(): NiceRecyclerView = recyclerView

                    override fun setDisposeList(): ArrayList<Disposable> = disposeList

                    override fun onSuccess(msg: String?, t: PairCommentOneBean) {
                        recyclerView.totalSize = t.page?.total?:0
                        recyclerView.currentSize = t.pairPetCommentList?.size?:0
                        val list = mutableListOf<BlogCmtEntity>().apply {
                            t.pairPetCommentList?.forEach {
                                if (it != null) {
                                    add(BeanUtil.pairComment2BlogCmt(it))
                                }
                            }
                        }

                        view?.onCommentListSuccess(list)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }

            // Same flow for adopt comments, reading adoptPetCommentList through
            // adoptComment2BlogCmt.
            3 -> {
                modelSelf.getAdoptComment(blogId,cmtId,recyclerView).subscribe(object : HttpObserver<AdoptCommentOneBean>() {
                    override fun setPackRecyclerView(): NiceRecyclerView = recyclerView

                    override fun setDisposeList(): ArrayList<Disposable> = disposeList

                    override fun onSuccess(msg: String?, t: AdoptCommentOneBean) {
                        recyclerView.totalSize = t.page?.total?:0
                        recyclerView.currentSize = t.adoptPetCommentList?.size?:0
                        val list = mutableListOf<BlogCmtEntity>().apply {
                            t.adoptPetCommentList?.forEach {
                                if (it != null) {
                                    add(BeanUtil.adoptComment2BlogCmt(it))
                                }
                            }
                        }

                        view?.onCommentListSuccess(list)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }
            // Class comments map every element with classComment2Comment instead of filtering
            // nulls into a mutable list.
            5 -> {
                modelSelf.getClassComment(blogId,cmtId,recyclerView).subscribe(object : HttpObserver<ArticleCommentListBean>() {
                    override fun setPackRecyclerView(): NiceRecyclerView = recyclerView

                    override fun setDisposeList(): ArrayList<Disposable> = disposeList

                    override fun onSuccess(msg: String?, t: ArticleCommentListBean) {
                        // Sizes are still set to 0 here when page or commentList is missing.
                        recyclerView.totalSize = t.page?.total?:0
                        recyclerView.currentSize = t.commentList?.size?:0
                        // If commentList is null, onCommentListSuccess is never called, unlike the
                        // other branches, which deliver an empty list.
                        t.commentList?.let { commentList ->
                            val list = commentList.map { BeanUtil.classComment2Comment(it) }

                            view?.onCommentListSuccess(list)
                        }
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }
        }
    }

    /**
     * Sends a praise for a single comment id. No recycler view or dispose list is set, so these
     * observers rely on HttpObserver's own defaults. The Int from the server is forwarded
     * unchanged to onPraiseSuccess.
     */
    fun toPraise(type: Int,cmtId: Long) {
        when (type) {
            0 -> {
                modelSelf.toPetsPraise(cmtId).subscribe(object : HttpObserver<Int>() {
                    override fun onSuccess(msg: String?, t: Int) {
                        view?.onPraiseSuccess(t)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        // Replaces the server's errorCode with ERROR_PRAISE, so the view receives
                        // praise failures under one fixed code.
                        view?.onError(ERROR_PRAISE, errMessage)
                    }
                })
            }

            // Seek praise follows the same success and error handling as type 0.
            1 -> {
                modelSelf.toSeekPraise(cmtId).subscribe(object : HttpObserver<Int>() {
                    override fun onSuccess(msg: String?, t: Int) {
                        view?.onPraiseSuccess(t)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(ERROR_PRAISE, errMessage)
                    }
                })
            }

            // Pair praise, handled identically.
            2 -> {
                modelSelf.toPairPraise(cmtId).subscribe(object : HttpObserver<Int>() {
                    override fun onSuccess(msg: String?, t: Int) {
                        view?.onPraiseSuccess(t)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(ERROR_PRAISE, errMessage)
                    }
                })
            }

            // Adopt praise, handled identically.
            3 -> {
                modelSelf.toAdoptPraise(cmtId).subscribe(object : HttpObserver<Int>() {
                    override fun onSuccess(msg: String?, t: Int) {
                        view?.onPraiseSuccess(t)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(ERROR_PRAISE, errMessage)
                    }
                })
            }
            // Class praise, handled identically, so every praise branch reports failures as
            // ERROR_PRAISE.
            5 -> {
                modelSelf.toClassPraise(cmtId).subscribe(object : HttpObserver<Int>() {
                    override fun onSuccess(msg: String?, t: Int) {
                        view?.onPraiseSuccess(t)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(ERROR_PRAISE, errMessage)
                    }
                })
            }
        }
    }

    /**
     * Posts text as a comment and delivers the single created comment, converted to BlogCmtEntity,
     * to onSendCommentSuccess. The model calls take (text, cmtId, blogId), while getCommentList
     * takes blogId before cmtId, so the argument order matters when editing either.
     */
    fun sendComment(type: Int, text: String, cmtId: Long,blogId: Long) {
        when (type) {
            0 -> {
                // The server returns one PetsCommentOneBean.Comment, which reuses the converter
                // from the list path.
                modelSelf.sendPetsComment(text,cmtId,blogId).subscribe(object : HttpObserver<PetsCommentOneBean.Comment>() {
                    override fun onSuccess(msg: String?, t: PetsCommentOneBean.Comment) {
                        val comment = BeanUtil.petsComment2BlogCmt(t)
                        view?.onSendCommentSuccess(comment)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        // Send failures keep the server's error code.
                        view?.onError(errorCode, errMessage)
                    }
                })
            }

            1 -> {
                // Seek send returns a SeekPetComment and converts it as the seek list rows are.
                modelSelf.sendSeekComment(text,cmtId,blogId).subscribe(object : HttpObserver<SeekCommentOneBean.SeekPetComment>() {
                    override fun onSuccess(msg: String?, t: SeekCommentOneBean.SeekPetComment) {
                        val comment = BeanUtil.seekComment2BlogCmt(t)
                        view?.onSendCommentSuccess(comment)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }

            2 -> {
                // Pair send converts its PairPetComment with the same converter as the pair list.
                modelSelf.sendPairComment(text,cmtId,blogId).subscribe(object : HttpObserver<PairCommentOneBean.PairPetComment>() {
                    override fun onSuccess(msg: String?, t: PairCommentOneBean.PairPetComment) {
                        val comment = BeanUtil.pairComment2BlogCmt(t)
                        view?.onSendCommentSuccess(comment)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }

            3 -> {
                // Adopt send converts its AdoptPetComment with the same converter as the adopt
                // list.
                modelSelf.sendAdoptComment(text,cmtId,blogId).subscribe(object : HttpObserver<AdoptCommentOneBean.AdoptPetComment>() {
                    override fun onSuccess(msg: String?, t: AdoptCommentOneBean.AdoptPetComment) {
                        val comment = BeanUtil.adoptComment2BlogCmt(t)
                        view?.onSendCommentSuccess(comment)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }
            5 -> {
                // Class send converts its comment with classComment2Comment, matching the class
                // list path.
                modelSelf.sendClassComment(text,cmtId,blogId).subscribe(object : HttpObserver<ArticleCommentListBean.Comment>() {
                    override fun onSuccess(msg: String?, t: ArticleCommentListBean.Comment) {
                        val comment = BeanUtil.classComment2Comment(t)
                        view?.onSendCommentSuccess(comment)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Fixed code that every praise failure reports to onError in place of the server's code.
         */
        const val ERROR_PRAISE = 9
    }


}
