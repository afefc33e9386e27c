/*
 * Backs the consignment list screen. It requests pages of orders and deletes, cancels or confirms
 * single orders by id through ConsignmentModel, reporting each outcome to IConsignmentView. Cancel
 * and confirm repeat ConsignmentDetailPresenter's handling, where success arrives as errorCode 1
 * on the error path.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ConsignmentListBean
import com.bribemex.pethome.net.util.HttpObserver
import org.json.JSONObject

class ConsignmentPresenter : BasePresenter<IConsignmentView, ConsignmentModel>() {
    override fun initModel(): ConsignmentModel {
        return ConsignmentModel()
    }

    fun getConsignmentList(page: Int) {
        val requestJson = JSONObject()
        // Only pageNo goes into the body; no pageSize is sent, unlike the comment list request.
        requestJson.put("pageNo", page)
        modelSelf.getConsignmentList(requestJson)
            .subscribe(object : HttpObserver<ConsignmentListBean>() {
                override fun onSuccess(msg: String?, t: ConsignmentListBean) {
                    view?.onConsignmentList(t)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }
            })
    }

    /**
     * position is not sent to the server; it is only carried through to onDeleteSuccess, so the
     * view learns which row the result belongs to.
     */
    fun deletePetChecked(id: Long, position: Int) {
        val requestJson = JSONObject()
        requestJson.put("id", id)
        modelSelf.deletePetChecked(requestJson)
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(msg: String?, t: Any) {
                    view?.onDeleteSuccess(position)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    // Deletion counts as done on either path: a normal onSuccess and errorCode 1
                    // both call onDeleteSuccess with the same position.
                    if (errorCode == 1) {
                        view?.onDeleteSuccess(position)
                    } else {
                        view?.onError(errorCode, errMessage)
                    }
                }
            })
    }

    fun cancelOrder(id: Long) {
        val requestJson = JSONObject()
        requestJson.put("id", id)
        modelSelf.cancelPetChecked(requestJson)
            .subscribe(object : HttpObserver<Any>() {
                // Nothing reaches the view here; onCancelSuccess fires only for errorCode 1 below.
                override fun onSuccess(msg: String?, t: Any) {
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    if (errorCode == 1) {
                        view?.onCancelSuccess()
                    } else {
                        view?.onError(errorCode, errMessage)
                    }
                }
            })
    }

    fun confirmReceipt(id: Long) {
        val requestJson = JSONObject()
        requestJson.put("id", id)
        modelSelf.confirmReceipt(requestJson)
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(msg: String?, t: Any) {
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    // errorCode 1 becomes onConfirmSuccess; any other code, null included, is
                    // passed on with its message.
                    if (errorCode == 1) {
                        view?.onConfirmSuccess()
                    } else {
                        view?.onError(errorCode, errMessage)
                    }
                }
            })
    }
}
