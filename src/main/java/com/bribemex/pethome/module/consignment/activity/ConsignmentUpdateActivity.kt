/*
 * Edits an existing consignment order. It loads the order detail by petCheckedId, fills the form,
 * and on publish checks the contact fields and agreement box. It then sends the loaded record back
 * with the edited contact fields through updatePetChecked. A wait dialog covers both the load and
 * the send. The screen closes when either publishing succeeds or the detail fails to load.
 */
package com.bribemex.pethome.module.consignment.activity

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.ConsignmentDetailBean
import com.bribemex.pethome.module.consignment.mvp.ConsignmentModel
import com.bribemex.pethome.module.consignment.mvp.ConsignmentUpdatePresenter
import com.bribemex.pethome.module.consignment.mvp.IConsignmentUpdateView
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.common.toastL
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

import kotlinx.android.synthetic.main.activity_consignment_update.*

import org.json.JSONObject

class ConsignmentUpdateActivity :
    BaseMVPActivity<IConsignmentUpdateView, ConsignmentModel, ConsignmentUpdatePresenter>(),
    IConsignmentUpdateView {
    @JvmField
    var petCheckedId: Long = -1
    /**
     * Assigned only in onDetailSuccess; publish reads it, so it has no value until the detail load
     * succeeds.
     */
    lateinit var bean: ConsignmentDetailBean
    override fun initPresenter(): ConsignmentUpdatePresenter {
        return ConsignmentUpdatePresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    /**
     * initData comes last; it opens the wait dialog and starts the detail request.
     */
    override fun initEvent() {
        initToolbar()
        initListener()
        initData()
    }

    private fun initListener() {
        tv_publish.setOnClickListener { publish() }
    }

    private fun publish() {
        val contactName = et_contact_name.text
        // Only empty text fails this check; text made of spaces only, such as "  ", passes.
        if (contactName.isNullOrEmpty()) {
            toast("请填写联系人")
            return
        }
        val contactPhone = et_contact_phone.text
        if (contactPhone.isNullOrEmpty()) {
            toast("请填写联系方式")
            return
        }
        // Publishing is blocked unless the agreement box is checked.
        if (!cb_agree.isChecked) {
            toast("请同意用户协议")
            return
        }
        val data = bean.petChecked
        val json = JSONObject()
        // If petChecked is null, json stays empty ({}) and is still sent.
        data?.apply {
            // These fields are copied unchanged from the loaded record; only contact name, phone
            // and description come from the edit boxes.
            json.put("id", this.id)
            json.put("petTypeId", this.petTypeId)
            json.put("varietiesId", this.varietiesId)
            json.put("start", this.start)
            json.put("end", this.end)
            json.put("startDetailed", this.startDetailed)
            json.put("endDetailed", this.endDetailed)
            json.put("petName", this.petName)
            json.put("num", this.num)
            json.put("weight", this.weight)
            json.put("isImmune", this.isImmune)
            json.put("isCage", this.isCage)
            json.put("isDoor", this.isDoor)
            json.put("isDeliver", this.isDeliver)
            json.put("contactsName", this@ConsignmentUpdateActivity.et_contact_name.text.toString())
            json.put("phone", this@ConsignmentUpdateActivity.et_contact_phone.text.toString())
            json.put("describe", this@ConsignmentUpdateActivity.et_description.text.toString())
            // Sent as 0, which matches onDetailSuccess, where agree 0 shows the box as checked.
            json.put("agree", 0)
        }
        showWaitDialog("发送中..")
        presenter.updatePetChecked(json)
    }

    override fun onPublishError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        toast(errMessage)
    }

    /**
     * Closes without setting a result for the caller.
     */
    override fun onPublishSuccess() {
        dismissWaitDialog()
        toastL("修改订单信息成功")
        finish()
    }

    private fun initData() {
        showWaitDialog("加载中..")
        presenter.selectPetChecked(petCheckedId)
    }

    override fun onDetailSuccess(msg: String?, t: ConsignmentDetailBean) {
        dismissWaitDialog()
        this.bean = t
        val data = t.petChecked
        data?.apply {
            // The type id itself is displayed in this field, not a type name.
            tv_variety_type.text = petTypeId
            tv_variety_name.text = varietiesName
            tv_start_address.text = startDetailed
            tv_end_address.text = endDetailed
            tv_pet_name.text = petName
            tv_pet_count.text = num
            tv_pet_weight.text = weight
            // Any non-zero flag checks its box: 1 checks it, 0 leaves it clear.
            cb_isImmune.isChecked = isImmune != 0
            cb_isCage.isChecked = isCage != 0
            cb_isDoor.isChecked = isDoor != 0
            cb_isDeliver.isChecked = isDeliver != 0
            // This mapping is inverted: agree 1 leaves the box clear, while 0 or any other value
            // checks it.
            cb_agree.isChecked = agree != 1
            et_contact_name.setText(contactsName)
            et_contact_phone.setText(phone)
            et_description.setText(describe)
        }
    }

    /**
     * The screen closes when its detail cannot be loaded, since the form would have nothing to
     * edit.
     */
    override fun onDetailError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        finish()
        toast(errMessage)
    }


    private fun initToolbar() {
        setToolBar(SimpleToolBar::class.java).titleTv.text = "修改托运信息"
    }

    override fun setContentId(): Int = R.layout.activity_consignment_update
}
