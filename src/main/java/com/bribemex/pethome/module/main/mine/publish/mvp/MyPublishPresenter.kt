/*
 * Fetches one page of the user's own posts of a given type from MineModel, converts each item to a
 * BlogListEntity through BeanUtil and passes the list to the view. The three loaders differ only
 * in model call, response field and converter. Each subscribes an HttpObserver that receives the
 * same recycler view and the presenter's shared disposeList, and on success sets the recycler
 * view's page counters before calling view.onSuccess. Errors are forwarded unchanged to
 * view.onError.
 */
package com.bribemex.pethome.module.main.mine.publish.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.netbean.AdoptBlogListBean
import com.bribemex.pethome.bean.netbean.PetPairListBean
import com.bribemex.pethome.bean.netbean.SeekBlogListBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.BeanUtil
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.disposables.Disposable

class MyPublishPresenter : BasePresenter<IMyPublishView, MineModel>() {
    override fun initModel(): MineModel {
        return MineModel()
    }

    /**
     * type：寻宠1，配对2，领养3
     */
    fun getMyPublish(recyclerView: PackRecyclerView, type: Int) {
        // The recycler view is registered on every call, even when type matches no branch below.
        addRecyclerView(recyclerView)
        // Any other type, such as 0, makes no request and produces no callback to the view.
        when (type) {
            1 -> getSeekBlogList(recyclerView)
            2 -> getPairBlogList(recyclerView)
            3 -> getAdoptBlogList(recyclerView)
        }
    }

    private fun getSeekBlogList(recyclerView: PackRecyclerView) {
        modelSelf.getMySeekBlog(recyclerView).subscribe(object : HttpObserver<SeekBlogListBean>() {
            override fun setPackRecyclerView(): NiceRecyclerView = recyclerView

            override fun setDisposeList(): ArrayList<Disposable> = disposeList

            override fun onSuccess(msg: String?, t: SeekBlogListBean) {
                // totalSize holds the server's total and currentSize only this page's count; for
                // example, a total of 25 with 10 items gives 25 and 10.
                recyclerView.totalSize = t.page?.total ?: 0
                recyclerView.currentSize = t.dataList?.size ?: 0
                // A missing dataList yields an empty list, so the view still gets onSuccess, with
                // an empty page.
                val seekList = (t.dataList?.map { BeanUtil.seekBlog2BlogEntity2(it!!) } ?: ArrayList<BlogListEntity>()) as ArrayList<BlogListEntity>
                view?.onSuccess(seekList)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }
        })
    }

    private fun getAdoptBlogList(recyclerView: PackRecyclerView) {
        modelSelf.getMyAdoptPetList(recyclerView).subscribe(object : HttpObserver<AdoptBlogListBean>() {
            override fun setPackRecyclerView(): NiceRecyclerView = recyclerView

            override fun setDisposeList(): ArrayList<Disposable> = disposeList

            override fun onSuccess(msg: String?, t: AdoptBlogListBean) {
                recyclerView.totalSize = t.page?.total ?: 0
                // Adopt responses carry their items in adoptPetList rather than dataList.
                recyclerView.currentSize = t.adoptPetList?.size ?: 0
                val adoptList = (t.adoptPetList?.map { BeanUtil.adoptsBlog2BlogEntity(it!!) } ?: ArrayList<BlogListEntity>()) as ArrayList<BlogListEntity>
                view?.onSuccess(adoptList)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }
        })
    }

    private fun getPairBlogList(recyclerView: PackRecyclerView) {
        modelSelf.getMyPairPetList(recyclerView).subscribe(object : HttpObserver<PetPairListBean>() {
            override fun setPackRecyclerView(): NiceRecyclerView = recyclerView

            override fun setDisposeList(): ArrayList<Disposable> = disposeList

            override fun onSuccess(msg: String?, t: PetPairListBean) {
                recyclerView.totalSize = t.page?.total ?: 0
                // Pair responses carry their items in pairPetList, and the counters are set the
                // same way as for seek posts.
                recyclerView.currentSize = t.pairPetList?.size ?: 0
                val pairList = (t.pairPetList?.map { BeanUtil.pairsBlog2BlogEntity(it!!) } ?: ArrayList<BlogListEntity>()) as ArrayList<BlogListEntity>
                view?.onSuccess(pairList)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }
        })
    }
}
