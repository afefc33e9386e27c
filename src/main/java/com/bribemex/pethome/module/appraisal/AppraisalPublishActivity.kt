/*
 * Lets the user publish a pet appraisal request. The user picks a cat or dog variety through a
 * bottom dialog and the pet selector, writes a description and chooses up to 9 photos. The request
 * then either goes to the payment screen as an order or is sent free through the presenter. The
 * fields appraiserId, price and petAppraiserId are filled from the launching Intent by the
 * autowired injector. price sets the publish button label and also decides which path publish
 * takes. onActivityResult fills varietyId and pics, and the presenter answers through
 * onNoviceSuccess, onSuccess and onError.
 */
package com.bribemex.pethome.module.appraisal

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.entity.JiandingBean
import com.bribemex.pethome.bean.entity.OrderType
import com.bribemex.pethome.bean.entity.PayBean
import com.bribemex.pethome.bean.entity.SeekPetPic
import com.bribemex.pethome.model.AppraisalModel
import com.bribemex.pethome.module.appraisal.mvp.AppraisalPublishPresenter
import com.bribemex.pethome.module.appraisal.mvp.IAppraisalPublishView
import com.bribemex.pethome.module.common.adapter.MediaSelectAdapter
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_appraisal_publish.*

import org.json.JSONObject
import com.bribemex.pethome.module.common.pet.PetSelectActivity

/**
 * 发布宠物鉴定
 */
class AppraisalPublishActivity : BaseMVPActivity<IAppraisalPublishView, AppraisalModel, AppraisalPublishPresenter>(), IAppraisalPublishView, View.OnClickListener {

    @JvmField
    var appraiserId :String? = null

    @JvmField
    var price :String? = null

    @JvmField
    var petAppraiserId :String? = null

    private var newNeedDialog: AlertDialog? = null
    private var selectTypeDialog: Dialog? = null
    /**
     * -1 means no variety has been chosen yet. publish refuses to continue until onActivityResult
     * replaces it with the id returned by the pet selector.
     */
    private var varietyId = -1
    /**
     * Holds the photos currently chosen. They are passed back to the picker as its preselection,
     * so reopening it keeps earlier choices. The whole list is replaced on each picker result.
     */
    private var pics = ArrayList<LocalMedia>()
    private val adapter = MediaSelectAdapter(R.layout.item_select_media)

    override fun initPresenter(): AppraisalPublishPresenter {
        return AppraisalPublishPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    override fun initEvent() {
        initToolbar()
        initView()
        initListener()
    }

    private fun initView() {

        rv_pics.adapter = adapter
        rv_pics.layoutManager = GridLayoutManager(this, 3)
        // Tapping the blank grid cell opens the picker with a limit of 9 and cropping off. 188 is
        // the request code that onActivityResult matches.
        adapter.setBlankClick({
            MediaUtil.selectPhoto(this, 9, selectList = pics)
                    .enableCrop(false)
                    .forResult(188)
        })
        if (!price.isNullOrEmpty()){
            // compareTo ignores scale, so "0" and "0.00" both count as zero and show 免费. A price
            // of "9.9" gives the label 发布(9.9元).
            val pricePublish = if (BigDecimal(price!!).compareTo(BigDecimal(0)) == 0) "免费" else ("$price"+"元")
            tv_publish.text = "发布($pricePublish)"
        }
    }

    private fun initListener() {
        qrb_select_type.setOnClickListener(this)
        tv_publish.setOnClickListener(this)

        fl_new_need.setOnClickListener {
            // The image URL comes back in onNoviceSuccess.
            presenter.getNovice()
        }
    }

    override fun onNoviceSuccess(t: String) {
        dismissWaitDialog()

        val bundle = Bundle()
        bundle.putString("title","新手必读")
        bundle.putString("imageUrl",t)

        // Opens the /main/image route with the returned URL and the title 新手必读.
        ARouter.getInstance().build("/main/image").with(bundle).navigation()
    }

    /**
     * Builds the variety-type dialog as a full-width sheet at the bottom with a transparent
     * background. Its three views send clicks to onClick, which matches them by identity. The
     * dialog is kept in selectTypeDialog so later taps reuse it instead of building another.
     */
    private fun initDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_appraisal_pet_type)
        val win = dialog.window
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        win?.attributes?.apply {
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
            windowAnimations = R.anim.anim_slide_in_bottom
        }

