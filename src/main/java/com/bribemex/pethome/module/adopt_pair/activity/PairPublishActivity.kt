/*
 * Collects the fields of a pet pairing post and hands them to the presenter for publishing. The
 * name, sex and description come from views on the screen. The breed, age, city and media come
 * from a breed-selection screen, two dialogs and a media picker, and each is saved into a field or
 * the mediaList LiveData. The publish button checks those values in a fixed order, builds a
 * JSONObject and shows a wait dialog. onSuccess or onError then closes that dialog.
 */
package com.bribemex.pethome.module.adopt_pair.activity

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.model.PairModel
import com.bribemex.pethome.module.adopt_pair.presenter.PairPublishPresenter
import com.bribemex.pethome.module.adopt_pair.view.IPairPublishView
import com.bribemex.pethome.module.common.adapter.MediaSelectAdapter
import com.bribemex.pethome.module.common.widget.AgeDialog
import com.bribemex.pethome.module.common.widget.AreaDialog
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.inflateSelectLayout
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.common.toastL
import com.bribemex.pethome.util.widget.layout.SimpleRowLayout
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import com.bribemex.widget.wiget.SelectLayout
import kotlinx.android.synthetic.main.activity_pair_publish.*
import org.json.JSONObject
import com.bribemex.pethome.module.common.pet.PetSelectActivity

class PairPublishActivity : BaseMVPActivity<IPairPublishView, PairModel, PairPublishPresenter>(), IPairPublishView {


    /**
     * Sex selector inflated at runtime in initRowViews; its selected child's tag is sent as "sex".
     */
    private lateinit var sexRow: SelectLayout
    private val selectAdapter = MediaSelectAdapter()
    /**
     * Holds the current picked media. The picker result writes it, the observer in onCreated
     * copies it into selectAdapter, and the publish check reads it.
     */
    private val mediaList = MutableLiveData<ArrayList<LocalMedia>>()
    private lateinit var toolBar: SimpleToolBar

    /**
     * -1 means no city chosen yet; the publish check rejects -1 and the area dialog listener
     * overwrites it.
     */
    private var cityId = -1

    /**
     * -1 means no age chosen yet.
     */
    private var age = -1

    /**
     * -1 means no breed chosen yet; set from the "id" extra returned by the breed-selection
     * screen.
     */
    private var varietiesId = -1

    override fun initPresenter(): PairPublishPresenter {
        return PairPublishPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        // The view is bound before any listeners are set, so presenter callbacks like onSuccess
        // have a target.
        presenter.bindView(this)
        initToolBar()
        initRowViews()
        initRecyclerView()
        // Every postValue from onActivityResult reaches the adapter through this observer, so the
        // grid always shows the latest picker result.
        mediaList.observe(this, androidx.lifecycle.Observer {
            selectAdapter.setNewData(it)
        })
    }

    override fun initEvent() {
        /**
         * 发布按钮
         */
        tv_publish.setOnClickListener {
            //check
            //内容简介
            if (publish_contentEt.length() == 0) {
                toast("请填写简介")
                return@setOnClickListener
            }
            //图片视频
            if (mediaList.value == null || mediaList.value!!.size == 0) {
                toast("请选择图片")
                return@setOnClickListener
            }
            //名字
            if (pairPublish_name.edit.length() == 0) {
                toast("请填写宠物名称")
                return@setOnClickListener
            }
            // 宠物品种
            if (varietiesId == -1) {
                toast("请选择品种")
                return@setOnClickListener
            }
            //  年龄
            if (age == -1) {
                toast("请选择年龄")
                return@setOnClickListener
            }
            // 城市
            if (cityId == -1) {
                toast("请选择位置")
                return@setOnClickListener
            }

            // Built only after all checks pass, so varietiesId, age and cityId are never -1 here.
            val param = JSONObject()

            //base param
            param.put("petName", pairPublish_name.edit.text)
            param.put("varietiesId", varietiesId)
            param.put("sex", sexRow.selectView?.tag)
            param.put("age", age)
            param.put("petDetail", publish_contentEt.text)
            // The address is the label text shown in the area row, with the "选择全部" part already
            // removed by the area dialog listener.
            param.put("address", pairPublish_area.endTv.text)
            param.put("cityId", cityId)

            showWaitDialog("发布中..")
            // The non-null assertion is backed by the empty-list check above.
            presenter.publishPairBlog(param, mediaList.value!!)

        }

    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "发布配对信息"
    }

