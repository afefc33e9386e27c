/*
 * Publishes a pairing post in two steps: it uploads the chosen local pictures through SysModel,
 * then puts the returned URLs into the caller's JSON and submits it through PairModel. The result
 * is reported to the bound IPairPublishView. It also loads three-level region data into an
 * AreaDialog and closes the activity's wait dialog whether that load succeeds or fails.
 */
package com.bribemex.pethome.module.adopt_pair.presenter

import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.model.PairModel
import com.bribemex.pethome.module.adopt_pair.activity.PairPublishActivity
import com.bribemex.pethome.module.adopt_pair.view.IPairPublishView
import com.bribemex.pethome.module.common.model.SysModel
import com.bribemex.pethome.module.common.widget.AreaDialog
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class PairPublishPresenter : BasePresenter<IPairPublishView, PairModel>() {

    /**
     * Used for picture upload and region lookup, while modelSelf (the PairModel from initModel)
     * sends the post itself.
     */
    val sysModel = SysModel()

    override fun initModel(): PairModel {
        return PairModel()
    }

    //先上传全部图片，全部成功后再把图片地址随配对信息一起提交
    fun publishPairBlog(jsonObject: JSONObject, pics: ArrayList<LocalMedia>) {
        if (pics.isNotEmpty()) {
            // Each selected picture's path becomes a File, keeping the selection order.
            var files = pics.map {
                File(it.path)
            }
            sysModel.uploadMediaList(files, onSuccess = {
                val array = JSONArray()
                for (index in 0 until it.size) {
                    // Each URL is wrapped as its own object, so two URLs a and b become
                    // [{"url":a},{"url":b}] under "pairPetPic" in the caller's jsonObject.
                    val obj = JSONObject()
                    obj.put("url",it[index])
                    array.put(obj)
                }
                jsonObject.put("pairPetPic",array)
                modelSelf.publishPairBlog(jsonObject)
                    .subscribe(object : HttpObserver<Any>() {
                        override fun onSuccess(msg: String?, t: Any) {
                            view?.onSuccess()
                        }

                        override fun onError(errorCode: Int?, errMessage: String?) {
                            when (errorCode) {
                                // Error code 1 is reported to the view as success, like a normal
                                // success response.
                                1 -> view?.onSuccess()
                                else -> view?.onError()
                            }
                        }
                    })
            }, onError = {
                toast(it)
            })
        }
    }

    fun initAreaDialogData(areaDialog: AreaDialog?) {
        sysModel.getThreeCities(object : SysModel.ThreeCitiesListener {
            override fun onThreeCities(
                pList: ArrayList<ThreeRegionBean>,
                cList: ArrayList<ArrayList<ThreeRegionBean>>,
                aList: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>
            ) {
                // Province, city and area lists are set before the dialog is shown, so it opens
                // already filled.
                areaDialog?.setLinkData(pList, cList, aList)
                ((areaDialog?.context ?: view) as PairPublishActivity).dismissWaitDialog()
                areaDialog?.show()
            }

            override fun onThreeCitiesFail(errMessage: String?) {
                ((areaDialog?.context ?: view) as PairPublishActivity).dismissWaitDialog()
            }

        })
    }
}
