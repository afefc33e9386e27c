/*
 * Shows an order's goods and paid amount, collects a goods-status choice, a reason choice, a text
 * explanation and picked images, then submits them. Two sheet dialogs write the chosen status
 * position and reason text into fields and labels, while the image picker's result flows through
 * the mediaList LiveData into the grid adapter. Submitting first validates every input with
 * checkTuikuan, then uploads the images through OSSUtil under random names. Only after that upload
 * succeeds does it call RetrofitManager.tuikuan with the uploaded file beans. A wait dialog spans
 * both network steps and is dismissed either on success, which finishes the activity, or on any
 * error, which shows a toast.
 */
package com.bribemex.pethome.module.mall.activity.aftersales

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.module.common.adapter.MediaSelectAdapter
import com.bribemex.pethome.module.common.widget.HuowuZhuangtaiDialog
import com.bribemex.pethome.module.common.widget.TuikuanYuanyinDialog
import com.bribemex.pethome.module.mall.activity.aftersales.bean.AfterSalesSelectBean
import com.bribemex.pethome.net.oss.OSSUtil
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.FileBean
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.custom.BaseSheetDialog
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_aftersales_tuikuan.*
import java.util.ArrayList
import java.util.UUID

class TuikuanActivity : BaseActivity(), View.OnClickListener {

    private lateinit var toolBar: SimpleToolBar

    /**
     * Filled from the intent's "bean" extra by the ARouter syringe class and stays null when the
     * extra is absent; initGoods and the submit call both read it null-safely.
     */
    @JvmField
    var bean: AfterSalesSelectBean? = null

    private lateinit var huowuDialog: BaseSheetDialog
    private lateinit var yuanyinDialog: BaseSheetDialog
    /**
     * Null until a goods status is picked, then holds the picked row's position, which is sent as
     * the status code; checkTuikuan blocks submission while either of these two fields is null.
     */
    var HuowuZhuangtaiCode: Int? = null
    var TuikuanYuanyinData: String? = null
    private val selectAdapter = MediaSelectAdapter(R.layout.item_select_media2)
    /**
     * Holds the currently picked images; only onActivityResult writes it, and each result replaces
     * the whole list rather than appending to it.
     */
    private val mediaList = MutableLiveData<List<LocalMedia>>()

    val ossUtil = OSSUtil()

    override fun setContentId(): Int {
        return R.layout.activity_aftersales_tuikuan;
    }


    override fun onCreated() {
        initToolBar()
        initRecyclerView()
        initOtherView()
        // The OSS client is initialised here, before any submit click can reach
        // uploadFilesByAliOSS.
        ossUtil.initOSS(this)
        // The observer is bound to this activity's lifecycle, so adapter updates stop once it is
        // destroyed.
        mediaList.observe(this, Observer {
            selectAdapter.setNewData(it)
        })
    }

    private fun initOtherView() {
        huowuDialog = HuowuZhuangtaiDialog(this)
        (huowuDialog as HuowuZhuangtaiDialog).setSelectListener(object : HuowuZhuangtaiDialog.OnSelectListener {
            override fun onSelect(position: Int, data: String) {
                HuowuZhuangtaiCode = position
                tv_huowuzhuangtai.text = data
            }
        })
        yuanyinDialog = TuikuanYuanyinDialog(this)
        (yuanyinDialog as TuikuanYuanyinDialog).setSelectListener(object : TuikuanYuanyinDialog.OnSelectListener {
            override fun onSelect(data: String) {
                TuikuanYuanyinData = data
                tv_tuikuanyuanyin.text = data
            }
        })

    }

