/*
 * Fetches the detail of one foster hospital through FosterModel. The presenter sends the hospital
 * id as a JSON body and passes the parsed detail bean or the error code and message to the
 * attached IFosterIntroView.
 */
package com.bribemex.pethome.module.foster.presenter

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.FosterHospitalDetailBean
import com.bribemex.pethome.model.FosterModel
import com.bribemex.pethome.module.foster.view.IFosterIntroView
import com.bribemex.pethome.net.util.HttpObserver
import org.json.JSONObject

class FosterIntroPresenter : BasePresenter<IFosterIntroView,FosterModel>() {
    override fun initModel(): FosterModel = FosterModel()
    fun getFosterHospitalDetail(hospitalId: Long) {
        // The request body holds just one key, "id", set to the hospital id.
        val obj = JSONObject().apply {
            put("id", hospitalId)
        }
        modelSelf.getFosterHospitalDetail(obj).subscribe(object : HttpObserver<FosterHospitalDetailBean>() {
            override fun onSuccess(msg: String?, t: FosterHospitalDetailBean) {
                // If no view is attached when the response arrives, the result is dropped.
                view?.onSuccess(t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode,errMessage)
            }
        })
    }


}
