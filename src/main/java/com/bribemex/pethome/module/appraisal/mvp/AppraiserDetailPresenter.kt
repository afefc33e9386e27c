/*
 * Loads an appraiser's details and a paged list of appraisal history through AppraisalModel,
 * passing each result or error to the attached IAppraiserDetailView. Both requests subscribe an
 * HttpObserver and reach the view with a safe call, so a response that arrives while view is null
 * is dropped. The list request reads its paging position from the PackRecyclerView and writes the
 * returned totals back into it.
 */
package com.bribemex.pethome.module.appraisal.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.AppraisalHistoryListBean
import com.bribemex.pethome.bean.netbean.AppraiserDetailBean
import com.bribemex.pethome.model.AppraisalModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import org.json.JSONException
import org.json.JSONObject

class AppraiserDetailPresenter : BasePresenter<IAppraiserDetailView, AppraisalModel>() {

    override fun initModel(): AppraisalModel {
        return AppraisalModel()
    }

    fun getPetAppraiserById(jsonObject: JSONObject) {
        modelSelf
                .getPetAppraiserById(jsonObject)
                .subscribe(object : HttpObserver<AppraiserDetailBean>() {
                    override fun onSuccess(msg: String?, t: AppraiserDetailBean) {
                        view?.onSuccess(msg,t)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
    }

    @Throws(JSONException::class)
    fun getPetAuthenticateList(jsonObject: JSONObject, recyclerView: PackRecyclerView) {
        // The paging keys are written into the caller's JSONObject itself, so reusing one object
        // for the next page replaces them with the list's current page and loadSize.
        jsonObject.put("pageNo", recyclerView.page)
        jsonObject.put("pageSize", recyclerView.loadSize)
        modelSelf
                .getPetAuthenticateList(jsonObject)
                .subscribe(object : HttpObserver<AppraisalHistoryListBean>(){
                    // Hands the observer the list being paged.
                    override fun setPackRecyclerView(): NiceRecyclerView? {
                        return recyclerView
                    }

                    override fun onSuccess(msg: String?, t: AppraisalHistoryListBean) {
                        // Missing page data counts as zero; for example, a null page sets both
                        // totalSize and currentSize to 0.
                        recyclerView.totalSize = t.page?.total?:0
                        recyclerView.currentSize = t.page?.size ?:0
                        view?.onAppraisalHistoryListSuccess(msg,t)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
    }
}