        dialog.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(this)
        dialog.findViewById<ConstraintLayout>(R.id.cl_cat).setOnClickListener(this)
        dialog.findViewById<ConstraintLayout>(R.id.cl_dog).setOnClickListener(this)
        dialog.show()
        selectTypeDialog = dialog
    }

    override fun onClick(v: View?) {
        // Branches match by view identity. Before the dialog exists, its branches evaluate to null
        // and so match no clicked view.
        when(v){
            qrb_select_type -> {
                // Shows the existing dialog if there is one; otherwise initDialog builds and shows
                // it.
                selectTypeDialog?.run {
                    show()
                }?: initDialog()
            }
            selectTypeDialog?.findViewById<ImageView>(R.id.iv_cancel) -> {
                selectTypeDialog?.dismiss()
            }
            selectTypeDialog?.findViewById<ConstraintLayout>(R.id.cl_cat) -> {
                // The cat card sends pid "1" and the dog card pid "2". The selector's result
                // returns under SELECT_PET_REQUEST.
                ARouter.getInstance().build("/select/pet").withString("pid", "1").navigation(this,PetSelectActivity.SELECT_PET_REQUEST)
                selectTypeDialog?.dismiss()
            }
            selectTypeDialog?.findViewById<ConstraintLayout>(R.id.cl_dog) -> {
                ARouter.getInstance().build("/select/pet").withString("pid", "2").navigation(this,PetSelectActivity.SELECT_PET_REQUEST)
                selectTypeDialog?.dismiss()
            }
            tv_publish -> {
                publish()
            }
        }
    }

    /**
     * Checks variety, description and at least one photo in that order, and stops with a toast at
     * the first failure. A nonzero price builds a PayBean and opens the payment screen instead of
     * calling the presenter. A null, empty or zero price posts directly with type 0.
     */
    fun publish(){
        if (varietyId == -1){
            this.toast("请选择宠物品种")
            return
        }
        if (et_detail.text.isEmpty()){
            this.toast("请添加内容")
            return
        }
        if (pics.size < 1){
            this.toast("请选择至少1张图片")
            return
        }
        if (!price.isNullOrEmpty() && BigDecimal(price!!).compareTo(BigDecimal(0)) != 0){
            val list = ArrayList<SeekPetPic>()
            pics.forEach {
                list.add(SeekPetPic("0",it.path))
            }
            // The order carries the price string as given, the variety id as a string and the
            // description. appraiserId and petAppraiserId become "0" when absent.
            val payData = PayBean(OrderType.宠物鉴定,
                    "宠物鉴定支付",
                    price?:"0.00",
                    "",
                    JiandingBean(varietyId.toString(),et_detail.text.toString(),"1",appraiserId?:"0",petAppraiserId?:"0",list)
            )
            ARouter.getInstance().build("/mine/pay/select.")
                    .withParcelable("data",payData)
                    .navigation()
            return
        }
        // For the free path, JSONObject.put removes the appraiserId key when the value is null.
        // The photos go to the presenter separately from this JSON.
        val param = JSONObject().apply {
            put("varietyId",varietyId)
            put("detail",et_detail.text.toString())
            put("type",0)//免费
            put("appraiserId",appraiserId)
        }
        // The wait dialog is closed again in onSuccess or onError.
        showWaitDialog("发布中..")
        presenter.addPetAuthenticate(param,pics)
    }

    override fun onSuccess() {
        dismissWaitDialog()
        this.toast("发布成功")
        finish()
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        this.toast(errMessage)
    }

    override fun setContentId(): Int {
        return R.layout.activity_appraisal_publish
    }

    private fun initToolbar() {
        val toolbar = setToolBar(SimpleToolBar::class.java)
        toolbar.titleTv.text = "发布鉴定"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored, so varietyId and pics keep their earlier values.
        if (resultCode == RESULT_OK){
            when(requestCode){
                PetSelectActivity.SELECT_PET_REQUEST -> {
                    //宠物品种选择
                    qrb_select_type.text = data?.getStringExtra("name")
                    varietyId = data?.getStringExtra("id")?.toInt()!!
                }

                188 -> {
                    // The picker result replaces both the grid contents and pics, so the next
                    // picker opens with this selection.
                    val list = PictureSelector.obtainMultipleResult(data)
                    adapter.setNewData(list)
                    pics = list as ArrayList<LocalMedia>
                }
            }
        }
    }
}
