/*
 * Collects a lost-pet notice (photos, description, sex, loss time, age, area, kind and reward)
 * and, once every required field is set, opens a payment screen carrying it all. Each dialog
 * listener and each activity result writes one field into the shared postBean and the matching row
 * label. canPublish reads that bean and copies in the text and sex, and the publish branch packs
 * it into a PayBean. The reward list is requested as soon as the screen is created, while region
 * data is fetched only on the first area tap. Picked photos flow through the mediaList LiveData
 * into the grid adapter.
 */
package com.bribemex.pethome.module.seek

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
import com.bribemex.pethome.bean.entity.OrderType
import com.bribemex.pethome.bean.entity.PayBean
import com.bribemex.pethome.bean.entity.SeekPetPic
import com.bribemex.pethome.bean.entity.XunchongData
import com.bribemex.pethome.bean.netbean.SeekRewardMoney
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.bean.postbean.SeekPublishPost
import com.bribemex.pethome.model.SeekModel
import com.bribemex.pethome.module.common.adapter.MediaSelectAdapter
import com.bribemex.pethome.module.common.pet.PetSelectActivity
import com.bribemex.pethome.module.common.widget.AgeDialog
import com.bribemex.pethome.module.common.widget.AreaDialog
import com.bribemex.pethome.module.common.widget.RewardDialog
import com.bribemex.pethome.module.seek.presenter.SeekPublishPresenter
import com.bribemex.pethome.module.seek.view.ISeekPublishView
import com.bribemex.pethome.module.seek.widget.SeekTimeDialog
import com.bribemex.pethome.module.seek.widget.SeekTipDialog
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.custom.BaseSheetDialog
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import com.bribemex.widget.wiget.SelectLayout

import kotlinx.android.synthetic.main.activity_seek_publish.*

import org.json.JSONObject

