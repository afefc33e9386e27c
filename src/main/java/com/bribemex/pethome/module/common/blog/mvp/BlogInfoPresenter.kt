/*
 * Turns a detail screen's requests about one post into model calls, and sends each result or
 * failure back to the view; an integer type picks the kind of post: 0 Pets, 1 Seek, 2 Pair, 3
 * Adopt, 4 interrogation. Each request is a model observable subscribed with an HttpObserver,
 * whose onSuccess hands data to view and whose onError reports to view.onError. Comment lists are
 * paged through a PackRecyclerView: its page and loadSize feed the request, the response sets its
 * totalSize and currentSize, and the observer also receives that widget and the shared
 * disposeList. BeanUtil maps the comments of the four blog kinds into BlogCmtEntity, so the view
 * sees one type, while interrogation comments reach it unconverted. A type that no branch matches
 * sends nothing and gives the view no callback.
 */
package com.bribemex.pethome.module.common.blog.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.BlogCmtEntity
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
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.BeanUtil
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.disposables.Disposable

import org.json.JSONObject

/**
 * Declares no fields of its own; view, modelSelf, disposeList and addRecyclerView are used as
 * inherited from BasePresenter, and the model type is fixed by initModel.
 */
class BlogInfoPresenter: BasePresenter<IBlogInfoView, BlogInfoModel>() {

    /**
     * Returns a new BlogInfoModel on every call; nothing in this class calls it directly.
     */
    override fun initModel(): BlogInfoModel {
        return BlogInfoModel()
    }

