/*
 * Loads the full result of one appraisal. The caller's JSON query goes to
 * AppraisalModel.getOnePetAuthenticate, and the parsed AppraisalResultBean goes to the attached
 * IAppraisalResultView together with the server message. Failures go to the view's onError.
 */
package com.bribemex.pethome.module.appraisal.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.AppraisalResultBean
import com.bribemex.pethome.model.AppraisalModel
import com.bribemex.pethome.net.util.HttpObserver
import org.json.JSONObject

class AppraisalResultPresenter : BasePresenter<IAppraisalResultView, AppraisalModel>() {

    override fun initModel(): AppraisalModel {
        return AppraisalModel()
    }

    /**
     * The caller builds the whole request body, and this method adds nothing to it.
     */
    fun getOnePetAuthenticate(jsonObject: JSONObject) {
        modelSelf.getOnePetAuthenticate(jsonObject).subscribe(object : HttpObserver<AppraisalResultBean>() {
            override fun onSuccess(msg: String?, t: AppraisalResultBean) {
                view?.onSuccess(msg, t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }
        })
    }

}
