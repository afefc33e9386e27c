/*
 * Fetches the user's pet authentication records through MineModel and records paging counts on the
 * list widget. Each record is converted to a BlogListEntity with BeanUtil, and the resulting list
 * goes to the view.
 */
package com.bribemex.pethome.module.main.mine.service.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.netbean.PetAuthenticateListBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.BeanUtil
import com.bribemex.pethome.util.widget.list.PackRecyclerView

class MyPetIdentificationPresenter : BasePresenter<IMyPetIdentificationView, MineModel>() {
    override fun initModel(): MineModel = MineModel()

    fun getMyPetAuthenticateList(recyclerView: PackRecyclerView) {
        modelSelf!!
                .getMyPetAuthenticateList(recyclerView)
                .subscribe(object : HttpObserver<PetAuthenticateListBean>() {
                    override fun setPackRecyclerView() = recyclerView
                    // The counters are set before the view is called, so the view can already read
                    // them when it handles the page.
                    override fun onSuccess(msg: String?, t: PetAuthenticateListBean) {
                        recyclerView.totalSize = t.page?.total ?: 0
                        // currentSize counts the records in this response. For example, total 25
                        // with 10 records returned gives totalSize 25 and currentSize 10. A null
                        // dataList gives 0.
                        recyclerView.currentSize = t.dataList?.size ?: 0
                        // Every record must be non-null for the conversion. A null dataList gives
                        // an empty list.
                        val list = (t.dataList?.map { BeanUtil.authenticateBlog2BlogEntity(it!!) } ?: ArrayList<BlogListEntity>()) as ArrayList<BlogListEntity>
                        view?.onSuccess(list)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }

                })
    }
}
