/*
 * Requests pet-check orders from MineModel for the given list widget, copies the page counts onto
 * that widget, and passes the records to the view. Errors are forwarded unchanged.
 */
package com.bribemex.pethome.module.main.mine.service.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.PetCheckedListOrderBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.PackRecyclerView

class MyPetCheckPresenter : BasePresenter<IMyPetCheckView, MineModel>() {
    override fun initModel(): MineModel = MineModel()

    /**
     * Unlike the foster and interrogation loaders, this one neither registers the widget with
     * addRecyclerView nor supplies a dispose list to the observer.
     */
    fun getMyPetCheckedList(recyclerView: PackRecyclerView) {
        modelSelf!!
                .getMyPetChecked2(recyclerView)
                .subscribe(object : HttpObserver<PetCheckedListOrderBean>() {
                    override fun setPackRecyclerView() = recyclerView
                    override fun onSuccess(msg: String?, t: PetCheckedListOrderBean) {
                        // Both counters fall back to 0 when page is missing. Here currentSize
                        // comes from page.size, not from the number of records returned.
                        recyclerView.totalSize = t.page?.total ?: 0
                        recyclerView.currentSize = t.page?.size ?: 0
                        view?.onSuccess(t.dataList)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }

                })
    }
}
