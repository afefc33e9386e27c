/*
 * Collects the details of one pet for a foster booking and returns them to the calling screen as
 * the activity result. Text fields and dialogs write straight into a single FosterOrderPetEntity
 * as the user edits. The breed and the photo come back through onActivityResult, and the photo
 * list reaches the grid adapter through a LiveData observer. On save, required fields are checked
 * in order and the yes/no selections are read in. The first photo is then uploaded, and the
 * entity, now holding the upload result, goes back to the caller before the activity finishes.
 */
package com.bribemex.pethome.module.foster

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.bean.entity.FosterOrderPetEntity
import com.bribemex.pethome.module.common.adapter.MediaSelectAdapter
import com.bribemex.pethome.module.common.model.SysModel
import com.bribemex.pethome.module.common.widget.AgeDialog
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.common.toastL
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import com.bribemex.widget.wiget.SelectLayout
import kotlinx.android.synthetic.main.activity_foster_order_info.*
import java.io.File
import java.io.Serializable
import com.bribemex.pethome.module.common.pet.PetSelectActivity

class FosterOrderInfoActivity : BaseActivity() {

    private val selectAdapter = MediaSelectAdapter(R.layout.item_select_media)
    /**
     * Holds the picker's result. The observer set in onCreated pushes each new value into
     * selectAdapter, and save uploads only the first item.
     */
    private val mediaList = MutableLiveData<ArrayList<LocalMedia>>()
    /**
     * Filled in step by step by the listeners, onActivityResult and save, then returned whole as a
     * Serializable extra.
     */
    private val fosterOrderPetEntity = FosterOrderPetEntity()
    private lateinit var toolBar: SimpleToolBar
    private lateinit var ageDialog: AgeDialog
    /**
     * These selectors are assigned in initRowViews and read only in save, so initRowViews must run
     * before save is reachable.
     */
    lateinit var sexSelect: SelectLayout
    lateinit var sterilizeSelect: SelectLayout
    lateinit var immunitySelect: SelectLayout
    lateinit var expelledSelect: SelectLayout
    lateinit var unionSelect: SelectLayout
    lateinit var rabiesSelect: SelectLayout

    override fun onCreated() {
        initToolBar()
        initDialog()
        initRecyclerView()
        initRowViews()
        initListener()

        // The observer is tied to this activity's lifecycle, so a postValue from onActivityResult
        // reaches the adapter once the activity is active.
        mediaList.observe(this, Observer { mediaList ->
            selectAdapter.setNewData(mediaList)
        })
    }


    private fun initDialog() {
        ageDialog = AgeDialog(this)
        ageDialog.setSelectListener(object : AgeDialog.OnSelectListener {
            // Stores the raw int for save's -1 check and shows AppUtil.age2String's text in the
            // row.
            override fun onSelect(selectedDate: Int) {
                fosterOrderPetEntity.age = selectedDate
                fosterOrderInfo_ageRow.endTv.text = AppUtil.age2String(selectedDate)
                ageDialog.dismiss()
            }
        })
    }

    private fun initListener() {
        // The breed comes back in onActivityResult under SELECT_PET_REQUEST.
        fosterOrderInfo_kindRow.setOnClickListener { ARouter.getInstance().build("/select/pet").navigation(this, PetSelectActivity.SELECT_PET_REQUEST) }
        fosterOrderInfo_ageRow.setOnClickListener { ageDialog.show() }
        fosterOrderInfo_save.setOnClickListener { save() }
    }

