/*
 * Presenter for the appraisal home screen. It fetches the approved appraisal count and a page of
 * appraisers from AppraisalModel, and forwards results or errors to the IAppraisalView attached
 * through BasePresenter. Calls go through view?., so a response that arrives when no view is
 * attached is ignored.
 */
package com.bribemex.pethome.module.appraisal.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.AppraiserListBean
import com.bribemex.pethome.model.AppraisalModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import org.json.JSONObject

class AppraisalPresenter : BasePresenter<IAppraisalView, AppraisalModel>() {

    override fun initModel(): AppraisalModel {
        return AppraisalModel()
    }

    fun getAuthenticateNum() {
        // The count arrives as a string and is passed to the view unchanged.
        modelSelf.getAuthenticateNum().subscribe(object : HttpObserver<String>() {
            override fun onSuccess(msg: String?, t: String) {
                view?.onApprovedCount(t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }

    fun getAppraiserList(recyclerView: PackRecyclerView) {
        // Page number and page size are read from the list widget at call time, so the request
        // asks for whatever page the widget currently tracks.
        val jsonObject = JSONObject().apply {
            this.put("pageNo", recyclerView.page)
            this.put("pageSize", recyclerView.loadSize)
        }
        modelSelf.getAppraiserList(jsonObject).subscribe(object : HttpObserver<AppraiserListBean>() {

            // Gives HttpObserver the list that this request belongs to.
            override fun setPackRecyclerView(): NiceRecyclerView {
                return recyclerView
            }

            override fun onSuccess(msg: String?, t: AppraiserListBean) {
                // Totals are stored on the list before the view is notified. A missing page object
                // sets both totals to 0.
                recyclerView.totalSize = t.page?.total ?: 0
                recyclerView.currentSize = t.page?.size ?: 0
                view?.onAppraiserList(t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }

}
