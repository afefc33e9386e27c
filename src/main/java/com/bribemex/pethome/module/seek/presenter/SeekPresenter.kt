/*
 * Loads one page of seek posts for a city through SeekModel and hands them to the view as
 * BlogListEntity items. The same PackRecyclerView is passed to the model, receives the page
 * counters on success, and is handed back to HttpObserver through setPackRecyclerView. Failures go
 * to the view's onSeekError instead.
 */
package com.bribemex.pethome.module.seek.presenter

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.netbean.SeekBlogListBean
import com.bribemex.pethome.model.SeekModel
import com.bribemex.pethome.module.seek.view.ISeekView
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.BeanUtil
import com.bribemex.pethome.util.widget.list.PackRecyclerView

class SeekPresenter : BasePresenter<ISeekView, SeekModel>() {
    override fun initModel(): SeekModel {
        return SeekModel()
    }

    fun getSeekBlogList(cityId: Int, recyclerView: PackRecyclerView, isRefresh: Boolean = false) {
        modelSelf.getSeekBlogList(cityId, recyclerView)
            .subscribe(object : HttpObserver<SeekBlogListBean>() {
                override fun onSuccess(msg: String?, bean: SeekBlogListBean) {
                    val blogList: ArrayList<BlogListEntity> = arrayListOf()
                    // Each seek post is converted with BeanUtil.seekBlog2BlogEntity; a null
                    // dataList leaves blogList empty, so the view still gets a list.
                    bean.dataList?.forEach { seekBlog ->
                        blogList.add(BeanUtil.seekBlog2BlogEntity(seekBlog!!))
                    }
                    // Both counters fall back to 0 when missing; for example, page total 45 with
                    // 10 items returned sets totalSize 45 and currentSize 10.
                    recyclerView.totalSize = bean.page?.total ?: 0
                    recyclerView.currentSize = bean.dataList?.size ?: 0
                    view?.onSeekBlogListSuccess(blogList)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    // A missing error code is reported as 0, so the view always receives an Int.
                    view?.onSeekError(errMessage, errorCode ?: 0)
                }

                override fun setPackRecyclerView(): PackRecyclerView? {
                    return recyclerView
                }

            })
    }

}
