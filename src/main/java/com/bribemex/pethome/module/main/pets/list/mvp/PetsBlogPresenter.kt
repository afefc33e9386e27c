/*
 * Loads the regular and hot pets blog lists through PetsBlogModel and hands the results to the
 * bound IPetsBlogView. Each request registers its PackRecyclerView and subscribes with an
 * HttpObserver that is given that same widget and the presenter's disposeList. On success it
 * converts the non-null response items into BlogListEntity objects, writes the paging counts back
 * onto the widget and calls the matching view callback. Errors from either request go to the
 * view's single onError.
 */
package com.bribemex.pethome.module.main.pets.list.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.netbean.PetsBlogListBean
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.BeanUtil
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.disposables.Disposable

class PetsBlogPresenter : BasePresenter<IPetsBlogView, PetsBlogModel>() {
    override fun initModel(): PetsBlogModel {
        return PetsBlogModel()
    }

    /**
     * The same packRecyclerView goes to addRecyclerView, to the model request and to the observer,
     * so the paging counts set in onSuccess land on the widget that issued the request.
     */
    fun getPetsBlogList(type: Int,packRecyclerView: PackRecyclerView) {
        addRecyclerView(packRecyclerView)

        modelSelf.getPetsBlogList(type,packRecyclerView)
            .subscribe(object : HttpObserver<PetsBlogListBean>() {
                override fun setPackRecyclerView(): PackRecyclerView {
                    return packRecyclerView
                }

                override fun onSuccess(msg: String?, listBean: PetsBlogListBean) {
                    val list = ArrayList<BlogListEntity>()
                    // Null entries are skipped, yet currentSize below counts the raw dataList. For
                    // example, a page of 10 items with 2 nulls gives a list of 8 and a currentSize
                    // of 10. A missing page or dataList sets the matching count to 0.
                    listBean.dataList?.forEach {
                        it?.let {
                            list.add(BeanUtil.petsBlog2BlogEntity(it))
                        }
                    }
                    packRecyclerView.totalSize = listBean.page?.total ?: 0
                    packRecyclerView.currentSize = listBean.dataList?.size ?: 0

                    // The ?. call drops the result if no view is bound when the response arrives.
                    view?.onPetsBlogList(list)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }

                override fun setDisposeList(): ArrayList<Disposable> {
                    return disposeList
                }
            })
    }

    fun getPetsHotBlogList(packRecyclerView: PackRecyclerView) {
        addRecyclerView(packRecyclerView)

        modelSelf.getPetsHotBlogList(packRecyclerView)
            .subscribe(object : HttpObserver<PetsBlogListBean>() {
                override fun setPackRecyclerView(): PackRecyclerView {
                    return packRecyclerView
                }

                // This does the same conversion and paging update as the regular list, but the
                // result goes to onPetsHotBlogList.
                override fun onSuccess(msg: String?, listBean: PetsBlogListBean) {
                    val list = ArrayList<BlogListEntity>()
                    listBean.dataList?.forEach {
                        it?.let {
                            list.add(BeanUtil.petsBlog2BlogEntity(it))
                        }
                    }
                    packRecyclerView.totalSize = listBean.page?.total ?: 0
                    packRecyclerView.currentSize = listBean.dataList?.size ?: 0

                    view?.onPetsHotBlogList(list)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }

                override fun setDisposeList(): ArrayList<Disposable> {
                    return disposeList
                }
            })
    }
}
