/*
 * Loads the user's foster orders one page at a time through FosterModel and passes each page to
 * the view, forwarding failures as a code and message.
 */
package com.bribemex.pethome.module.main.mine.service.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.MyFosterOrderListBean
import com.bribemex.pethome.model.FosterModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import org.json.JSONObject

class MyPetFosterPresenter : BasePresenter<IMyPetFosterView, FosterModel>() {

    override fun initModel(): FosterModel = FosterModel()

    fun getMyPetFosterOrderList(recyclerView: PackRecyclerView) {
        addRecyclerView(recyclerView)

        // The paging values come from the widget, so for page 2 with a load size of 10 the request
        // body is {"pageNo":2,"pageSize":10}.
        val param = JSONObject()
        param.put("pageNo", recyclerView.page)
        param.put("pageSize", recyclerView.loadSize)

        modelSelf!!
                .getMyPetFosterOrderList(param)
                .subscribe(object : HttpObserver<ArrayList<MyFosterOrderListBean>>() {
                    override fun setDisposeList() = disposeList
                    override fun setPackRecyclerView(): NiceRecyclerView = recyclerView

                    // No totalSize or currentSize is set here, unlike the other list loaders in
                    // this package.
                    override fun onSuccess(msg: String?, t: ArrayList<MyFosterOrderListBean>) {
                        // If view is null, the loaded page is dropped.
                        view?.onSuccess(t)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }

                })
    }


}