    private fun initRowViews() {
        fosterOrderInfo_nameRow.edit.hint = "请输入昵称"
        fosterOrderInfo_nameRow.edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each keystroke overwrites the nickname, so the entity always matches the current
            // text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                fosterOrderPetEntity.petNickname = s.toString()
            }

        })
        fosterOrderInfo_weightRow.edit.hint = "请输入体重"
        fosterOrderInfo_weightRow.edit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        fosterOrderInfo_weightRow.edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // For example, "3.5" stores 3.5f, while "" or "." store 0f, which save then rejects.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or partial input counts as no weight
                fosterOrderPetEntity.weight = s.toString().toFloatOrNull() ?: 0f
            }
        })
        // Each row gets its own inflated layout, cast to SelectLayout, so every row has a separate
        // selector even where they share a layout file.
        fosterOrderInfo_sexRow.addEndView(View.inflate(this, R.layout.common_sex, null).apply {
            sexSelect = this as SelectLayout
        })
        fosterOrderInfo_isSterilizeRow.addEndView(View.inflate(this, R.layout.adopt_select_yes_no, null).apply {
            sterilizeSelect = this as SelectLayout
        })
        fosterOrderInfo_isImmunityRow.addEndView(View.inflate(this, R.layout.adopt_select_yes_no, null).apply {
            immunitySelect = this as SelectLayout
        })
        fosterOrderInfo_isExpelledRow.addEndView(View.inflate(this, R.layout.adopt_select_yes_no, null).apply {
            expelledSelect = this as SelectLayout
        })
        fosterOrderInfo_isUnionRow.addEndView(View.inflate(this, R.layout.adopt_select_yes_no, null).apply {
            unionSelect = this as SelectLayout
        })
        fosterOrderInfo_isRabiesRow.addEndView(View.inflate(this, R.layout.adopt_select_yes_no, null).apply {
            rabiesSelect = this as SelectLayout
        })
    }

    private fun save() {
        val list = mediaList.value
        // Checks run in a fixed order and stop at the first failure, so only one prompt shows per
        // tap.
        if (list == null || list.isEmpty()) {
            toast("请选择图片")
            return
        }

        if (TextUtils.isEmpty(fosterOrderPetEntity.petNickname)) {
            toast("请输入昵称")
            return
        }

        // -1 means no breed chosen; it changes only when the pet picker returns.
        if (fosterOrderPetEntity.varietyId == -1) {
            toast("请选择品种")
            return
        }

        if (fosterOrderPetEntity.age == -1) {
            toast("请选择年龄")
            return
        }

        // A typed "0" is rejected here too, the same as empty input.
        if (fosterOrderPetEntity.weight == 0f) {
            toast("请输入重量")
            return
        }
        // The selected child's tag is read as a string and parsed, so a tag of "1" yields 1.
        fosterOrderPetEntity.sex = sexSelect.getSelectView()?.tag.toString().toInt()
        fosterOrderPetEntity.sterilizationStatus = sterilizeSelect.getSelectView()?.tag.toString().toInt()
        fosterOrderPetEntity.immuneStatus = immunitySelect.getSelectView()?.tag.toString().toInt()
        fosterOrderPetEntity.insectRepellentStatus = expelledSelect.getSelectView()?.tag.toString().toInt()
        fosterOrderPetEntity.combinedVaccineStatus = unionSelect.getSelectView()?.tag.toString().toInt()
        fosterOrderPetEntity.rabiesVaccineStatus = rabiesSelect.getSelectView()?.tag.toString().toInt()

        // 做上传
        showWaitDialog("上传中..")
        // Only the first image's compressed file is uploaded. On success, the returned value
        // becomes pic and the entity is returned under the key "fosterOrderPetEntity". On error,
        // the wait dialog closes and the screen stays open so the user can retry.
        SysModel().uploadMedia(File(list[0].compressPath), onSuccess = {
            fosterOrderPetEntity.pic = it
            setResult(Activity.RESULT_OK, Intent().putExtra("fosterOrderPetEntity", fosterOrderPetEntity as Serializable))
            toastL("保存成功")
            finish()
        }, onError = {
            dismissWaitDialog()
            toast("保存失败")
        })

    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "预订"
    }

    private fun initRecyclerView() {
        fosterOrderInfo_imgRv.adapter = selectAdapter
        // Three columns per row.
        fosterOrderInfo_imgRv.layoutManager = GridLayoutManager(this, 3)
        selectAdapter.setBlankClick({
            // Passing the current list lets the picker show the existing choice. maxNum 1 keeps
            // one photo, and request code 188 is matched in onActivityResult.
            MediaUtil.selectPhoto(this, maxNum = 1, selectList = mediaList.value).enableCrop(false).forResult(188)
        })
    }

    override fun setContentId(): Int = R.layout.activity_foster_order_info

    override fun initEvent() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so earlier selections stay in place.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PetSelectActivity.SELECT_PET_REQUEST -> {
                    fosterOrderInfo_kindRow.endTv.text = data?.getStringExtra("name")
                    // The "id" extra is parsed to an int. A chosen breed clears save's -1 check.
                    fosterOrderPetEntity.varietyId = data?.getStringExtra("id")!!.toInt()
                }
                188 -> {
                    // This replaces the whole list. postValue hands the list to the observer,
                    // which refreshes the grid.
                    mediaList.postValue(PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>?)
                }
            }
        }
    }


}
