/*
 * Drives the consignment detail screen. It fetches one order by id and sends cancel or
 * confirm-receipt requests, each with a JSON body holding only the id. Outcomes go to
 * IConsignmentDetailView, and view?. skips reporting while view is null.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ConsignmentDetailBean
import com.bribemex.pethome.net.util.HttpObserver
import org.json.JSONObject

class ConsignmentDetailPresenter : BasePresenter<IConsignmentDetailView, ConsignmentModel>() {
    override fun initModel(): ConsignmentModel {
        return ConsignmentModel()
    }

    fun selectPetChecked(id: Long) {
        val requestJson = JSONObject()
        requestJson.put("id", id)
        modelSelf.selectPetChecked(requestJson)
            .subscribe(object : HttpObserver<ConsignmentDetailBean>() {
                override fun onSuccess(msg: String?, t: ConsignmentDetailBean) {
                    view?.onSuccess(msg, t)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }
            })
    }

    fun cancelOrder(id: Long) {
        val requestJson = JSONObject()
        requestJson.put("id", id)
        modelSelf.cancelPetChecked(requestJson)
            .subscribe(object : HttpObserver<Any>() {
                // Nothing is reported here; for cancel, the view hears of success only through
                // onError with errorCode 1.
                override fun onSuccess(msg: String?, t: Any) {
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    // errorCode 1 is treated as a completed cancel; every other code, including
                    // null, goes to view.onError.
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
                // This follows cancelOrder: onSuccess is empty, and errorCode 1 is mapped to
                // onConfirmSuccess below.
                override fun onSuccess(msg: String?, t: Any) {
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    if (errorCode == 1) {
                        view?.onConfirmSuccess()
                    } else {
                        view?.onError(errorCode, errMessage)
                    }
                }
            })
    }
}
