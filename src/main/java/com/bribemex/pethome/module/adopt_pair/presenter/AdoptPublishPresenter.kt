/*
 * Publishes an adoption post and fills the region picker for the publish screen. addAdoptBlog
 * first uploads the chosen pictures through SysModel. It then writes the returned URLs into the
 * post JSON, sends it through AdoptModel and reports success or failure to the view.
 * initAreaDialogData loads the three-level region lists; when they arrive it hands them to the
 * AreaDialog, closes the activity's wait dialog and shows the picker.
 */
package com.bribemex.pethome.module.adopt_pair.presenter

import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.model.AdoptModel
import com.bribemex.pethome.module.adopt_pair.activity.AdoptPublishActivity
import com.bribemex.pethome.module.adopt_pair.view.IAdoptPublishView
import com.bribemex.pethome.module.common.model.SysModel
import com.bribemex.pethome.module.common.widget.AreaDialog
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

class AdoptPublishPresenter : BasePresenter<IAdoptPublishView, AdoptModel>() {

    val sysModel = SysModel()

    override fun initModel(): AdoptModel {
        return AdoptModel()
    }

    /**
     * With no pictures nothing is uploaded or posted, and the view gets no callback.
     */
    fun addAdoptBlog(jsonObject: JSONObject, pics: ArrayList<LocalMedia>) {
        if (pics.isNotEmpty()) {
            val fileList = ArrayList<File>(pics.size)
            pics.forEach {
                fileList.add(File(it.path))
            }
            sysModel.uploadMediaList(fileList, {
                val picList = JSONArray()
                // Each uploaded URL becomes one {"url": ...} object, so two URLs a and b give
                // [{"url":a},{"url":b}].
                for (index in 0 until it.size) {
                    picList.put(JSONObject().put("url", it[index]))
                }
                jsonObject.put("adoptPetPic", picList)
                modelSelf.addAdoptBlog(jsonObject)
                        .subscribe(object : HttpObserver<Any>() {

                            override fun onSuccess(msg: String?, t: Any) {
                                view?.onSuccess()
                            }

                            override fun onError(errorCode: Int?, errMessage: String?) {
                                //错误码 1 按成功处理
                                if (errorCode == 1) {
                                    view?.onSuccess()
                                } else {
                                    view?.onError()
                                }
                            }

                        })
            }, {
                // An upload failure only shows a toast; the post is not sent and the view is not
                // told.
                toast(it)
            })
        }

    }


    fun initAreaDialogData(areaDialog: AreaDialog?) {
        sysModel.getThreeCities(object : SysModel.ThreeCitiesListener {
            override fun onThreeCities(pList: ArrayList<ThreeRegionBean>, cList: ArrayList<ArrayList<ThreeRegionBean>>, aList: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>) {
                // The region lists go into the dialog first. Then the wait dialog is closed and
                // the picker is shown. The activity used is the dialog's context, or the view when
                // the dialog is null, and it must be an AdoptPublishActivity or the cast throws.
                areaDialog?.setLinkData(pList, cList, aList)
                ((areaDialog?.context ?: view) as AdoptPublishActivity).dismissWaitDialog()
                areaDialog?.show()
            }

            // On failure the wait dialog is closed the same way, but the picker is not shown.
            override fun onThreeCitiesFail(errMessage: String?) {
                ((areaDialog?.context ?: view) as AdoptPublishActivity).dismissWaitDialog()
            }
        })
    }
}