    /**
     * Detail loads take no paging widget and need no call order. The server's error code reaches
     * the view unchanged. Because view is nullable, a reply that arrives while no view is attached
     * is dropped without effect.
     */
    fun getSeekBlogInfo(blogId: Long){
        modelSelf.getSeekBlogInfo(blogId).subscribe(object : HttpObserver<SeekBlogInfoBean>(){
            override fun onSuccess(msg: String?, bean: SeekBlogInfoBean) {
                view?.onSeekBlogInfo(bean)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }

    /**
     * Same single-request shape as getSeekBlogInfo, delivering the bean to onPetsBlogInfo.
     */
    fun getPetsBlogInfo(blogId: Long){
        modelSelf.getPetsBlogInfo(blogId).subscribe(object : HttpObserver<PetsBlogInfoBean>(){
            override fun onSuccess(msg: String?, bean: PetsBlogInfoBean) {
                view?.onPetsBlogInfo(bean)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }

    /**
     * blogId goes to the model as is, and no JSON body is built here, unlike the interrogation
     * calls.
     */
    fun getAdoptBlogDetail(blogId: Long){
        modelSelf.getAdoptBlogDetail(blogId).subscribe(object : HttpObserver<AdoptBlogDetailBean>() {
            override fun onSuccess(msg: String?, bean: AdoptBlogDetailBean) {
                view?.onAdoptBlogInfo(bean)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }

    /**
     * Pair detail follows the same shape and delivers to onPairBlogInfo.
     */
    fun getPairBlogDetail(blogId: Long){
        modelSelf.getPairBlogDetail(blogId).subscribe(object : HttpObserver<PairBlogDetailBean>() {
            override fun onSuccess(msg: String?, bean: PairBlogDetailBean) {
                view?.onPairBlogInfo(bean)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }
        })
    }

    /**
     * Unlike the blog detail calls, the id is wrapped in a JSON object with the single key "id"
     * before it reaches the model.
     */
    fun selectInterrogation(id: Long){
        val json = JSONObject()
        json.put("id", id)
        modelSelf.selectInterrogation(json).subscribe(object : HttpObserver<InterrogationDetailBean>() {
            override fun onSuccess(msg: String?, t: InterrogationDetailBean) {
                view?.onInterrogationInfo(t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }

    /**
     * Passes the widget to addRecyclerView, then builds the page request from its state; with
     * loadSize 10 and page 2 the body is {"id": id, "pageSize": 10, "pageNo": 2}. It is reached
     * directly or through getComment with type 4.
     */
    fun selectInterrogationComment(id: Long, recyclerView: PackRecyclerView){
        addRecyclerView(recyclerView)
        val json = JSONObject()
        json.put("id", id)
        json.put("pageSize", recyclerView.loadSize)
        json.put("pageNo", recyclerView.page)
        modelSelf.selectInterrogationComment(json).subscribe(object : HttpObserver<InterrogationCommentListBean>() {
            // These two hooks give HttpObserver the same list widget the request was built from
            // and the presenter's disposeList; how they are used is decided inside HttpObserver.
            override fun setPackRecyclerView(): NiceRecyclerView? {
                return recyclerView
            }

            override fun setDisposeList(): ArrayList<Disposable>? {
                return disposeList
            }

            override fun onSuccess(msg: String?, bean: InterrogationCommentListBean) {
                // A missing page object leaves totalSize at 0. With total 25 and 10 comments
                // returned, totalSize becomes 25 and currentSize 10, and the unmapped comment list
                // goes to onInterrogationCommentListSuccess.
                recyclerView.totalSize = bean.page?.total ?: 0
                recyclerView.currentSize = bean.commentList.size
                view?.onInterrogationCommentListSuccess(bean.commentList)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }



    /**
     * Passes recyclerView to addRecyclerView for every type, including values no branch matches,
     * and then dispatches. Type 4 reaches selectInterrogationComment, which calls addRecyclerView
     * again with the same widget.
     */
    fun getComment(type: Int, blogId: Long, recyclerView: PackRecyclerView){
        addRecyclerView(recyclerView)
        when(type){
            0 -> getPetsComment(blogId, recyclerView)
            1 -> getSeekComment(blogId, recyclerView)
            2 -> getPairComment(blogId, recyclerView)
            3 -> getAdoptComment(blogId, recyclerView)
            4 -> selectInterrogationComment(blogId, recyclerView)
        }
    }

    //配宠
    private fun getPairComment(blogId: Long, recyclerView: PackRecyclerView){
        // No JSON is built here, unlike selectInterrogationComment: the widget itself goes to the
        // model along with blogId.
        modelSelf.getPairComment(blogId, recyclerView).subscribe(object : HttpObserver<PairCommentOneBean>() {
            override fun setPackRecyclerView(): NiceRecyclerView? {
                return recyclerView
            }

            override fun setDisposeList(): ArrayList<Disposable>? {
                return disposeList
            }

            override fun onSuccess(msg: String?, datas: PairCommentOneBean) {
                recyclerView.totalSize = datas.page?.total ?: 0
                // currentSize counts the raw list, nulls included, while the view gets only the
                // non-null entries; 10 entries with one null give currentSize 10 and a list of 9.
                // A missing list gives currentSize 0 and an empty list, which is still delivered
                // to onCommentSuccess.
                recyclerView.currentSize = datas.pairPetCommentList?.size?:0
                val list = ArrayList<BlogCmtEntity>()
                datas.pairPetCommentList?.forEach {
                    if (it != null) {
                        val blogCmtEntity = BeanUtil.pairComment2BlogCmt(it)
                        list.add(blogCmtEntity)
                    }
                }
                view?.onCommentSuccess(list)
            }
            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }

    //领养
    private fun getAdoptComment(blogId: Long, recyclerView: PackRecyclerView){
        // Same flow as getPairComment, reading adoptPetCommentList and mapping each entry with
        // adoptComment2BlogCmt.
        modelSelf.getAdoptComment(blogId, recyclerView).subscribe(object : HttpObserver<AdoptCommentOneBean>() {
            override fun setPackRecyclerView(): NiceRecyclerView? {
                return recyclerView
            }

            override fun setDisposeList(): ArrayList<Disposable>? {
                return disposeList
            }

            override fun onSuccess(msg: String?, datas: AdoptCommentOneBean) {
                recyclerView.totalSize =  datas.page?.total ?: 0
                recyclerView.currentSize = datas.adoptPetCommentList?.size?:0
                val list = ArrayList<BlogCmtEntity>()
                datas.adoptPetCommentList?.forEach {
                    if (it != null) {
                        val blogCmtEntity = BeanUtil.adoptComment2BlogCmt(it)
                        list.add(blogCmtEntity)
                    }
                }
                view?.onCommentSuccess(list)
            }
            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }
        })
    }

    //求宠
    private fun getSeekComment(blogId: Long, recyclerView: PackRecyclerView){
        // Same flow as getPairComment, reading seekPetCommentList and mapping each entry with
        // seekComment2BlogCmt.
        modelSelf.getSeekComment(blogId, recyclerView).subscribe(object : HttpObserver<SeekCommentOneBean>() {
            override fun setPackRecyclerView(): NiceRecyclerView? {
                return recyclerView
            }

            override fun setDisposeList(): ArrayList<Disposable>? {
                return disposeList
            }

            override fun onSuccess(msg: String?, datas: SeekCommentOneBean) {
                recyclerView.totalSize =  datas.page?.total ?: 0
                recyclerView.currentSize = datas.seekPetCommentList?.size?:0
                val list = ArrayList<BlogCmtEntity>()
                datas.seekPetCommentList?.forEach {
                    if (it != null) {
                        val blogCmtEntity = BeanUtil.seekComment2BlogCmt(it)
                        list.add(blogCmtEntity)
                    }
                }
                view?.onCommentSuccess(list)
            }
            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }
        })
    }

    //宠圈
    private fun getPetsComment(blogId: Long, recyclerView: PackRecyclerView){
        // Same flow as getPairComment, reading commentList and mapping each entry with
        // petsComment2BlogCmt; type 0 in getComment lands here.
        modelSelf.getPetsComment(blogId, recyclerView).subscribe(object : HttpObserver<PetsCommentOneBean>() {
            override fun setPackRecyclerView(): NiceRecyclerView? {
                return recyclerView
            }

            override fun setDisposeList(): ArrayList<Disposable>? {
                return disposeList
            }

            override fun onSuccess(msg: String?, datas: PetsCommentOneBean) {
                recyclerView.totalSize =  datas.page?.total ?: 0
                recyclerView.currentSize = datas.commentList?.size?:0
                val list = ArrayList<BlogCmtEntity>()
                datas.commentList?.forEach {
                    if (it != null) {
                        val blogCmtEntity = BeanUtil.petsComment2BlogCmt(it)
                        list.add(blogCmtEntity)
                    }
                }
                view?.onCommentSuccess(list)
            }
            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }
        })
    }

    /**
     * Likes a single comment. Types 0 to 3 map to the four blog kinds. Type 4 and any other value
     * do nothing. On success the view receives the praise state returned by the server.
     */
    fun toPraiseComment(id: Long, type: Int){
        when(type){
            0 -> { //宠圈
                modelSelf.toPetsPraise(id).subscribe(object : HttpObserver<Int>() {
                    override fun onSuccess(msg: String?, praiseState: Int) {
                        view?.onPraiseSuccess(praiseState)
                    }
                    override fun onError(errorCode: Int?, errMessage: String?) {
                        // The server's error code is discarded and ERROR_PRAISE is sent in its
                        // place, so the view can tell a failed like apart from other failures; the
                        // message text is kept.
                        view?.onError(ERROR_PRAISE, errMessage)
                    }
                })
            }
            1 -> { //求宠
                modelSelf.toSeekPraise(id).subscribe(object : HttpObserver<Int>() {
                    override fun onSuccess(msg: String?, praiseState: Int) {
                        view?.onPraiseSuccess(praiseState)
                    }
                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(ERROR_PRAISE, errMessage)
                    }
                })
            }
            2 -> { //配宠
                modelSelf.toPairPraise(id).subscribe(object : HttpObserver<Int>() {
                    override fun onSuccess(msg: String?, praiseState: Int) {
                        view?.onPraiseSuccess(praiseState)
                    }
                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(ERROR_PRAISE, errMessage)
                    }
                })
            }
            3 -> { //领养
                modelSelf.toAdoptPraise(id).subscribe(object : HttpObserver<Int>() {
                    override fun onSuccess(msg: String?, praiseState: Int) {
                        view?.onPraiseSuccess(praiseState)
                    }
                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(ERROR_PRAISE, errMessage)
                    }
                })
            }
        }
    }

    /**
     * Only type 0 sends a request; every other type, including 1 to 4, returns without a callback.
     * Success goes to onBlogPrise rather than onPraiseSuccess, so likes on the post and likes on a
     * comment reach separate view methods.
     */
    fun toPraiseBlog(blogId: Long, type: Int){
        when(type){
            0-> { //宠圈
                modelSelf.toPraisePetsBlog(blogId).subscribe(object : HttpObserver<Int>() {
                    override fun onSuccess(msg: String?, praiseState: Int) {
                        view?.onBlogPrise(praiseState)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(ERROR_PRAISE, errMessage)
                    }
                })
            }
        }

    }

    companion object{
        /**
         * Error code that both praise methods send to view.onError in place of the server's code;
         * all other methods pass the server code through.
         */
        const val ERROR_PRAISE = 9
    }


    /**
     * Types 0 to 3 pass the text, cmtId and blogId to the model. The single comment returned is
     * converted with the same BeanUtil mapping the list loaders use, so it reaches
     * onSendCommentSuccess as a BlogCmtEntity. Type 4 ignores cmtId. Failures keep the server's
     * error code.
     */
    fun sendComment(cmtStr: String, cmtId: Long, blogId: Long, type: Int){
        when(type){
            0 -> { //宠圈
                modelSelf.sendPetsComment(cmtStr, cmtId, blogId).subscribe(object : HttpObserver<PetsCommentOneBean.Comment>() {
                    override fun onSuccess(msg: String?, bean: PetsCommentOneBean.Comment) {
                        view?.onSendCommentSuccess(BeanUtil.petsComment2BlogCmt(bean))
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }
            1 -> { //求宠
                modelSelf.sendSeekComment(cmtStr, cmtId, blogId).subscribe(object : HttpObserver<SeekCommentOneBean.SeekPetComment>() {
                    override fun onSuccess(msg: String?, t: SeekCommentOneBean.SeekPetComment) {
                        view?.onSendCommentSuccess(BeanUtil.seekComment2BlogCmt(t))
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }
            2 -> { //配宠
                modelSelf.sendPairComment(cmtStr, cmtId, blogId).subscribe(object : HttpObserver<PairCommentOneBean.PairPetComment>() {
                    override fun onSuccess(msg: String?, t: PairCommentOneBean.PairPetComment) {
                        view?.onSendCommentSuccess(BeanUtil.pairComment2BlogCmt(t))
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }
            3 -> { //领养
                modelSelf.sendAdoptComment(cmtStr, cmtId, blogId).subscribe(object : HttpObserver<AdoptCommentOneBean.AdoptPetComment>() {
                    override fun onSuccess(msg: String?, t: AdoptCommentOneBean.AdoptPetComment) {
                        view?.onSendCommentSuccess(BeanUtil.adoptComment2BlogCmt(t))
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }
            4 -> {
                // The body carries only the comment text, with blogId under the key
                // "interrogationId"; the created comment goes unconverted to
                // onInterrogationCommentSuccess.
                val json = JSONObject()
                json.put("comment", cmtStr)
                json.put("interrogationId", blogId)
                modelSelf.insertInterrogationComment(json).subscribe(object : HttpObserver<InterrogationCommentListBean.Comment>() {
                    override fun onSuccess(msg: String?, t: InterrogationCommentListBean.Comment) {
                        view?.onInterrogationCommentSuccess(t)
                    }
                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }
        }
    }

    /**
     * Only types 0 and 1 send a delete request; 2, 3, 4 and any other value send nothing. The
     * response body is typed Any and is not read; onDeleteSuccess fires only when a successful
     * response arrives.
     */
    fun deleteBlog(type: Int, blogId: Long){
        when(type){
            0 -> { //宠圈
                modelSelf.deletePetsBlog(blogId).subscribe(object : HttpObserver<Any>() {
                    override fun onSuccess(msg: String?, t: Any) {
                        view?.onDeleteSuccess()
                    }
                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }
            1 -> { //求宠
                modelSelf.deleteSeekBlog(blogId).subscribe(object : HttpObserver<Any>() {
                    override fun onSuccess(msg: String?, t: Any) {
                        view?.onDeleteSuccess()
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
            }
        }
    }

}
