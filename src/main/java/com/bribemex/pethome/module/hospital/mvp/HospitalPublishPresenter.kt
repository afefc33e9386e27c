/*
 * Loads three-level region data into an area dialog and publishes a JSON form, uploading any
 * attached media first. The public publish shows the view's dialog, then uploads files through
 * SysModel when media exist. It adds the returned URLs to the JSON and hands off to the private
 * publish, which posts through the HospitalModel and closes the dialog.
 */
package com.bribemex.pethome.module.hospital.mvp

import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.module.common.model.SysModel
import com.bribemex.pethome.module.common.widget.AreaDialog
import com.bribemex.pethome.module.hospital.HospitalPublishActivity
import com.bribemex.pethome.net.util.HttpObserver
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class HospitalPublishPresenter : BasePresenter<IHospitalPublishView, HospitalModel>() {
    override fun initModel(): HospitalModel {
        return HospitalModel()
    }

    /**
     * Kept apart from the HospitalModel that initModel returns, and used here for region lookup
     * and media upload.
     */
    private val sysModel = SysModel()


    fun initAreaDialogData(areaDialog: AreaDialog) {
        // The area dialog's context must be a HospitalPublishActivity, since both callbacks cast
        // it to close its wait dialog; link data is set only on success.
        sysModel.getThreeCities(object : SysModel.ThreeCitiesListener {
            override fun onThreeCities(
                pList: ArrayList<ThreeRegionBean>,
                cList: ArrayList<ArrayList<ThreeRegionBean>>,
                aList: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>
            ) {
                (areaDialog.context as HospitalPublishActivity).dismissWaitDialog()
                areaDialog.setLinkData(pList, cList, aList)
            }

            override fun onThreeCitiesFail(errMessage: String?) {
                (areaDialog.context as HospitalPublishActivity).dismissWaitDialog()
            }
        })
    }

    fun publish(jsonObject: JSONObject, mediaList: List<LocalMedia>?) {
        view?.showDialog()

        // Null or empty media skips the upload and posts the JSON as it is; the dialog was already
        // shown above.
        if (mediaList.isNullOrEmpty()) {
            publish(jsonObject)
            return
        }

        val fileList = mediaList.map { File(it.path) }

        sysModel.uploadMediaList(fileList, {
            // Each returned URL becomes an object with type 0, so two URLs give
            // [{url:u1,type:0},{url:u2,type:0}] under interrogationPic.
            val array = JSONArray()
            for (i in 0 until it.size) {
                val obj = JSONObject()
                obj.put("url", it[i])
                obj.put("type", 0)
                array.put(obj)
            }

            jsonObject.put("interrogationPic", array)
            publish(jsonObject)
        }, { err ->
            view?.dismissDialog()
            view?.onError(null, err)
        })

    }

    private fun publish(jsonObject: JSONObject) {
        modelSelf.publish(jsonObject).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(msg: String?, t: Any) {}
            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.dismissDialog()
                // The view hears of a successful publish only through this branch, when errorCode
                // is 1, since onSuccess above does nothing.
                if (errorCode == 1) view?.onPublishSuccess()
                else view?.onError(errorCode, errMessage)
            }
        })
    }

}
