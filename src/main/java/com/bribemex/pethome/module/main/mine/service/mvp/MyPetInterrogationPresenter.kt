/*
 * Loads the user's interrogation records through MineModel and registers the list widget with the
 * presenter. It stores paging counts on the widget, converts each record with BeanUtil into a
 * BlogListEntity and hands the list to the view.
 */
package com.bribemex.pethome.module.main.mine.service.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.netbean.PetInterrogationListBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.BeanUtil
import com.bribemex.pethome.util.widget.list.PackRecyclerView

class MyPetInterrogationPresenter : BasePresenter<IMyPetInterrogationView, MineModel>() {
    override fun initModel(): MineModel = MineModel()

    fun getMyInterrogation(recyclerView: PackRecyclerView) {
        // The widget is registered with the presenter before the request is made, the same as in
        // the foster loader.
        addRecyclerView(recyclerView)
        modelSelf!!
                .getMyInterrogation(recyclerView)
                .subscribe(object : HttpObserver<PetInterrogationListBean>() {
                    override fun setDisposeList() = disposeList
                    override fun setPackRecyclerView() = recyclerView

                    override fun onSuccess(msg: String?, t: PetInterrogationListBean) {
                        recyclerView.totalSize = t.page?.total ?: 0
                        // Counts come from the response: total 25 with 10 records in
                        // mgInterrogationList gives totalSize 25 and currentSize 10. A missing
                        // page or list gives 0.
                        recyclerView.currentSize = t.mgInterrogationList?.size ?: 0

                        // A null entry fails the !! conversion. A null mgInterrogationList is passed
                        // on as an empty list.
                        val list = (t.mgInterrogationList?.map { BeanUtil.interrogationBlog2BlogEntity(it!!) } ?: ArrayList<BlogListEntity>()) as ArrayList<BlogListEntity>
                        view?.onSuccess(list)
                    }

                    // Failures reach the view as a code and message, and the counters are left
                    // unchanged.
                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }

                })
    }
}