    private fun initRowViews() {

        /**
         * 简介
         */
        publish_contentEt.hint = "简要描述一下宠物的性格和对另一半的期待吧"
        //名字
        pairPublish_name.edit.hint = "请输入宠物名称"
        // Limits the pet name to 10 characters.
        pairPublish_name.edit.filters = arrayOf(InputFilter.LengthFilter(10))
        //性别
        sexRow = inflateSelectLayout(R.layout.common_sex) as SelectLayout
        val sexParent = pairPublish_sex as SimpleRowLayout
        sexParent.addEndView(sexRow)

        // 选择宠物品种
        pairPublish_kind.setOnClickListener {
            // The request code lets onActivityResult recognise the breed result.
            ARouter.getInstance().build("/select/pet").navigation(this, PetSelectActivity.SELECT_PET_REQUEST)
        }

        // 初始化年龄对话框
        pairPublish_age.setOnClickListener {
            // The dialog is created and its listener attached only on the first tap; later taps
            // reuse the same instance and keep its listener.
            if (!::ageDialog.isInitialized) {
                ageDialog = AgeDialog(this)
                ageDialog.setSelectListener(object : AgeDialog.OnSelectListener {
                    override fun onSelect(selectedDate: Int) {
                        age = selectedDate
                        pairPublish_age.endTv.text = AppUtil.age2String(age)
                        ageDialog.dismiss()
                    }

                })
            }
            ageDialog.show()
        }


        // 宠物位置
        pairPublish_area.setOnClickListener {
            // On the first tap the dialog is created and passed to the presenter to load region
            // data behind a wait dialog, and show() is not called in this branch. Later taps only
            // call show().
            if (!::areaDialog.isInitialized) {
                areaDialog = AreaDialog(this)
                areaDialog.setSelectListener(object : AreaDialog.OnSelectListener {
                    override fun onSelect(selectedDate: String, city: ThreeRegionBean) {
                        val boud = selectedDate.replace("选择全部", "")
                        pairPublish_area.endTv.text = boud
                        // The selected region's id must be non-null and numeric, or this line
                        // throws.
                        cityId = city.id!!.toInt()
                        areaDialog.dismiss()
                    }
                })
                showWaitDialog()
                presenter.initAreaDialogData(areaDialog)
            } else {
                areaDialog.show()
            }
        }


    }

    ///////////////////对话框///////////////////////
    private lateinit var ageDialog: AgeDialog
    private lateinit var areaDialog: AreaDialog

    /**
     * 图文视频列表
     */
    private fun initRecyclerView() {

        //adapter
        publish_mediaRv.adapter = selectAdapter
        //LayoutManager
        val layoutManager = GridLayoutManager(this, 3)
        // Three columns per row.
        publish_mediaRv.layoutManager = layoutManager
        //空布局点击
        selectAdapter.setBlankClick({
            // The picker gets the current list as its starting selection, allows up to 9 items,
            // turns cropping off and returns under request code 188.
            MediaUtil
                .selectPhoto(this@PairPublishActivity, 9, selectList = mediaList.value)
                .enableCrop(false)
                .forResult(188)
        })


    }


    override fun setContentId(): Int {
        return R.layout.activity_pair_publish
    }


    override fun onSuccess() {
        toastL("发布成功")
        dismissWaitDialog()
        finish()
    }

    override fun onError() {
        dismissWaitDialog()
        toast("发布失败")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so earlier selections stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // The returned list replaces the whole selection instead of adding to it, and
                    // the observer then refreshes the grid.
                    mediaList.postValue(selectList as ArrayList<LocalMedia>?)
                }
                PetSelectActivity.SELECT_PET_REQUEST -> {
                    //宠物品种返回
                    pairPublish_kind.endTv.text = data?.getStringExtra("name")
                    // Requires an "id" extra holding an integer string; a missing or non-numeric
                    // id throws.
                    varietiesId = data?.getStringExtra("id")!!.toInt()//品种id
                }
            }
        }
    }

}
