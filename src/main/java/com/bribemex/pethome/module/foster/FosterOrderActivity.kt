/*
 * A booking screen for a pet foster stay. The user first picks the pet on a separate screen, and
 * its result fills the shared fosterOrderPetEntity. Then two calendar dialogs set the check-in and
 * leave dates. Once both dates are set, the classify, price and remark sections appear, and
 * choosing a classify works out the prices. Submitting checks the entity, builds a JSON order for
 * the presenter and waits for onSuccess or onError.
 */
package com.bribemex.pethome.module.foster

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.view.get

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.entity.FosterOrderPetEntity
import com.bribemex.pethome.bean.netbean.FosterHospitalDetailBean
import com.bribemex.pethome.model.FosterModel
import com.bribemex.pethome.module.foster.presenter.FosterOrderPresenter
import com.bribemex.pethome.module.foster.view.IFosterOrderView
import com.bribemex.pethome.util.common.SizeUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.common.toastL
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

class FosterOrderActivity : BaseMVPActivity<IFosterOrderView, FosterModel, FosterOrderPresenter>(),
    IFosterOrderView {

    /**
     * The classify that is checked now. It is only assigned when a radio button is checked, so
     * calculatedPrice must not run before that.
     */
    private lateinit var classify: FosterHospitalDetailBean.PetFosterHospitalClassify
    /**
     * Read from the "classifyList" intent extra when the classify section first appears; radio
     * button i stands for element i.
     */
    lateinit var classifyList: List<FosterHospitalDetailBean.PetFosterHospitalClassify>
    /**
     * Holds every value sent on submit. It is only assigned in onActivityResult, so each use is
     * guarded by isInitialized or comes after a guarded step.
     */
    private lateinit var fosterOrderPetEntity: FosterOrderPetEntity

    private lateinit var startTimeDialog: Dialog
    private lateinit var endTimeDialog: Dialog
    private lateinit var toolBar: SimpleToolBar
    override fun initPresenter(): FosterOrderPresenter {
        return FosterOrderPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        // Binds this activity as the view, so that the presenter can call onSuccess and onError
        // back.
        presenter.bindView(this)
    }

    /**
     * The dialogs must exist before any tap can show them, and the toolbar comes from the base
     * class setup.
     */
    override fun initEvent() {
        initToolBar()
        initDialog()
        initListener()
    }

    /**
     * Builds two dialogs from the same calendar layout, one for check-in and one for leaving; each
     * writes its own field of the entity.
     */
    private fun initDialog() {
        val dialog = Dialog(this).apply {
            this.setContentView(R.layout.dialog_select_time)
            val calendarView = findViewById<CalendarView>(R.id.calendar)
            // Starts the calendar on today. The listener fires only when the user taps a date, so
            // just opening the dialog sets nothing.
            calendarView.date = Date().time
            calendarView.setOnDateChangeListener { view, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance()
                // Sets local midnight with milliseconds cleared, so the difference between start
                // and end is a whole number of days. Month is zero-based here, which is why the
                // label adds 1.
                calendar.set(year, month, dayOfMonth, 0, 0, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                fosterOrderPetEntity.startTime = calendar.time.time
                this@FosterOrderActivity.findViewById<TextView>(R.id.tv_select_start_time).text =
                    "${year}年${month + 1}月${dayOfMonth}日"
                //检查时间
                checkTimeSetting()
                startTimeDialog.dismiss()
            }
        }
        this.startTimeDialog = dialog
        findViewById<TextView>(R.id.tv_select_start_time).setOnClickListener {
            // The date listener writes into fosterOrderPetEntity, so the dialog is refused until
            // the pet screen has returned a result.
            if (!::fosterOrderPetEntity.isInitialized){
                toast(this@FosterOrderActivity,"请先设置宠物信息")
                return@setOnClickListener
            }
            startTimeDialog.show()
        }

        val dialog1 = Dialog(this).apply {
            this.setContentView(R.layout.dialog_select_time)
            val calendarView = findViewById<CalendarView>(R.id.calendar)
            calendarView.date = Date().time
            calendarView.setOnDateChangeListener { view, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance()
                calendar.set(year, month, dayOfMonth, 0, 0, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                fosterOrderPetEntity.endTime = calendar.time.time
                this@FosterOrderActivity.findViewById<TextView>(R.id.tv_select_end_time).text =
                    "${year}年${month + 1}月${dayOfMonth}日"
                //检查时间
                checkTimeSetting()
                endTimeDialog.dismiss()
            }
        }
        this.endTimeDialog = dialog1
        findViewById<TextView>(R.id.tv_select_end_time).setOnClickListener {
            if (!::fosterOrderPetEntity.isInitialized){
                toast(this@FosterOrderActivity,"请先设置宠物信息")
                return@setOnClickListener
            }
            endTimeDialog.show()
        }
    }

    /**
     * Adds one radio button per classify in list order, then maps a checked button back to its
     * list entry by its position in the group.
     */
    private fun initClassifyList() {
        classifyList =
            intent.getSerializableExtra("classifyList") as List<FosterHospitalDetailBean.PetFosterHospitalClassify>
        findViewById<RadioGroup>(R.id.rg).run {
            // The cast assumes the group sits inside a LinearLayout; it adds a 12dp top margin to
            // the group's existing params.
            val params = layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, SizeUtil.dp2px(12F).toInt(), 0, 0)
            for (i in classifyList.indices) {
                val radioButton = RadioButton(this@FosterOrderActivity).apply {
                    // Removes the default radio circle and draws the selector drawable on the
                    // right of the text instead.
                    this.buttonDrawable = null
                    this.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getDrawable(R.drawable.selector_shoppingcart_cb),
                        null
                    )
                    this.text = classifyList[i].classifyName
                    this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    this.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                findViewById<RadioGroup>(R.id.rg).addView(radioButton)
            }
        }

        findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { _, checkedId ->
            (0 until findViewById<RadioGroup>(R.id.rg).childCount).forEach {
                if (findViewById<RadioGroup>(R.id.rg)[it].id == checkedId) {
                    classify = classifyList[it]

                    // If the classify has a null id, classifyId keeps its earlier value, for
                    // example -1L, and submit will then ask for a classify.
                    classify.id?.let { it1 -> fosterOrderPetEntity.classifyId = it1 }
                }
            }
            calculatedPrice()

        }

    }

    /**
     * Runs after each date pick. The first time both dates differ from -1L (unset), it shows the
     * hidden sections and builds the radio buttons. Once the classify section is visible, later
     * calls take the else branch, so the buttons are built only once from here, and a date change
     * recalculates only if a classify is already checked.
     */
    private fun checkTimeSetting() {
        if (findViewById<View>(R.id.layout_foster_classify_part).visibility == View.GONE) {
            if (fosterOrderPetEntity.startTime == -1L || fosterOrderPetEntity.endTime == -1L) {
                return
            }
            findViewById<View>(R.id.layout_foster_classify_part).visibility =
                View.VISIBLE
            initClassifyList()

            findViewById<View>(R.id.layout_foster_price_part).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_foster_remark_part).visibility = View.VISIBLE
        } else {
            if (findViewById<RadioGroup>(R.id.rg).checkedRadioButtonId == -1) {
                return
            } else {
                calculatedPrice()
            }
        }

    }

    private fun initListener() {
        // REQUEST_CODE ties this navigation to the result read in onActivityResult.
        findViewById<ImageView>(R.id.iv_order_info).setOnClickListener {
            //跳转到寄养宠物信息页面
            ARouter.getInstance()
                .build("/home/foster/introduce/order/info")
                .navigation(this, REQUEST_CODE)
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            //提交订单
            submit()
        }
        findViewById<EditText>(R.id.et_remark).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps the remark in the entity on every keystroke, so submit needs no read of
                // the field.
                fosterOrderPetEntity.remark = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Replaces the whole entity with the one returned by the pet screen, which carries the
            // pet details and picture.
            fosterOrderPetEntity =
                data?.getSerializableExtra("fosterOrderPetEntity") as FosterOrderPetEntity
            Glide.with(this)
                .load(
                    fosterOrderPetEntity.pic
                )
                .into(findViewById<ImageView>(R.id.iv_order_info))
            // Disabling the image stops further clicks, so the pet can be chosen only once on this
            // screen.
            findViewById<ImageView>(R.id.iv_order_info).isEnabled = false
        }
    }

    /**
     * Fills in the summary and sets unitPrice, truePrice and totalPrice on the entity. Example:
     * start and end three days apart give 259200000 ms / 86400000 + 1 = 4 days; with
     * discountsPrice 50.0, the unit price is 50.0 and the true price is 200.0.
     */
    private fun calculatedPrice() {
        findViewById<TextView>(R.id.tv_pet_name).text = fosterOrderPetEntity.petNickname
        findViewById<TextView>(R.id.tv_classify).text = classify.classifyName

        var days = BigDecimal(0)
        // Both times are midnights, and both days count. If leaving is before checking in, days
        // stays 0, so every price below becomes 0.
        if (fosterOrderPetEntity.endTime - fosterOrderPetEntity.startTime >= 0) {
            days =
                BigDecimal((fosterOrderPetEntity.endTime - fosterOrderPetEntity.startTime) / 1000 / 24 / 60 / 60 + 1)
        }

        findViewById<TextView>(R.id.tv_days).text = days.toString()

        // A null discounted price counts as 0.0, so the shown and true price become 0.
        val unitPrice = BigDecimal.valueOf(classify.discountsPrice?:0.0)
        fosterOrderPetEntity.unitPrice = classify.discountsPrice?:0.0
        val price = unitPrice.multiply(days)

        findViewById<TextView>(R.id.tv_price).text = price.toString()
        findViewById<TextView>(R.id.tv_true_price).text = price.toString()
        fosterOrderPetEntity.truePrice = price.toDouble()

        // originalPrice is parsed as text, with "0.0" when it is null. Multiplied by the days, it
        // gives the undiscounted totalPrice, while truePrice uses the discounted price.
        val totalPrice = BigDecimal(classify.originalPrice?:"0.0").multiply(days)
        fosterOrderPetEntity.totalPrice = totalPrice.toDouble()
    }

    /**
     * Checks run in this order: pet, start date, end date, date order, classify. The first failure
     * shows a toast and stops, so no request is sent.
     */
    private fun submit() {
        if(!::fosterOrderPetEntity.isInitialized){
            toast(this, "请设置寄养宠物信息")
            return
        }
        if (fosterOrderPetEntity.startTime == -1L) {
            toast(this, "请设置入住时间")
            return
        }
        if (fosterOrderPetEntity.endTime == -1L) {
            toast(this, "请设置离开时间")
            return
        }
        if (fosterOrderPetEntity.startTime > fosterOrderPetEntity.endTime) {
            toast(this, "入住时间不能晚于离开时间")
            return
        }
        if (fosterOrderPetEntity.classifyId == -1L) {
            toast(this, "请选择规格")
            return
        }
        // The order carries a one-element petFosterList built from the entity's pet fields; the
        // stay, price and remark fields sit on the outer object.
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        jsonObject.put("petName", fosterOrderPetEntity.petNickname)
        jsonObject.put("varietyId", fosterOrderPetEntity.varietyId)
        jsonObject.put("sex", fosterOrderPetEntity.sex)
        jsonObject.put("age", fosterOrderPetEntity.age)
        jsonObject.put("weight", fosterOrderPetEntity.weight)
        jsonObject.put("sterilizationStatus", fosterOrderPetEntity.sterilizationStatus)
        jsonObject.put("immuneStatus", fosterOrderPetEntity.immuneStatus)
        jsonObject.put("insectRepellentStatus", fosterOrderPetEntity.insectRepellentStatus)
        jsonObject.put("combinedVaccineStatus", fosterOrderPetEntity.combinedVaccineStatus)
        jsonObject.put("rabiesVaccineStatus", fosterOrderPetEntity.rabiesVaccineStatus)

        jsonArray.put(jsonObject)

        val jsonOrderObject = JSONObject()
        jsonOrderObject.put("petFosterList", jsonArray)
        jsonOrderObject.put("startTime", fosterOrderPetEntity.startTime)
        jsonOrderObject.put("endTime", fosterOrderPetEntity.endTime)
        jsonOrderObject.put("petFosterHospitalClassifyId", fosterOrderPetEntity.classifyId)
        jsonOrderObject.put("totalPrice", fosterOrderPetEntity.totalPrice)
        jsonOrderObject.put("truePrice", fosterOrderPetEntity.truePrice)
        jsonOrderObject.put("unitPrice", fosterOrderPetEntity.unitPrice)
        jsonOrderObject.put("remark", fosterOrderPetEntity.remark)
        jsonOrderObject.put("pic", fosterOrderPetEntity.pic)
        // The wait dialog stays up until the presenter calls onSuccess or onError, and both of
        // those dismiss it.
        showWaitDialog("发布中..")
        presenter.addOrder(jsonOrderObject)
    }

    override fun onSuccess() {
        dismissWaitDialog()
        toastL(this, "预订成功")
        // Closing the screen after a successful booking stops the same order from being submitted
        // again.
        finish()
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        // The screen stays open with its entered values, so the user can submit again.
        toast(this, errMessage)
    }

    override fun setContentId(): Int {
        return R.layout.activity_foster_order
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "预订"

    }

    companion object {
        const val REQUEST_CODE = 100
    }
}
