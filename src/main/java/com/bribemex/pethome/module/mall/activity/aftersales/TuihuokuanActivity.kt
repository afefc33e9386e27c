/*
 * Collects a return-and-refund or exchange request for one order and submits it. The goods list
 * and total are filled from bean, so bean must be set before initEvent runs. The chosen photos
 * live in mediaList. The picker result in onActivityResult feeds it, and an observer mirrors it
 * into the grid adapter. On submit, checkTuikuan checks the reason, the description and the
 * photos. The photos are then uploaded to OSS, and only after that upload succeeds is the
 * after-sale request sent with the returned file beans and type.
 */
package com.bribemex.pethome.module.mall.activity.aftersales

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.module.common.adapter.MediaSelectAdapter
import com.bribemex.pethome.module.common.widget.TuikuanYuanyinDialog
import com.bribemex.pethome.module.mall.activity.aftersales.bean.AfterSalesSelectBean
import com.bribemex.pethome.net.oss.OSSUtil
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.FileBean
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.widget.custom.BaseSheetDialog
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import java.util.UUID

/** The return form; [type] is the after-sale type it submits (3 return and refund, 2 exchange: [HuanhuoActivity]). */
open class TuihuokuanActivity(private val type: Int = 3) : BaseActivity(), View.OnClickListener {
    /**
     * Order being handled. Its orderId, goods and payMoney feed the form and the request, and it
     * is set from the "bean" intent extra by the injector class.
     */
    @JvmField
    var bean: AfterSalesSelectBean? = null

    private lateinit var yuanyinDialog: BaseSheetDialog
    /**
     * Reason picked in the dialog. It stays null until a pick is made, and checkTuikuan rejects
     * null.
     */
    private var TuikuanYuanyinData: String? = null
    private val selectAdapter = MediaSelectAdapter(R.layout.item_select_media2)
    /**
     * Holds the chosen photos for the picker's preselection, for validation and for upload. It
     * stays null until the first picker result.
     */
    private val mediaList = MutableLiveData<List<LocalMedia>>()
    private lateinit var toolBar: SimpleToolBar

    override fun setContentId(): Int {
        return R.layout.activity_aftersales_tuihuanhuo
    }

    override fun onCreated() {
        initToolBar()
        initRecyclerView()
        initOtherView()
        // OSS has to be initialised here, before any submit calls uploadFilesByAliOSS.
        ossUtil.initOSS(this)
        // The observer is tied to this activity's lifecycle. Every posted list replaces the grid's
        // data.
        mediaList.observe(this, Observer { mediaList: List<LocalMedia> ->
            selectAdapter.setNewData(
                mediaList
            )
        })
    }

    /**
     * This property is set at construction, so it exists before onCreated calls initOSS.
     */
    val ossUtil = OSSUtil()
    private fun initOtherView() {
        yuanyinDialog = TuikuanYuanyinDialog(this)
        (yuanyinDialog as TuikuanYuanyinDialog).setSelectListener(object :
            TuikuanYuanyinDialog.OnSelectListener {
            override fun onSelect(data: String) {
                // Kept for the request body and also shown in the reason row.
                this@TuihuokuanActivity.TuikuanYuanyinData = data
                findViewById<TextView>(R.id.tv_tuikuanyuanyin).text = data
            }

        })
    }

