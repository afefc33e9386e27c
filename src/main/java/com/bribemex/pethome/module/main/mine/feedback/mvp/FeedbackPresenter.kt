/*
 * Builds a JSON object from the three feedback fields, sends it through MineModel and reports the
 * outcome to the bound IFeedbackView.
 */
package com.bribemex.pethome.module.main.mine.feedback.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.net.util.HttpObserver
import org.json.JSONObject

class FeedbackPresenter : BasePresenter<IFeedbackView, MineModel>(){

    override fun initModel(): MineModel {
        return MineModel()
    }

    fun send(nameStr: String, phoneStr: String, contentStr: String){
        val json = JSONObject().apply {
            put("name", nameStr)
            put("phone", phoneStr)
            put("content", contentStr)
        }
        modelSelf.send(json)
            .subscribe(object : HttpObserver<Any>(){

                override fun onSuccess(msg: String?, t: Any) {
                    view?.onSuccess()
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    // An error with code 1 is reported to the view as success. Any other error
                    // reaches the view with code 1 and the server's message.
                    if (errorCode == 1){
                        view?.onSuccess()
                    }else {
                        view?.onError(1, errMessage)
                    }
                }

            })
    }

}
