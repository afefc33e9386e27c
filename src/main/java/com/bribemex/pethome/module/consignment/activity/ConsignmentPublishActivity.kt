/*
 * Collects a pet consignment request form and sends it to the presenter as a JSON object. Tapping
 * the type or variety rows opens a pet picker, and the start and end rows open a city picker;
 * onActivityResult stores the picked ids and names in fields and labels. publish checks the
 * required inputs in a fixed order, stopping at the first missing one with a toast, then builds
 * the JSON and calls insertPetChecked. The presenter answers through onSuccess, which returns
 * RESULT_OK and closes, or through onError.
 */
package com.bribemex.pethome.module.consignment.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.module.common.city.SelectCityActivity
import com.bribemex.pethome.module.consignment.mvp.ConsignmentModel
import com.bribemex.pethome.module.consignment.mvp.ConsignmentPublishPresenter
import com.bribemex.pethome.module.consignment.mvp.IConsignmentPublishView
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_consignment_publish.*

import org.json.JSONObject

class ConsignmentPublishActivity : BaseMVPActivity<IConsignmentPublishView, ConsignmentModel, ConsignmentPublishPresenter>()
    , IConsignmentPublishView, View.OnClickListener
{
    companion object {
        /**
         * Request codes tell onActivityResult which picker is returning.
         */
        const val SELECT_PET_REQUEST = 101
        const val SELECT_START_REQUEST_CODE = 102
        const val SELECT_END_REQUEST_CODE = 103
    }

    override fun initPresenter(): ConsignmentPublishPresenter = ConsignmentPublishPresenter()

    override fun onCreated() {
        super.onCreated()
        // The view is bound first so presenter callbacks can reach this activity.
        presenter.bindView(this)
        initToolBar()
    }
    private fun initToolBar(){
        setToolBar(SimpleToolBar::class.java).titleTv.text = "发布托运信息"
    }

    override fun initEvent() {
        tv_publish.setOnClickListener(this)

        cl_type.setOnClickListener(this)
        cl_variety.setOnClickListener(this)

        cl_start.setOnClickListener(this)
        cl_end.setOnClickListener(this)
    }

    // -1 means nothing picked yet; publish refuses to send while either id is still -1.
    var petTypeId = -1
    var varietiesId = -1

    // Hold the picked city's mername; an empty string means no city has been picked and publish
    // stops on it.
    var start: String = ""
    var end: String = ""

    var startDetailed: String = ""
    var endDetailed: String = ""

    var petName:String = ""
    override fun onClick(v: View?) {
        when {
            v == tv_publish -> publish()
            // Both rows open the same picker, because one result fills both type and variety.
            v == cl_type || v == cl_variety -> {
                ARouter.getInstance().build("/select/pet")
                    .withString("pid", "-1")
                    .navigation(this, SELECT_PET_REQUEST)
            }
            v == cl_start -> {
                ARouter.getInstance()
                    .build("/select/city")
                    .navigation(this, SELECT_START_REQUEST_CODE)
            }
            v == cl_end -> {
                ARouter.getInstance()
                    .build("/select/city")
                    .navigation(this, SELECT_END_REQUEST_CODE)
            }
        }
    }

    override fun onSuccess() {
        // RESULT_OK tells the screen that started this one that the publish went through.
        toast(this, "发布成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this, errMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns early, so earlier selections stay as they were.
        if (resultCode != Activity.RESULT_OK){
            return
        }
        when(requestCode){
            SELECT_PET_REQUEST -> {
                // The picker returns ids as strings; a missing extra fails the !! check and a
                // non-numeric one makes toInt throw.
                petTypeId = data!!.getStringExtra("pid")!!.toInt()
                varietiesId = data.getStringExtra("id")!!.toInt()
                tv_pet_type.text = data.getStringExtra("pName")
                tv_pet_variety.text = data.getStringExtra("name")
            }
            SELECT_START_REQUEST_CODE -> {
                val info = SelectCityActivity.getInfoFromData(data!!)
                // An id ending in "00" is refused with a toast and the previous start is kept; for
                // example "440300" is rejected and "440305" is accepted. A null id passes the
                // check.
                if (info.id?.endsWith("00") == true){
                    toast(this, "请精确到具体城区")
                    return
                }
                // A null mername is stored as "", so publish will still report the start as
                // missing.
                start = info.mername ?: ""
                tv_start.text = info.mername
            }
            SELECT_END_REQUEST_CODE -> {
                val info = SelectCityActivity.getInfoFromData(data!!)
                // The same "00" rule as the start picker, applied to the end city.
                if (info.id?.endsWith("00") == true){
                    toast(this, "请精确到具体城区")
                    return
                }
                end = info.mername ?: ""
                tv_end.text = info.mername
            }
        }
    }

    // Checks run top to bottom, and only the first failing field is reported.
    private fun publish(){
        if (petTypeId == -1){
            toast(this, "请选择宠物种类")
            return
        }
        if (varietiesId == -1){
            toast(this, "请选择宠物品种")
            return
        }
        if (start.isEmpty()){
            toast(this, "请选择起始地址")
            return
        }
        if (end.isEmpty()){
            toast(this, "请选择终点地址")
            return
        }
        // The detail text is read straight from the edit fields at publish time.
        if (et_start_detail.text.isNullOrEmpty()){
            toast(this, "请填写起始详细地址")
            return
        }
        if (et_end_detail.text.isNullOrEmpty()){
            toast(this, "请选择终点详细地址")
            return
        }
        if (et_pet_name.text.isNullOrEmpty()){
            toast(this, "请填写宠物名")
            return
        }
        if (et_pet_count.text.isNullOrEmpty()){
            toast(this, "请填写宠物数量")
            return
        }
        if (et_weight.text.isNullOrEmpty()){
            toast(this, "请填写宠物重量")
            return
        }
        if (et_contact_name.text.isNullOrEmpty()){
            toast(this, "请填写联系人姓名")
            return
        }
        if (et_phone.text.isNullOrEmpty()){
            toast(this, "请填写手机号")
            return
        }
        if (!cb_agree.isChecked){
            toast(this, "请同意用户协议")
            return
        }

        // Count and weight are sent as the raw text typed, and each checkbox is sent as 1 or 0.
        val json = JSONObject()
        json.put("petTypeId", petTypeId)
        json.put("varietiesId", varietiesId)
        json.put("start", start)
        json.put("end", end)
        json.put("startDetailed", et_start_detail.text.toString())
        json.put("endDetailed", et_end_detail.text.toString())
        json.put("petName", et_pet_name.text.toString())
        json.put("num", et_pet_count.text.toString())
        json.put("weight", et_weight.text.toString())
        json.put("isImmune", if (cb_isImmune.isChecked) 1 else 0)
        json.put("isCage", if (cb_isCage.isChecked) 1 else 0)
        json.put("isDoor", if (cb_isDoor.isChecked) 1 else 0)
        json.put("isDeliver", if (cb_isDeliver.isChecked) 1 else 0)
        json.put("contactsName", et_contact_name.text.toString())
        json.put("phone", et_phone.text.toString())
        json.put("describe", et_describe.text.toString())
        json.put("agree", if (!cb_agree.isChecked) 1 else 0)

        // The result arrives later through onSuccess or onError.
        presenter.insertPetChecked(json)
    }

    override fun setContentId(): Int  = R.layout.activity_consignment_publish
}