    override fun initEvent() {
        initGoods()
        findViewById<ConstraintLayout>(R.id.bt_tuihuo).setOnClickListener(this)
        findViewById<QMUIRoundButton>(R.id.bt_tijiaotuikuan).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Clicks are matched by comparing the view with the laid-out views by identity.
        if (v == findViewById<ConstraintLayout>(R.id.bt_tuihuo)) {
            yuanyinDialog.show()
        } else if (v == findViewById<QMUIRoundButton>(R.id.bt_tijiaotuikuan)) {
            if (checkTuikuan()) {
                // The dialog cannot be cancelled. Every outcome path below dismisses it.
                showWaitDialog("正在提交", false)
                val list = ArrayList<FileBean>()
                mediaList.value?.forEach {
                    val fileBean = FileBean()
                    // Each upload gets a random 32-character name, which is a 36-character UUID
                    // string with its 4 dashes removed.
                    fileBean.setPath2AliOSS(it.path, UUID.randomUUID().toString().replace("-", ""))
                    list.add(fileBean)
                }
                // The request is only sent from this list callback, so it never goes out before
                // the files are on OSS.
                ossUtil.uploadFilesByAliOSS(list, object : OSSUtil.IFileWorkCallback {
                    override fun onSuccess(fileBeans: List<FileBean>) {
                        // The trimmed description, the uploaded file beans, the order id, the
                        // reason and the type are sent together.
                        RetrofitManager.tuikuan(
                            bean?.orderId, null, TuikuanYuanyinData, type,
                            findViewById<AppCompatEditText>(R.id.et_tuikuanshuoming)?.text.toString()
                                .trim(), null, fileBeans
                        )
                            .subscribe(object : HttpObserver<Any>() {
                                // The page closes only after the server accepts the request.
                                override fun onSuccess(msg: String?, t: Any) {
                                    dismissWaitDialog()
                                    finish()
                                }

                                override fun onError(errorCode: Int?, errMessage: String?) {
                                    // error code 1 is handled as a successful submission
                                    if (errorCode == 1) {
                                        onSuccess(errMessage, Any())
                                    } else {
                                        dismissWaitDialog()
                                        toast(errMessage)
                                    }
                                }
                            })
                    }

                    // If the upload fails, nothing is sent and the user stays on the form with the
                    // same photos.
                    override fun onError(errorMessage: String?) {
                        toast(errorMessage)
                        dismissWaitDialog()
                    }

                    override fun onSuccess(fileBean: FileBean?) {
                    }

                })

            }
        }
    }

    private fun checkTuikuan(): Boolean {
        // The checks run in a fixed order: reason, then description, then photos. Only the first
        // failure is toasted.
        if (null == this.TuikuanYuanyinData) {
            toast("请选择退款原因")
            return false
        }
        if (findViewById<AppCompatEditText>(R.id.et_tuikuanshuoming)?.text.toString().trim()
                .isEmpty()
        ) {
            toast("请填写退款说明")
            return false
        }
        // A null or empty list fails here. A null value means the picker was never used.
        if (mediaList.value.isNullOrEmpty()) {
            toast("请选择图片")
            return false
        }
        return true
    }

    private fun initRecyclerView() {
        val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.rv_images)
        // The photo grid has 3 columns.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_images).adapter = selectAdapter
        selectAdapter.setBlankClick({
            // The current selection is passed in so the picker opens with it. The result comes
            // back under request code 188, which onActivityResult checks.
            MediaUtil.selectPhoto(
                this@TuihuokuanActivity,
                3,
                selectList = mediaList.value
            )
                .enableCrop(false)
                .forResult(188)
        })
    }

    private fun initGoods() {
        // Old rows are cleared first, so calling this again does not duplicate the goods.
        findViewById<LinearLayout>(R.id.goods_zone).removeAllViews()

        // Goods elements may be null, so every field is read with a safe call.
        bean?.goods?.forEach {
            View.inflate(this, R.layout.item_orderdetail_goods, null).let { view ->
                val sdv = view.findViewById<QMUIRadiusImageView>(R.id.item_chlid_img)
                val desc = view.findViewById<TextView>(R.id.item_chlid_name)
                val spec = view.findViewById<TextView>(R.id.item_chlid_content)
                val price = view.findViewById<TextView>(R.id.goods_price)
                val count = view.findViewById<TextView>(R.id.goods_count)
                Glide.with(this).load(it?.goodsImage).into(sdv)
                desc.text = it?.goodsTitle
                // Spec and colour are joined with a single space.
                spec.text = it?.goodsSpec + " " + it?.goodsColor
                price.text = it?.goodsPrice
                count.text = "x" + it?.goodsCount

                findViewById<LinearLayout>(R.id.goods_zone).addView(view)
            }
        }
        findViewById<TextView>(R.id.aftersales_paymoney).text = "￥" + bean?.payMoney
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java, false).apply {
            // Type 2 gets the exchange title, and any other type gets the return title.
            this.titleTv.text = if (type == 2) "申请换货" else "申请退货推款"
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request code leaves mediaList unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // A new pick replaces the whole list rather than adding to it. The observer in
                // onCreated updates the grid.
                mediaList.postValue(selectList)
            }
        }
    }
}
