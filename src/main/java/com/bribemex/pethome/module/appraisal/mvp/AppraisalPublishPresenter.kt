/*
 * Publishes an appraisal request. It first uploads the selected local images through SysModel,
 * then adds the returned URLs to the caller's JSON and submits it through AppraisalModel. If the
 * upload fails, nothing is submitted and only a toast shows the message. It also fetches novice
 * text for the view.
 */
package com.bribemex.pethome.module.appraisal.mvp

import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.model.AppraisalModel
import com.bribemex.pethome.module.common.model.SysModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.ArrayList

class AppraisalPublishPresenter : BasePresenter<IAppraisalPublishView, AppraisalModel>() {

    override fun initModel(): AppraisalModel {
        return AppraisalModel()
    }

    /**
     * Separate model used only for media upload, created together with the presenter.
     */
    private val sysModel = SysModel()

    fun addPetAuthenticate(jsonObject: JSONObject, pics: ArrayList<LocalMedia>) {

        // Each LocalMedia path becomes a File. The success callback receives the uploaded URLs.
        sysModel.uploadMediaList(pics.map { File(it.path) }, { urls ->
            val jsonArray = JSONArray()
            urls.forEach {
                jsonArray.put(JSONObject().put("url", it))
            }
            // The caller's jsonObject is changed in place. For example, two URLs a and b add
            // petAuthenticatePic = [{"url":a},{"url":b}] next to its existing fields.
            jsonObject.put("petAuthenticatePic", jsonArray)
            //上传属性
            modelSelf.addPetAuthenticate(jsonObject).subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(msg: String?, t: Any) {
                    view?.onSuccess()
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }

            })

        }, { errMsg ->
            //失败
            toast(errMsg)
        })
    }

    fun getNovice() {
        // The returned string goes straight to onNoviceSuccess. Errors use the same onError path
        // as the submit.
        modelSelf.getNovice().subscribe(object : HttpObserver<String>() {
            override fun onSuccess(msg: String?, t: String) {
                view?.onNoviceSuccess(t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }

}
