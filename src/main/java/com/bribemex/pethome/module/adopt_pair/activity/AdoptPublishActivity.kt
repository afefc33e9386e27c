/*
 * Collects the fields of a pet adoption post and hands them to the presenter for sending. The
 * activity fills the pictures and pet variety from results returned by other screens, and fills
 * age and city from dialogs. It keeps all of these in fields that sendPublish checks before it
 * builds the JSON request. The presenter calls back with onSuccess or onError once sending ends.
 */
package com.bribemex.pethome.module.adopt_pair.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.model.AdoptModel
import com.bribemex.pethome.module.adopt_pair.presenter.AdoptPublishPresenter
import com.bribemex.pethome.module.adopt_pair.view.IAdoptPublishView
import com.bribemex.pethome.module.common.adapter.MediaSelectAdapter
import com.bribemex.pethome.module.common.widget.AgeDialog
import com.bribemex.pethome.module.common.widget.AreaDialog
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.inflateSelectLayout
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.common.toastL
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import com.bribemex.widget.wiget.SelectLayout
import kotlinx.android.synthetic.main.activity_adopt_publish.*
import org.json.JSONObject
import com.bribemex.pethome.module.common.pet.PetSelectActivity

class AdoptPublishActivity : BaseMVPActivity<IAdoptPublishView, AdoptModel, AdoptPublishPresenter>(),
    IAdoptPublishView, View.OnClickListener {

    private lateinit var toolBar: SimpleToolBar
    //性别
    private lateinit var sexRow: SelectLayout
    //来源
    private lateinit var selectOrigin: SelectLayout
    //绝育
    private lateinit var selectSterilize: SelectLayout
    //免疫
    private lateinit var selectImmunity: SelectLayout
    //驱虫
    private lateinit var selectExpelled: SelectLayout
    /**
     * Both dialogs are built on the first tap only and then kept and reused.
     */
    private var ageDialog: AgeDialog? = null
    private var areaDialog: AreaDialog? = null

    /**
     * A value of -1 means nothing has been chosen yet, and sendPublish refuses to publish while
     * any of these is still -1.
     */
    private var varietiesId = -1
    private var age = -1
    private var cityId = -1

    /**
     * Holds the current picture selection; the observer set in initEvent pushes each new list into
     * the grid adapter.
     */
    private val mediaList = MutableLiveData<java.util.ArrayList<LocalMedia>>()

    private val selectAdapter: MediaSelectAdapter =
        MediaSelectAdapter(R.layout.item_select_media)

    override fun setContentId(): Int = R.layout.activity_adopt_publish

    override fun initPresenter(): AdoptPublishPresenter {
        return AdoptPublishPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        // The view is bound to the presenter before any widget is set up.
        presenter.bindView(this)
        initToolBar()
        initRecyclerView()
        initViews()
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = getString(R.string.ac_adopt_publish_title)
    }

    private fun initRecyclerView() {
        publish_mediaRv.adapter = selectAdapter
        val manager = GridLayoutManager(this, 3)
        publish_mediaRv.layoutManager = manager
        selectAdapter.setBlankClick({
            // Allows up to 9 pictures and passes the current list, so an earlier selection is
            // handed back to the picker; result code 188 is handled in onActivityResult.
            MediaUtil.selectPhoto(this, 9, selectList = mediaList.value)
                .enableCrop(false)
                .forResult(188)
        })
    }

    private fun initViews() {
        publish_contentEt.hint = "简要描述一下宠物性格吧"
        // Each choice row is inflated and added as the end view of its row; the last three rows
        // use the same layout.
        sexRow = inflateSelectLayout(R.layout.common_sex)
        adoptPublish_sex.addEndView(sexRow)
        selectOrigin = inflateSelectLayout(R.layout.adopt_select_origin)
        adoptPublish_origin.addEndView(selectOrigin)
        selectSterilize = inflateSelectLayout(R.layout.adopt_select_yes_no_unknow)
        adoptPublish_sterilize.addEndView(selectSterilize)
        selectImmunity = inflateSelectLayout(R.layout.adopt_select_yes_no_unknow)
        adoptPublish_immunity.addEndView(selectImmunity)
        selectExpelled = inflateSelectLayout(R.layout.adopt_select_yes_no_unknow)
        adoptPublish_expelled.addEndView(selectExpelled)
    }

    override fun initEvent() {
        mediaList.observe(this, Observer {
            selectAdapter.setNewData(it)
        })
        tv_publish.setOnClickListener(this)
        adoptPublish_kind.setOnClickListener(this)
        adoptPublish_age.setOnClickListener(this)
        adoptPublish_area.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == tv_publish) {
            sendPublish()
        } else if (v == adoptPublish_kind) {
            // The chosen variety comes back through onActivityResult under the same request code.
            ARouter.getInstance().build("/select/pet").navigation(this, PetSelectActivity.SELECT_PET_REQUEST)
        } else if (v == adoptPublish_age) {
            if (ageDialog == null) {
                ageDialog = AgeDialog(this)
                    .also {
                        it.setSelectListener(object : AgeDialog.OnSelectListener {
                            override fun onSelect(selectedDate: Int) {
                                // The stored age is the raw value from the dialog, and
                                // AppUtil.age2String turns it into the text shown.
                                age = selectedDate
                                adoptPublish_age.endTv.text = AppUtil.age2String(age)
                                ageDialog?.dismiss()
                            }
                        })
                    }
            }
            ageDialog?.show()
        } else if (v == adoptPublish_area) {
            if (areaDialog == null) {
                areaDialog = AreaDialog(this)
                    .also {
                        it.setSelectListener(object : AreaDialog.OnSelectListener {
                            override fun onSelect(selectedDate: String,city:ThreeRegionBean) {
                                //把选择全部改成空即可
                                var result = selectedDate.replace("选择全部", "")
                                adoptPublish_area.endTv.text = result
                                // Throws if the chosen region has no id.
                                cityId = city.id!!.toInt()
                                areaDialog?.dismiss()
                            }
                        })
                    }

                // On the first tap this branch only starts the data load under a wait dialog and
                // does not call show() here; later taps show the kept dialog.
                showWaitDialog()
                presenter.initAreaDialogData(areaDialog)
            } else {
                areaDialog?.show()
            }
        }
    }

    private fun sendPublish() {
        // Checks run in order, and the first failed check shows a toast and stops the publish.
        if (publish_contentEt.length() == 0) {
            toast("请填写简介")
            return
        }
        if (mediaList.value.isNullOrEmpty()) {
            toast("请选择图片")
            return
        } else if (varietiesId == -1) {
            toast("请选择宠物品种")
            return
        } else if (age == -1) {
            toast("请选择年龄")
            return
        } else if (cityId == -1) {
            toast("请选择城市地区")
            return
        } else if (adoptPublish_needsEt.length() == 0) {
            toast("请填写领养需求")
            return
        }

        JSONObject().apply {
            put("petDetail", publish_contentEt.text)
            put("varietiesId", varietiesId)
            // Each choice row sends the tag of its selected view; with nothing selected the value
            // is null, and org.json's put then leaves the key out.
            put("sex", sexRow.selectView?.tag)
            put("age", age)
            put("cityId", cityId)
            put("address", adoptPublish_area.endTv.text)
            put("origin", selectOrigin.selectView?.tag)
            put("isImmune", selectImmunity.selectView?.tag)
            put("isInsect", selectExpelled.selectView?.tag)
            put("isSterilization", selectSterilize.selectView?.tag)
            put("adoptRequire", adoptPublish_needsEt.text)
        }.apply {
            showWaitDialog("发布中..")
            // The `!!` cannot fail here because the list was checked for null or empty above.
            presenter.addAdoptBlog(this, mediaList.value!!)
        }
    }

    override fun onSuccess() {
        toastL("发布成功")
        // Closes the screen once publishing has succeeded.
        finish()
    }

    override fun onError() {
        toast("发布失败")
        // Removes the wait dialog so the user can try again, with all fields still filled in.
        dismissWaitDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so earlier choices stay in place.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    val result = PictureSelector.obtainMultipleResult(data)
                    // postValue delivers the list to the observer asynchronously; the cast assumes
                    // the picker returns an ArrayList.
                    mediaList.postValue(result as java.util.ArrayList<LocalMedia>)
                }
                PetSelectActivity.SELECT_PET_REQUEST -> {
                    adoptPublish_kind.endTv.text = data?.getStringExtra("name")
                    // Throws if the result has no id extra or the id is not a number.
                    varietiesId = data?.getStringExtra("id")!!.toInt()
                }
            }
        }
    }


}