    override fun initEvent() {
        initGoods()
        bt_huowu.setOnClickListener(this)
        bt_tuihuo.setOnClickListener(this)
        bt_tijiaotuikuan.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == bt_huowu) {

            huowuDialog.show()
        } else if (v == bt_tuihuo) {

            yuanyinDialog.show()
        } else if (v == bt_tijiaotuikuan) {
            if (checkTuikuan()) {
                // The wait dialog opens before the upload and stays up until the server call ends
                // or either step fails.
                showWaitDialog("正在提交", false)
                val fileBeans = ArrayList<FileBean>()
                // The list is non-empty here because checkTuikuan rejects an empty one; each image
                // gets a fresh UUID with its dashes stripped (32 hex characters) as its upload
                // name.
                mediaList.value?.forEach {
                    fileBeans.add(FileBean().apply { setPath2AliOSS(it.path, UUID.randomUUID().toString().replace("-", "")) })
                }
                ossUtil.uploadFilesByAliOSS(fileBeans, object : OSSUtil.IFileWorkCallback{
                    override fun onSuccess(fileBean: FileBean?) {

                    }

                    // Runs only after the upload step reports the whole list; the uploaded
                    // fileBeans, not the local paths, are what the server request receives.
                    override fun onSuccess(fileBeans: List<FileBean>) {
                        RetrofitManager.tuikuan(
                            bean?.orderId,
                            HuowuZhuangtaiCode,
                            TuikuanYuanyinData,
                            1,
                            et_tuikuanshuoming?.text.toString().trim(),
                            null,
                            fileBeans
                        ).subscribe(object : HttpObserver<Any>() {
                            override fun onSuccess(msg: String?, data: Any) {
                                dismissWaitDialog()
                                finish()
                            }

                            override fun onError(errorCode: Int?, errMessage: String?) {
                                // an error code of 1 is handled as a successful submission
                                if (errorCode == 1) {
                                    onSuccess(errMessage, Any())
                                } else {
                                    dismissWaitDialog()
                                    toast(errMessage)
                                }
                            }
                        })
                    }

                    override fun onError(errorMessage: String?) {
                        toast(errorMessage)
                        dismissWaitDialog()
                    }

                })
            }


        }
    }

    private fun checkTuikuan(): Boolean {
        if (HuowuZhuangtaiCode == null) {
            toast("请选择货物状态")
            return false
        }
        if (TuikuanYuanyinData == null) {
            toast("请选择退款原因")
            return false
        }
        if (et_tuikuanshuoming?.text.toString().trim().isNullOrEmpty()) {
            toast("请填写退款说明")
            return false
        }
        if (mediaList.value.isNullOrEmpty()) {
            toast("请选择图片")
            return false
        }
        return true
    }

    private fun initRecyclerView() {
        rv_images.layoutManager = GridLayoutManager(this, 3)
        rv_images.adapter = selectAdapter
        selectAdapter.setBlankClick({
            // The current list is passed in as the existing selection; request code 188 must match
            // the check in onActivityResult.
            MediaUtil.selectPhoto(this@TuikuanActivity, 3, selectList = mediaList.value)
                .enableCrop(false)
                .forResult(188)
        })
    }

    private fun initGoods() {
        // Clearing first keeps repeated calls from duplicating the goods rows.
        goods_zone.removeAllViews()

        bean?.goods?.forEach {
            val layout = View.inflate(this, R.layout.item_orderdetail_goods, null)
            val iv_goods_image: QMUIRadiusImageView = layout.findViewById(R.id.iv_goods_image)
            val goods_title: TextView = layout.findViewById(R.id.goods_title)
            val goods_spec: TextView = layout.findViewById(R.id.goods_spec)
            val goods_price: TextView = layout.findViewById(R.id.goods_price)
            val goods_count: TextView = layout.findViewById(R.id.goods_count)
            Glide.with(this).load(it?.goodsImage).into(iv_goods_image)
            goods_title.text = it?.goodsTitle
            // Spec and colour share one line separated by a space, for example "500g red".
            goods_spec.text = "${it?.goodsSpec} ${it?.goodsColor}"
            goods_price.text = it?.goodsPrice
            goods_count.text = "x${it?.goodsCount}"
            goods_zone.addView(layout)
        }
        aftersales_paymoney.text = "￥${bean?.payMoney}"

    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java, false)
        toolBar.titleTv.text = "申请退款"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored, which leaves the earlier
        // selection in place.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            val result = PictureSelector.obtainMultipleResult(data)
            // postValue hands the list to the main thread, where the observer registered in
            // onCreated resets the adapter's data.
            mediaList.postValue(result)
        }
    }
}
