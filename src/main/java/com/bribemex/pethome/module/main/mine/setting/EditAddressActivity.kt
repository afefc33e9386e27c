/*
 * Creates a new delivery address or edits an existing one. If the launching intent carries a
 * parcelable "addressdata", its fields fill the form and the screen switches to edit mode;
 * otherwise it stays in add mode. The region is picked on a separate route and comes back through
 * onActivityResult as cityId plus a display name. The toolbar's save button runs submit, which
 * validates the form, shows a wait dialog, builds a JSON body and sends it to the presenter's
 * editAddress or addAddress. onSuccess or onError then closes the dialog.
 */
package com.bribemex.pethome.module.main.mine.setting

import android.app.Activity
import android.content.Intent
import android.text.Editable
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.bean.netbean.UserAddressBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.common.city.SelectCityActivity
import com.bribemex.pethome.module.main.mine.setting.mvp.EditAddressPresenter
import com.bribemex.pethome.module.main.mine.setting.mvp.IEditAddressView
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.common.toastL
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_edit_address.*
import org.json.JSONObject

class EditAddressActivity : BaseMVPActivity<IEditAddressView,MallModel,EditAddressPresenter>(),IEditAddressView {

    override fun setContentId(): Int {
        return R.layout.activity_edit_address
    }

    override fun initPresenter(): EditAddressPresenter {
        return EditAddressPresenter()
    }

    /**
     * Assigned only in edit mode; submit reads it only when isEdit is true, so add mode never
     * touches the uninitialised value.
     */
    lateinit var addressId : String
    /**
     * Becomes true only after the form has been filled from a bean that has an id.
     */
    var isEdit = false

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    override fun initEvent() {
        initToolbar()
        initListener()
        getIntentData()
    }

    private fun getIntentData() {
        try {
            // A missing extra throws here and the empty catch swallows it, so the screen stays in
            // add mode with an empty form.
            val addressbean: UserAddressBean = intent.getParcelableExtra<UserAddressBean>("addressdata")!!
            cityId = addressbean.district
            // A null id throws before the form is filled, so isEdit stays false, but cityId
            // already holds the bean's district.
            addressId = addressbean.id ?: throw NullPointerException()
            addAddressToView(addressbean)
            isEdit = true
        }catch (e : Exception){

        }
    }

    private fun addAddressToView(addressbean: UserAddressBean ) {
        et_contact_name.text = Editable.Factory.getInstance().newEditable(addressbean?.contact)
        et_contact_phone.text = Editable.Factory.getInstance().newEditable(addressbean?.phone)
        tv_select_address.text = addressbean?.addressDetail
        et_address_detail.text = Editable.Factory.getInstance().newEditable(addressbean?.address)
        // Only the exact string "1" checks the box; null or any other value leaves it unchecked.
        cb_isDefult.isChecked = if(addressbean?.isDefault  == "1") true else false
    }

    /**
     * Null means no region has been chosen yet, which canSubmit rejects; it is set from the edited
     * bean or from the picker result.
     */
    private var cityId : String? = null
    private fun initListener() {
        tv_select_address.setOnClickListener {
            // Request code 101 must match the branch in onActivityResult that reads the picked
            // region.
            ARouter.getInstance().build("/select/city")
                .navigation(this, 101)
        }
    }

    /**
     * 提交
     */
    fun submit() {
        if (canSubmit()) {
            showWaitDialog("上传中..")
            val obj = JSONObject()
            obj.put("contact", et_contact_name.text.toString())
            obj.put("cityId", cityId)
            obj.put("phone", et_contact_phone.text.toString())
            obj.put("address", et_address_detail.text.toString())
            // The default flag is sent as the integer 1 or 0, not as a boolean.
            obj.put("isDefault", if (cb_isDefult.isChecked) 1 else 0)
            // Edit mode also sends the same region id under "city", plus the address id the server
            // needs to find the record.
            if (isEdit){
                obj.put("city",cityId)
                obj.put("id",addressId)
                presenter.editAddress(obj)
            }else
                presenter.addAddress(obj)
        }
    }



    override fun onSuccess() {
        dismissWaitDialog()
        // The same message and finish follow both an add and an edit, because both presenter calls
        // report back here.
        toastL(this,"添加成功")
        finish()
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        toast(this,errMessage)
    }

    /**
     * Fields are checked in form order, and only the first gap is reported; for example, an empty
     * name and an empty phone give only the name toast. Whitespace-only text counts as filled.
     */
    fun canSubmit(): Boolean {
        if (et_contact_name.text.isNullOrEmpty()) {
            toast(this, "请填写收货人")
        } else if (et_contact_phone.text.isNullOrEmpty()) {
            toast(this, "请填写手机号")
        } else if (cityId == null) {
            toast(this, "请选择地址")
        } else if (et_address_detail.text.isNullOrEmpty()) {
            toast(this, "请填写详细地址")
        } else {
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the previous cityId and label unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                101 -> {
                    data?.apply {
                        val regionBean: ThreeRegionBean = SelectCityActivity.getInfoFromData(this)
                        cityId = regionBean.id
                        tv_select_address.text = regionBean.mername
                    }
                }
            }

        }
    }

    private fun initToolbar() {
        setToolBar(SimpleToolBar::class.java).apply {
            titleTv.text = "添加地址"
            rightTv.text = "保存"
            // Saving is started only from this toolbar button.
            rightTv.setOnClickListener {
                submit()
            }
        }
    }
}
