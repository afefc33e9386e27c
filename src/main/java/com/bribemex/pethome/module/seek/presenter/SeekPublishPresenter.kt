/*
 * Backs the seek-publish screen: it loads three-level region lists for pickers, loads reward
 * amounts, publishes a seek post and pays for an order. Publishing shows a dialog, optionally
 * uploads attached media through SysModel before posting through SeekModel, and each outcome of
 * that chain ends by dismissing the dialog. Payment goes through OrderModel: createOrder posts the
 * JSON, then passes the returned order string to startPay.
 */
package com.bribemex.pethome.module.seek.presenter

import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.FileEntity
import com.bribemex.pethome.bean.netbean.SeekRewardMoney
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.bean.postbean.SeekPublishPost
import com.bribemex.pethome.model.OrderModel
import com.bribemex.pethome.model.SeekModel
import com.bribemex.pethome.module.common.model.SysModel
import com.bribemex.pethome.module.seek.view.ISeekPublishView
import com.bribemex.pethome.net.util.HttpObserver
import java.io.File
import org.json.JSONObject

class SeekPublishPresenter : BasePresenter<ISeekPublishView, SeekModel>() {

    /**
     * Region and upload calls use sysModel, order and payment calls use orderModel, and seek
     * requests use the base modelSelf.
     */
    private val sysModel = SysModel()
    private val orderModel = OrderModel()

    override fun initModel(): SeekModel {
        return SeekModel()
    }

    fun getThreeRegion() {
        sysModel.getThreeCities(object : SysModel.ThreeCitiesListener {
            override fun onThreeCities(
                pList: ArrayList<ThreeRegionBean>,
                cList: ArrayList<ArrayList<ThreeRegionBean>>,
                aList: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>
            ) {
                view?.onThreeCities(pList, cList, aList)
            }

            override fun onThreeCitiesFail(errMessage: String?) {
                // The region callback carries no code, so the view receives null for it.
                view?.onError(null, errMessage)
            }
        })
    }

    fun addSeekBlog(postBean: SeekPublishPost, mediaList: List<LocalMedia>?) {
        // The dialog is shown before any work; the upload-failure path and both outcomes of the
        // post dismiss it.
        view?.showDialog()
        // A null or empty list skips the upload and posts straight away.
        if (mediaList != null && mediaList.isNotEmpty()) {
            // Upload the media first, then publish with the returned URLs
            sysModel.uploadMediaList(mediaList.map { File(it.path) }, { urlList ->
                postBean.seekPetPic = urlList.map { FileEntity(it, 0) }
                // The post is sent only after the upload succeeds, so it already carries
                // seekPetPic built from the returned URLs, each wrapped as FileEntity(url, 0).
                addSeekBlog(postBean)
            }, {
                // An upload failure only closes the dialog: no post is sent and the view gets no
                // error callback.
                view?.dismissDialog()
            })
        } else {
            addSeekBlog(postBean)
        }
    }

    /**
     * Sends the post itself, either directly or after the upload, and reports the returned string
     * to the view.
     */
    private fun addSeekBlog(postBean: SeekPublishPost) {
        modelSelf.addSeekBlog(postBean)
            .subscribe(object : HttpObserver<String>() {
                override fun onSuccess(msg: String?, t: String) {
                    view?.dismissDialog()
                    view?.onAddSeekBlogSuccess(t)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.dismissDialog()
                    view?.onError(errorCode, errMessage)
                }
            })
    }

    fun getSeekMoneyList() {
        modelSelf.getSeekMoneyList()
            .subscribe(object : HttpObserver<ArrayList<SeekRewardMoney>>() {
                override fun onSuccess(msg: String?, t: ArrayList<SeekRewardMoney>) {
                    view?.onMoneyListSuccess(t)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }
            })
    }

    fun createOrder(jsonObject: JSONObject) {
        orderModel.createFindOrder(jsonObject)
            .subscribe(object : HttpObserver<String>() {
                override fun onSuccess(msg: String?, t: String) {
                    // A created order chains straight into startPay with the order string returned
                    // by the server.
                    startPay(t)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }
            })
    }

    fun startPay(orderInfo: String) {
        // The attached view is cast to AppCompatActivity, so this requires a view that is an
        // AppCompatActivity.
        orderModel.startAliPay(orderInfo, view as AppCompatActivity,
            object : OrderModel.OnAliPayResult {
                override fun onResult(msg: String) {
                    // The payment result message is forwarded to the view unchanged.
                    view?.onPayResult(msg)
                }
            })
    }
}
