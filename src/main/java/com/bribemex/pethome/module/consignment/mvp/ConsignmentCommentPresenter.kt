/*
 * Loads one page of reviews for a carrier. The page number and size come from the
 * PackRecyclerView, and the request goes through ConsignmentModel. The observer then passes the
 * list to the view or forwards the error.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ConsignmentCommentListBean
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class ConsignmentCommentPresenter : BasePresenter<IConsignmentCommentView, ConsignmentModel>() {
    override fun initModel(): ConsignmentModel {
        return ConsignmentModel()
    }

    fun getCheckedCompanyCommentList(checkedCompanyId: Long, rv: PackRecyclerView) {
        val requestJson = JSONObject()
        requestJson.put("checkedCompanyId", checkedCompanyId)
        // pageSize and pageNo are read from rv at call time, so rv must already hold the page to
        // fetch.
        requestJson.put("pageSize", rv.loadSize)
        requestJson.put("pageNo", rv.page)
        modelSelf.getCheckedCompanyCommentList(requestJson)
            .subscribe(object : HttpObserver<ArrayList<ConsignmentCommentListBean>>() {
                // These overrides hand this list view and the presenter's disposeList to the
                // observer.
                override fun setPackRecyclerView(): NiceRecyclerView {
                    return rv
                }

                override fun setDisposeList(): java.util.ArrayList<Disposable> {
                    return disposeList
                }

                override fun onSuccess(msg: String?, t: java.util.ArrayList<ConsignmentCommentListBean>) {
                    // Both sizes are set to this page's count, so a page of 10 reviews gives
                    // currentSize 10 and totalSize 10.
                    rv.currentSize = t.size
                    rv.totalSize = t.size
                    view?.onListSuccess(msg, t)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }

            })
    }
}
