/*
 * Sends add-address and edit-address requests through MallModel and reports the outcome to an
 * IEditAddressView. Each method subscribes with an HttpObserver whose onSuccess is empty. The view
 * therefore hears only through onError: code 1 is passed on as success, and any other code as an
 * error. Views are reached through view?, so nothing is called when none is attached.
 */
package com.bribemex.pethome.module.main.mine.setting.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver
import org.json.JSONObject

class EditAddressPresenter: BasePresenter<IEditAddressView, MallModel>(){


    override fun initModel(): MallModel {
        return MallModel()
    }


    fun addAddress(jsonObject: JSONObject){
        modelSelf.addAddress(jsonObject).subscribe(object: HttpObserver<Any>(){
            // Empty, so a response that arrives here never notifies the view.
            override fun onSuccess(msg: String?, t: Any) {

            }

            // Code 1 reaches the view as onSuccess; any other code, null included, is forwarded
            // with its message.
            override fun onError(errorCode: Int?, errMessage: String?) {
                when (errorCode) {
                    1 -> {
                        view?.onSuccess()
                    }
                    else -> {
                        view?.onError(errorCode, errMessage)
                    }
                }
            }

        })
    }

    fun editAddress(jsonObject: JSONObject){
        modelSelf.editAddress(jsonObject).subscribe(object : HttpObserver<Any>(){
            override fun onSuccess(msg: String?, t: Any) {

            }

            // Same mapping as addAddress: code 1 means saved, and everything else is an error.
            override fun onError(errorCode: Int?, errMessage: String?) {
                when (errorCode) {
                    1 -> {
                        view?.onSuccess()
                    }
                    else -> {
                        view?.onError(errorCode, errMessage)
                    }
                }
            }

        })
    }
}
