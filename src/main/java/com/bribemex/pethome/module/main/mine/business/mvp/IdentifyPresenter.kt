/*
 * Sends identification data through MineModel and uploads images through a separate SysModel,
 * passing every outcome to the bound IIdentifyView. A server reply with code 1 reaches the
 * observer's onError handler and is reported to the view as success, so the observer's onSuccess
 * is left empty.
 */
package com.bribemex.pethome.module.main.mine.business.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.common.model.SysModel
import com.bribemex.pethome.net.util.HttpObserver
import java.io.File
import org.json.JSONObject

class IdentifyPresenter : BasePresenter<IIdentifyView, MineModel>() {
    val sysModel = SysModel()

    override fun initModel(): MineModel = MineModel()

    fun identify(jsonObject: JSONObject) {
        modelSelf.identify(jsonObject).subscribe(object : HttpObserver<Any>() {
            override fun onError(errorCode: Int?, errMessage: String?) {
                if(errorCode == 1){ //1 就是请求成功
                    view?.onSuccess()
                }else{
                    view?.onError(errorCode,errMessage)
                }
            }

            override fun onSuccess (msg: String?, t: Any) {

            }

        })
    }

    // 上传图片
    fun uploadFile(file: File, type: Int) {
        // The type argument goes back unchanged to onUploadSuccess, so the view can match the
        // returned string to the upload that produced it.
        sysModel.uploadMedia(file, { s ->
            view?.onUploadSuccess(type, s)
        }) { s ->
            view?.onUploadError(s)
        }
    }
}
