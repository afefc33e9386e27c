/*
 * Submits a foster order through FosterModel and reports only success or failure to the attached
 * IFosterOrderView.
 */
package com.bribemex.pethome.module.foster.presenter

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.model.FosterModel
import com.bribemex.pethome.module.foster.view.IFosterOrderView
import com.bribemex.pethome.net.util.HttpObserver
import org.json.JSONObject

class FosterOrderPresenter : BasePresenter<IFosterOrderView, FosterModel>() {
    override fun initModel(): FosterModel = FosterModel()

    fun addOrder(jsonObject: JSONObject) {
        modelSelf.addOrder(jsonObject).subscribe(object :HttpObserver<Any>(){
            // The response body is ignored. The view learns only that the order call succeeded.
            override fun onSuccess(msg: String?, t: Any) {
                view?.onSuccess()

            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode,errMessage)
            }
        })
    }

}
