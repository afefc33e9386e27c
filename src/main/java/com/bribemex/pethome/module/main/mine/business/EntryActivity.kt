/*
 * Runs a merchant sign-up form for one of five entry types: it checks the entered fields and hands
 * them, with two sets of picked images, to the presenter. getIntentData reads the type first, and
 * initToolbar then sets the title and which rows show. Text watchers, two time dialogs, an area
 * dialog and two image pickers all write into the shared entryBean or the two media lists. The
 * submit button runs canSubmit and then presenter.businessEntry. The presenter reports back
 * through onSuccess or onError, and both close the wait dialog opened on submit.
 */
package com.bribemex.pethome.module.main.mine.business

import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TimePicker

import androidx.recyclerview.widget.GridLayoutManager

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.bean.postbean.EntryBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.common.adapter.MediaSelectAdapter
import com.bribemex.pethome.module.common.widget.AreaDialog
import com.bribemex.pethome.module.main.mine.business.mvp.EntryPresenter
import com.bribemex.pethome.module.main.mine.business.mvp.IEntryView
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_entry.*

class EntryActivity : BaseMVPActivity<IEntryView, MineModel, EntryPresenter>(), IEntryView {
    // entryBean.type holds one of these five values. canSubmit checks fields and initToolbar sets
    // rows only for these five. Any other type gets no title, hides no rows and passes canSubmit
    // with no checks.
    companion object EntryType { //1.商城入驻 2.医院入驻 3.托运入驻 4.寄养入驻 5.鉴定师入驻
        const val MALL = 1
        const val HOSPITAL = 2
        const val CHECK = 3
        const val ADOPT = 4
        const val GEMOLOGIST = 5

        // request codes for the media pickers
        const val SELECT_PHOTO = 6
        /**
         * onActivityResult tells the two pickers apart only by these codes, so they must stay
         * different from each other.
         */
        const val SELECT_BUSINESS_LICENSE = 7
    }

    // Built on the first tap of the area row by initDialog. The isInitialized check lets later
    // taps reuse the same dialog.
    lateinit var areaDialog: AreaDialog
    // Shared form state that the listeners fill as the user types and picks. canSubmit treats a
    // null field, or a cityId of -1, as not filled in.
    val entryBean: EntryBean = EntryBean()
    private val shopPhotoAdapter = MediaSelectAdapter()
    // This is a var because onActivityResult swaps in the picker's result list. The current list
    // is passed back to the picker as selectList.
    private var shopPhotoMediaList = ArrayList<LocalMedia>()

    private val businessLicenseAdapter = MediaSelectAdapter()
    private var businessLicenseMediaList = ArrayList<LocalMedia>()

    override fun setContentId(): Int = R.layout.activity_entry

    override fun initPresenter(): EntryPresenter = EntryPresenter()

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    // getIntentData must come before initToolbar, because initToolbar reads entryBean.type to
    // choose the title and the rows to hide.
    override fun initEvent() {
        getIntentData()
        initToolbar()
        initRecyclerViews()
        initListener()
    }

    // A missing extra falls back to MALL. This must run before initToolbar, which picks the
    // title and visible rows from this type.
    private fun getIntentData() {
        entryBean.type = intent.getIntExtra("type", MALL)
    }

    private fun initRecyclerViews() {
        rv_shop_photo.adapter = shopPhotoAdapter
        rv_shop_photo.layoutManager = GridLayoutManager(this, 3)
        // A tap on the blank cell opens the picker with cropping turned off. The chosen images
        // come back in onActivityResult under SELECT_PHOTO.
        shopPhotoAdapter.setBlankClick({
            MediaUtil.selectPhoto(
                this, 9, selectList = shopPhotoMediaList
            ).enableCrop(false).forResult(SELECT_PHOTO)
        })

        rv_business_license.adapter = businessLicenseAdapter
        rv_business_license.layoutManager = GridLayoutManager(this, 3)
        // Works like the shop photo grid, but writes to its own list and returns under
        // SELECT_BUSINESS_LICENSE.
        businessLicenseAdapter.setBlankClick({
            MediaUtil.selectPhoto(
                this, 9, selectList = businessLicenseMediaList
            ).enableCrop(false).forResult(SELECT_BUSINESS_LICENSE)
        })
    }