class SeekPublishActivity : BaseMVPActivity<ISeekPublishView, SeekModel, SeekPublishPresenter>(),
    View.OnClickListener, ISeekPublishView {

    /**
     * The dialogs below are typed as BaseSheetDialog and cast back to their concrete classes
     * wherever a listener or data must be set.
     */
    private lateinit var ageDialog: BaseSheetDialog
    private lateinit var areaDialog: BaseSheetDialog
    /**
     * Assigned only in onMoneyListSuccess, so it stays uninitialized until the reward list has
     * arrived.
     */
    private lateinit var rewardDialog: RewardDialog
    private lateinit var sexLayout: SelectLayout
    private lateinit var timeDialog: BaseSheetDialog
    private lateinit var tipDialog: BaseSheetDialog
    private lateinit var toolBar: SimpleToolBar
    /**
     * Holds the picked photos; written in onActivityResult and observed in onCreated to refresh
     * the grid.
     */
    private val mediaList = MutableLiveData<List<LocalMedia>>()
    private val selectAdapter = MediaSelectAdapter(R.layout.item_select_media)
    /**
     * Accumulates the form state between taps; all null checks in canPublish are made against it.
     */
    private val postBean = SeekPublishPost()

    override fun initPresenter(): SeekPublishPresenter {
        return SeekPublishPresenter()
    }

    /**
     * bindView runs before any presenter request, and the views exist before the observer and the
     * money request can touch them.
     */
    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
        initToolBar()
        initRecyclerView()
        initOtherViews()
        // Bound to this activity's lifecycle, so the adapter is refreshed only while the screen is
        // active.
        mediaList.observe(this, Observer { t -> selectAdapter.setNewData(t) })
        presenter.getSeekMoneyList()
    }

    /**
     * The sex selector is inflated and appended to its row, and each dialog's listener updates
     * both its row text and the matching postBean field.
     */
    private fun initOtherViews() {
        sexLayout = View.inflate(this, R.layout.common_sex, null) as SelectLayout
        seekPublish_sex.addEndView(sexLayout)
        tipDialog = SeekTipDialog(this)
        timeDialog = SeekTimeDialog(this)
        (timeDialog as SeekTimeDialog).setSelectListener(object : SeekTimeDialog.OnSelectListener {
            override fun onSelect(selectedDate: String, time: Long) {
                seekPublish_time.endTv.text = selectedDate
                postBean.loseTime = time
            }
        })
        ageDialog = AgeDialog(this)
        (ageDialog as AgeDialog).setSelectListener(object : AgeDialog.OnSelectListener {
            override fun onSelect(selectedDate: Int) {
                seekPublish_age.endTv.text = AppUtil.age2String(selectedDate)
                postBean.age = selectedDate
            }
        })
        areaDialog = AreaDialog(this)
        (areaDialog as AreaDialog).setSelectListener(object : AreaDialog.OnSelectListener {
            // For example, an id of "110105" is stored as cityId with its mername as loseAdd,
            // while "110100" only shows a toast and keeps any earlier choice.
            override fun onSelect(selectedDate: String, city: ThreeRegionBean) {
                // ids ending in "00" are not a concrete district
                if (city.id?.endsWith("00") == true) {
                    toast(city, "请选择到具体区域")
                } else {
                    seekPublish_area.endTv.text = city.mername
                    postBean.loseAdd = city.mername
                    postBean.cityId = city.id
                }
            }
        })
    }

    /**
     * Every tappable row sends its clicks to onClick, which picks a branch by view identity.
     */
    override fun initEvent() {
        seekPublish_money.headTv.setOnClickListener(this)
        seekPublish_time.setOnClickListener(this)
        seekPublish_age.setOnClickListener(this)
        seekPublish_area.setOnClickListener(this)
        seekPublish_kind.setOnClickListener(this)
        seekPublish_money.setOnClickListener(this)
        seekPublish_publish.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            seekPublish_area -> {
                // On the first tap a wait dialog shows while regions load, and onThreeCities later
                // fills the dialog and opens it; onError only closes the wait dialog.
                if ((areaDialog as AreaDialog).isInitData) {
                    areaDialog.show()
                } else {
                    showWaitDialog()
                    presenter.getThreeRegion()
                }
            }
            seekPublish_time -> {
                timeDialog.show()
            }
            seekPublish_age -> {
                ageDialog.show()
            }
            seekPublish_kind -> {
                // The result comes back in onActivityResult under REQUEST_KIND.
                ARouter.getInstance()
                    .build("/select/pet")
                    .navigation(this, REQUEST_KIND)
            }
            seekPublish_money.headTv -> {
                tipDialog.show()
            }
            seekPublish_money -> {
                // Until the reward list has loaded, tapping this row does nothing.
                if (::rewardDialog.isInitialized) {
                    rewardDialog.show()
                }
            }
            seekPublish_publish -> {
                if (canPublish()) {
                    // Each picked photo becomes one SeekPetPic built from its local path; with no
                    // photos the list is empty.
                    val urls = ArrayList<SeekPetPic>()
                    mediaList.value?.forEach {
                        urls.add(SeekPetPic("0", it.path))
                    }
                    // canPublish has just set detail and checked cityId, which is set together with
                    // loseAdd, for null, so both non-null assertions hold here.
                    val xunChong = PayBean(
                        OrderType.寻宠赏金,
                        "寻宠赏金支付",
                        postBean.rewrad.toString(),
                        "",
                        XunchongData(
                            postBean.age.toString(),
                            postBean.cityId.toString(),
                            postBean.detail!!,
                            postBean.loseAdd!!,
                            postBean.loseTime.toString(),
                            postBean.rewrad.toString(),
                            postBean.moneyId.toString(),
                            postBean.sex.toString(),
                            postBean.varietyId.toString(),
                            urls
                        )
                    )
                    // Hands the bundled order to the payment screen as the "data" parcelable; this
                    // screen stays open until onPayResult finishes it.
                    ARouter.getInstance()
                        .build("/mine/pay/select.")
                        .withParcelable("data", xunChong)
                        .navigation()
                }
            }
        }
    }

    /**
     * Checks run in a fixed order, and only the first missing field gets a toast. Detail and sex
     * are written to postBean only when all checks pass.
     */
    private fun canPublish(): Boolean {
        if (publish_contentEt.length() == 0) {
            toast(this, "请输入宠物相关信息")
            return false
        }
        if (postBean.cityId == null) {
            toast(this, "请选择丢失位置")
            return false
        }
        if (postBean.loseTime == null) {
            toast(this, "请选择丢失时间")
            return false
        }
        if (postBean.age == null) {
            toast(this, "请选择宠物年龄")
            return false
        }
        if (postBean.varietyId == null) {
            toast(this, "请选择宠物品种")
            return false
        }
        if (postBean.rewrad == null) {
            toast(this, "请设置悬赏金")
            return false
        }
        postBean.detail = publish_contentEt.text.toString()
        // The selected sex view's tag is parsed as an integer, so a tag of "1" stores 1.
        postBean.sex = (sexLayout.selectView!!.tag.toString().toInt())
        return true
    }

    /**
     * The dialog opens right away because this callback only follows a tap on the area row.
     */
    override fun onThreeCities(
        pList: ArrayList<ThreeRegionBean>,
        cList: ArrayList<ArrayList<ThreeRegionBean>>,
        aList: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>
    ) {
        dismissWaitDialog()
        (areaDialog as AreaDialog).setLinkData(pList, cList, aList).show()
    }

    override fun onError(errorCode: Int?, errorMessage: String?) {
        dismissWaitDialog()
    }

    override fun showDialog() {
        showWaitDialog("正在发布")
    }

    override fun dismissDialog() {
        dismissWaitDialog()
    }

    /**
     * Builds the order request from the returned id and the reward item's id, then asks the
     * presenter to create it.
     */
    override fun onAddSeekBlogSuccess(t: String) {
        toast(this, "发布成功")
        val params = JSONObject()
        params.put("orderType", 1)
        params.put("type", 0)
        params.put("id", t)
        params.put("moneyId", rewardDialog.getSelectedItem().id)
        presenter.createOrder(params)
    }

    /**
     * Each response replaces the dialog. Its selection sets the label, rewrad and moneyId
     * together, so moneyId is present whenever canPublish passes the reward check.
     */
    override fun onMoneyListSuccess(t: ArrayList<SeekRewardMoney>) {
        rewardDialog = RewardDialog(this).apply {
            this.setNewData(t)
        }
        rewardDialog.setSelectListener {
            seekPublish_money.endTv.text = it.money.toString()
            postBean.rewrad = it.money
            postBean.moneyId = it.id
        }
    }

    /**
     * Shows the result message and closes the publish screen.
     */
    override fun onPayResult(msg: String) {
        toast(this, msg)
        finish()
    }

    private fun initRecyclerView() {
        publish_mediaRv.adapter = selectAdapter
        val layoutManager = GridLayoutManager(this, 3)
        publish_mediaRv.layoutManager = layoutManager
        // Tapping the blank cell opens a picker capped at 9 items, seeded with the current
        // selection and without cropping. Request code 188 matches the first branch in
        // onActivityResult.
        selectAdapter.setBlankClick({
            MediaUtil.selectPhoto(this, 9, selectList = mediaList.value)
                .enableCrop(false)
                .forResult(188)
        })
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = getString(R.string.ac_seek_publish)
    }

    /**
     * Cancelled or failed results are ignored, which leaves the earlier photos and kind unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    val result = PictureSelector.obtainMultipleResult(data)
                    // postValue delivers the list through the observer set in onCreated, which
                    // replaces the adapter's data with it.
                    mediaList.postValue(result)
                }
                REQUEST_KIND -> {
                    // A null intent skips the update, so varietyId stays null and canPublish will
                    // still block.
                    data?.apply {
                        val resultBean = PetSelectActivity.getBeanFromData(this)
                        postBean.varietyId = resultBean.id
                        seekPublish_kind.endTv.text = resultBean.name
                    }
                }
            }
        }
    }

    override fun setContentId(): Int {
        return R.layout.activity_seek_publish
    }


    companion object {
        /**
         * Kept apart from the photo request code 188 so that onActivityResult can tell the two
         * results apart.
         */
        const val REQUEST_KIND = 99
    }
}
