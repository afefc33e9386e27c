/*
 * Drives the merchant entry screen: it loads three-level region data into an area picker and
 * submits the entry form. Submission serializes the form bean to JSON, uploads the shop photos and
 * then the license photos, and attaches each URL list. It then posts the result through the
 * MineModel. Results reach the screen through IEntryView.onSuccess or onError.
 */
package com.bribemex.pethome.module.main.mine.business.mvp

import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.bean.postbean.EntryBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.common.model.SysModel
import com.bribemex.pethome.module.common.widget.AreaDialog
import com.bribemex.pethome.module.main.mine.business.EntryActivity
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toJson
import org.json.JSONArray
import org.json.JSONObject

class EntryPresenter : BasePresenter<IEntryView, MineModel>() {
    /**
     * Separate from modelSelf; handles region data and file uploads, while modelSelf sends the
     * entry request.
     */
    val sysModel = SysModel()
    override fun initModel(): MineModel = MineModel()

    //初始化地区选择
    fun initAreaDialogData(areaDialog: AreaDialog) {
    // Both callbacks cast the dialog's context to EntryActivity, so the dialog must be built with
    // that activity; only success fills and shows it.
    sysModel.getThreeCities(object :SysModel.ThreeCitiesListener{
        override fun onThreeCities(
            pList: ArrayList<ThreeRegionBean>,
            cList: ArrayList<ArrayList<ThreeRegionBean>>,
            aList: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>
        ) {
            (areaDialog.context as EntryActivity).dismissWaitDialog()
            areaDialog.setLinkData(pList, cList, aList)
            areaDialog.show()
        }

        override fun onThreeCitiesFail(errMessage: String?) {
            (areaDialog.context as EntryActivity).dismissWaitDialog()
        }

    })
    }

    /**
     * 商家入驻
     * */
    fun businessEntry(shopPhotoMediaList:ArrayList<LocalMedia>,businessLicenseMediaList:ArrayList<LocalMedia>,entryBean: EntryBean){
        // The bean's JSON is the base object; the two picture lists are added to it after upload.
        val jsonObject = JSONObject(toJson(entryBean))
        // Uploads use each item's compressPath.
        val shopPicFiles = shopPhotoMediaList.map {java.io.File(it.compressPath) }
        val licenseFiles = businessLicenseMediaList.map {java.io.File(it.compressPath) }
        // License photos upload only after shop photos succeed; a failure at either stage reports
        // the same message and stops.
        sysModel.uploadMediaList(shopPicFiles,onSuccess = {pics ->
            val shopJson = JSONArray()
            pics.forEach {
                // Each URL is wrapped as an object with a single "url" field, in upload result
                // order.
                shopJson.put(JSONObject().put("url",it))
            }
            jsonObject.put("storePicList", shopJson)
            sysModel.uploadMediaList(licenseFiles,onSuccess = {licenses ->
                val licenseJson = JSONArray()
                licenses.forEach {
                    licenseJson.put(JSONObject().put("url",it))
                }
                jsonObject.put("businessPicList", licenseJson)
                modelSelf.businessEntry(jsonObject)
                    .subscribe(object :HttpObserver<Any>(){
                        override fun onSuccess(msg: String?, t: Any) {
                        }

                        // Error code 1 is forwarded as a completed entry to onSuccess; any other
                        // code passes its message to onError.
                        override fun onError(errorCode: Int?, errMessage: String?) {
                            when(errorCode){
                                1 ->{
                                    view?.onSuccess()
                                }
                                else ->{
                                    view?.onError(errMessage)
                                }
                            }
                        }

                    })
            }, onError = {
                view?.onError("上传图片失败")
            })
        },onError = {
            view?.onError("上传图片失败")
        })

    }
}