    private fun initListener() {
        tv_submit.setOnClickListener {
            shopEntry()
        }

        tv_start_time.setOnClickListener {
            // Each tap builds a new dialog, so the picker always starts at 00:00 rather than at
            // the last chosen time.
            val timeDialog = Dialog(this)
            timeDialog.setContentView(R.layout.dialog_time_picker)
            val timePicker: TimePicker = timeDialog.findViewById(R.id.timePicker)
            timePicker.setIs24HourView(true);
            timePicker.setMinute(0);
            timePicker.setHour(0);

            timeDialog.findViewById<QMUIRoundButton>(R.id.sure).setOnClickListener {
                // Hour 9 and minute 5 give "09时05分". The same text is shown and stored, so
                // startTime is this formatted string, not a number.
                var time = timeFormat(timePicker.hour) + "时"
                time += timeFormat(timePicker.minute) + "分"
                tv_start_time.text = time
                entryBean.startTime = time
                timeDialog.dismiss()
            }
            timeDialog.show()
        }

        // Works like the start-time dialog, but writes to tv_end_time and entryBean.endTime.
        tv_end_time.setOnClickListener {
            val timeDialog = Dialog(this)
            timeDialog.setContentView(R.layout.dialog_time_picker)
            val timePicker: TimePicker = timeDialog.findViewById(R.id.timePicker)
            timePicker.setIs24HourView(true);
            timePicker.setMinute(0);
            timePicker.setHour(0);

            timeDialog.findViewById<QMUIRoundButton>(R.id.sure).setOnClickListener {
               var time = timeFormat(timePicker.hour) + "时"
                time += timeFormat(timePicker.minute) + "分"
                tv_end_time.text = time
                entryBean.endTime = time
                timeDialog.dismiss()
            }
            timeDialog.show()
        }

        tv_select_area.setOnClickListener {
            // The first tap only builds the dialog and starts loading its data. Only taps after
            // that call show on the existing instance.
            if (::areaDialog.isInitialized) {
                areaDialog.show()
            } else {
                initDialog()
            }
        }

        et_shop_name?.addTextChangedListener(object : TextWatcher {
            // The whole current text is copied on every change. A field the user empties therefore
            // holds an empty string, not null, and canSubmit's null check passes it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                entryBean.name = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })

        et_contact_name.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                entryBean.contacts = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })

        et_contact_phone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                entryBean.phone = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })

        et_address_detail.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                entryBean.address = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })

        et_introduction.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                entryBean.introduce = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })

        et_class.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               entryBean.category = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })

        et_varieties.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                entryBean.variety = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })
    }

    fun initDialog() {
        areaDialog = AreaDialog(this)
        // The wait dialog goes up before the presenter fills the dialog with region data. The
        // select listener is attached only after that call returns.
        showWaitDialog()
        presenter.initAreaDialogData(areaDialog)
        areaDialog.setSelectListener(object : AreaDialog.OnSelectListener {
            override fun onSelect(selectedDate: String, city: ThreeRegionBean) {
                // Shows the chosen region's mername and stores its id as an Int in cityId.
                // canSubmit compares cityId against -1.
                tv_select_area.text = city.mername
                entryBean.cityId = city.id!!.toInt()
                areaDialog.dismiss()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the picker is cancelled, the result code is not RESULT_OK and both media lists stay
        // as they were.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                SELECT_PHOTO -> {
                    val result = PictureSelector.obtainMultipleResult(data)
                    // The whole list is replaced with the picker's result, not appended to. The
                    // adapter is then handed this new list.
                    shopPhotoMediaList = result as ArrayList<LocalMedia>
                    shopPhotoAdapter.setNewData(shopPhotoMediaList)
                }
                SELECT_BUSINESS_LICENSE -> {
                    val result = PictureSelector.obtainMultipleResult(data)
                    businessLicenseMediaList = result as ArrayList<LocalMedia>
                    businessLicenseAdapter.setNewData(businessLicenseMediaList)
                }
            }
        }
    }

    // Zero-pads single digits so hours and minutes always have two digits: 7 becomes "07", while
    // 12 stays "12".
    fun timeFormat(time: Int): String {
        var retTime: String
        retTime = if (time < 10) {
            "0$time"
        } else {
            "$time"
        }
        return retTime
    }

    // The wait dialog opens only after validation passes. onSuccess and onError are the paths in
    // this class that dismiss it.
    private fun shopEntry() {
        if(canSubmit()){
            showWaitDialog("上传中")
            presenter.businessEntry(shopPhotoMediaList, businessLicenseMediaList, entryBean)
        }
    }

    // After the confirmation toast, the form closes. The entered data is not kept anywhere in this
    // class.
    override fun onSuccess() {
        dismissWaitDialog()
        toast(this, "提交审核成功")
        finish()
    }

    // Only the wait dialog is closed and the message shown. The activity stays open, so entryBean
    // and the media lists keep their contents for a retry.
    override fun onError(msg: String?) {
        dismissWaitDialog()
        toast(this, msg)
    }

    // The checks run in form order, and the first one that fails shows its toast and returns
    // false, so the user sees one missing item at a time. For example, a GEMOLOGIST form with
    // everything filled but variety passes all the shared checks, then passes category, then stops
    // at variety.
    fun canSubmit(): Boolean {
        if (entryBean.type == MALL || entryBean.type == HOSPITAL || entryBean.type == CHECK || entryBean.type == ADOPT || entryBean.type == GEMOLOGIST) {

            // The shop name row is hidden for GEMOLOGIST in initToolbar, so the name is required
            // only for the other four types.
            if (entryBean.name == null && entryBean.type != GEMOLOGIST) {
                toast(this, "请填写商家名")
                return false
            }

            if (entryBean.contacts == null) {
                toast(this, "请填写联系人")
                return false
            }

            if (entryBean.phone == null) {
                toast(this, "请填写联系电话")
                return false
            }

            if (entryBean.cityId == -1) {
                toast(this, "请选择地区")
                return false
            }

            if (entryBean.address == null) {
                toast(this, "请填写详细地址")
                return false
            }

            if (entryBean.startTime == null) {
                toast(this, "请选择营业开始时间")
                return false
            }

            if (entryBean.endTime == null) {
                toast(this, "请选择营业结束时间")
                return false
            }

            if (entryBean.introduce == null) {
                toast(this, "请填写简介")
                return false
            }

            // Each image list must hold at least one item. The lists fill only through
            // onActivityResult.
            if (shopPhotoMediaList.size == 0) {
                toast(this, "请选择门店图片")
                return false
            }

            if (businessLicenseMediaList.size == 0) {
                toast(this, "请选择营业执照")
                return false
            }
        }

        // Category and variety are checked only after all the shared checks pass, and only for
        // GEMOLOGIST, whose rows for these fields stay visible.
        if (entryBean.type == GEMOLOGIST) {
            if (entryBean.category == null) {
                toast(this, "请填写品类")
                return false
            }
            if (entryBean.variety == null) {
                toast(this, "请填写品种")
                return false
            }
        }
        return true
    }


    private fun initToolbar() {
        // The apply block runs on the SimpleToolBar that setToolBar returns, so titleTv belongs to
        // the toolbar. The divider and ll_ views are the activity's layout views.
        setToolBar(SimpleToolBar::class.java).apply {
            when (entryBean.type) {
                // The four business types all hide the appraisal category and variety rows and
                // their dividers, which leaves only the shared shop fields.
                MALL -> {
                    titleTv.text = "商城入驻"
                    divider1.visibility = View.GONE
                    ll_appraisal_type.visibility = View.GONE
                    divider2.visibility = View.GONE
                    ll_appraisal_variety.visibility = View.GONE
                }

                HOSPITAL -> {
                    titleTv.text = "医院入驻"
                    divider1.visibility = View.GONE
                    ll_appraisal_type.visibility = View.GONE
                    divider2.visibility = View.GONE
                    ll_appraisal_variety.visibility = View.GONE
                }

                CHECK -> {
                    titleTv.text = "托运入驻"
                    divider1.visibility = View.GONE
                    ll_appraisal_type.visibility = View.GONE
                    divider2.visibility = View.GONE
                    ll_appraisal_variety.visibility = View.GONE
                }

                ADOPT -> {
                    titleTv.text = "寄养入驻"
                    divider1.visibility = View.GONE
                    ll_appraisal_type.visibility = View.GONE
                    divider2.visibility = View.GONE
                    ll_appraisal_variety.visibility = View.GONE
                }

                GEMOLOGIST -> {
                    // GEMOLOGIST hides the shop name row and the view next to it, and keeps the
                    // appraisal rows that canSubmit requires for this type.
                    ll_mall_name.visibility = View.GONE
                    view.visibility = View.GONE
                    titleTv.text = "鉴定师入驻"
                }
            }
        }
    }
}
