/*
 * Collects a pet illness report and either submits it for free or sends it on to payment. The
 * report holds the variety, sex, age, three yes/no health flags, city, a description and photos.
 * onCreated binds the presenter, builds the rows and dialogs, and makes mediaList feed the photo
 * grid. The pet picker and the photo picker reply through onActivityResult, which sets varietyId
 * and mediaList. On publish, a missing or zero prica sends the fields as JSON to
 * presenter.publish; any other price packs them into a YinyueOrder inside a PayBean for the pay
 * screen.
 */
package com.bribemex.pethome.module.hospital

import android.app.Activity
import android.content.Intent
import android.widget.TextView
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
import com.bribemex.pethome.bean.entity.YinyueOrder
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.module.common.adapter.MediaSelectAdapter
import com.bribemex.pethome.module.common.widget.AgeDialog
import com.bribemex.pethome.module.common.widget.AreaDialog
import com.bribemex.pethome.module.hospital.mvp.HospitalModel
import com.bribemex.pethome.module.hospital.mvp.HospitalPublishPresenter
import com.bribemex.pethome.module.hospital.mvp.IHospitalPublishView
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.inflateSelectLayout
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import com.bribemex.widget.wiget.SelectLayout
import kotlinx.android.synthetic.main.activity_hospital_publish.*
import java.math.BigDecimal
import org.json.JSONObject
import com.bribemex.pethome.module.common.pet.PetSelectActivity

class HospitalPublishActivity : BaseMVPActivity<IHospitalPublishView, HospitalModel, HospitalPublishPresenter>(), IHospitalPublishView {
    //品种
    private var varietyId: String? = null
    /**
     * sex and the three flags are read from the rows' selected tags only when publish is tapped;
     * age and cityCode keep 0 until their dialogs return a choice.
     */
    private var sex: Int = 0
    private var age: Int = 0
    private var vaccine: Int = 0
    private var sterilize: Int = 0
    private var expelled: Int = 0
    private var cityCode: Int = 0
    //标题栏
    private lateinit var toolBar: SimpleToolBar
    //性别
    private lateinit var sexRow: SelectLayout
    private lateinit var expelledRow: SelectLayout
    private lateinit var vaccineRow: SelectLayout
    private lateinit var sterilizeRow: SelectLayout

    private lateinit var tvPetType: TextView
    private lateinit var tvShowAge: TextView
    private lateinit var tvShowCity: TextView

    //宠物年龄
    private lateinit var ageDialog: AgeDialog
    //地区选择
    private lateinit var areaDialog: AreaDialog

    //图片选择批量
    private val selectAdapter = MediaSelectAdapter()
    /**
     * Its observer pushes each new list into selectAdapter, and its value is passed back to the
     * picker so earlier picks stay selected.
     */
    private val mediaList = MutableLiveData<ArrayList<LocalMedia>>()
    /**
     * Filled from the "doctorId" intent extra by the Autowired injector and sent as petDoctorId.
     */
    @JvmField
    var doctorId: String? = null
    /**
     * Price from the "prica" extra; null, empty or numerically zero means free, anything else
     * takes the paid path, so it must parse as a BigDecimal.
     */
    @JvmField
    var prica: String? = null
    override fun initPresenter() = HospitalPublishPresenter()

    override fun setContentId(): Int {
        return R.layout.activity_hospital_publish
    }

    override fun onCreated() {
        super.onCreated()
        // Must come before initDialogs, which asks the presenter to load area data.
        presenter.bindView(this)
        initToolBar()
        initRecyclerView()
        initRowViews()
        initDialogs()
        mediaList.observe(this, Observer { selectAdapter.setNewData(it) })

        // compareTo rather than equals, so "0.00" counts as zero even though its scale differs
        // from "0"; e.g. "25" gives the label "确定发布(25元)".
        val p = if (!prica.isNullOrEmpty() && BigDecimal(prica).compareTo(BigDecimal("0")) != 0) {
            "${prica}元"
        } else {
            "免费"
        }

        tv_publish.text = "确定发布(${p})"

    }

    override fun initEvent() {
        // The picker's reply is read under SELECT_PET_REQUEST in onActivityResult.
        hospitalPublish_kind.setOnClickListener {
            ARouter.getInstance()
                .build("/select/pet")
                .withString("pid", "-1")
                .navigation(this, PetSelectActivity.SELECT_PET_REQUEST)
        }
        hospitalPublish_age.setOnClickListener {
            ageDialog.show()
        }
        hospitalPublish_city.setOnClickListener {
            areaDialog.show()
        }

        tv_publish.setOnClickListener {
            // Each row's selected view carries its value as a String tag, so every row needs a
            // selection whose tag parses as an Int.
            sex = (sexRow.selectView?.tag as String).toInt()
            expelled = (expelledRow.selectView?.tag as String).toInt()
            vaccine = (vaccineRow.selectView?.tag as String).toInt()
            sterilize = (sterilizeRow.selectView?.tag as String).toInt()

            // Checks stop at the first failure, so only one toast shows; age and photos are not
            // checked.
            if (varietyId == null) {
                toast(this, "请选择宠物品种")
                return@setOnClickListener
            }
            if (publish_contentEt.text.isEmpty()) {
                toast(this, "请输入病情描述")
                return@setOnClickListener
            }
            if (tvShowCity.text.isEmpty()) {
                toast(this, "请选择位置")
                return@setOnClickListener
            }

            // Same zero test as the button label, so "免费" on the button matches this branch.
            if (prica.isNullOrEmpty() || BigDecimal(prica).compareTo(BigDecimal("0")) == 0) {

                val json = JSONObject().apply {
                    put("varietiesId", varietyId)
                    put("sex", sex)
                    put("age", age)

                    // The free path sends type "1" and Int flags; the paid order uses type "0" and
                    // String flags.
                    put("type", "1")
                    put("address", tvShowCity.text.toString())
                    put("isSterilization", sterilize)
                    put("isImmune", vaccine)
                    put("isInsect", expelled)
                    put("city", cityCode)
                    put("condition", publish_contentEt.text.toString())
                    put("petDoctorId", doctorId)
                }
                // mediaList.value is null if no photos were ever picked.
                presenter.publish(json, mediaList.value)

            } else {
                // Each photo path is wrapped with "0" as its first field; this order is not sent
                // here but travels to the payment screen inside the PayBean.
                val list = ArrayList<SeekPetPic>()
                mediaList.value?.forEach {
                    list.add(SeekPetPic("0", it.path))
                }

                // varietyId was checked above, so its "0" fallback is not reached.
                val data = YinyueOrder(
                    varietiesId = varietyId ?: "0",
                    sex = sex.toString(), age = age.toString(), type = "0",
                    address = tvShowCity.text.toString(),
                    isSterilization = sterilize.toString(), isImmune = vaccine.toString(), isInsect = expelled.toString(), city = cityCode.toString(), condition = publish_contentEt.text.toString(), petDoctorId = doctorId
                    ?: "0", interrogationPic = list
                )
                // prica is non-empty on this branch, so the "0.00" fallback is not reached.
                val bean = PayBean(OrderType.宠物医院, "宠物医院支付", prica
                    ?: "0.00", "", data)
                ARouter.getInstance()
                    .build("/mine/pay/select.")
                    .withParcelable("data", bean)
                    .navigation()
            }
        }

    }

    private fun initDialogs() {
        ageDialog = AgeDialog(this)
        ageDialog.setSelectListener(object : AgeDialog.OnSelectListener {
            override fun onSelect(selectedDate: Int) {
                age = selectedDate
                tvShowAge.text = AppUtil.age2String(age)
                ageDialog.dismiss()
            }
        })

        areaDialog = AreaDialog(this)
        // The wait dialog covers the presenter's loading of region data into areaDialog.
        showWaitDialog()
        presenter.initAreaDialogData(areaDialog)
        areaDialog.setSelectListener(object : AreaDialog.OnSelectListener {
            override fun onSelect(selectedDate: String, city: ThreeRegionBean) {
                tvShowCity.text = city.mername
                // The region's String id becomes the numeric city code sent with the report.
                cityCode = city.id!!.toInt()
                areaDialog.dismiss()
            }
        })
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "疾病症状"
    }

    private fun initRecyclerView() {
        publish_contentEt.hint = "详细描述宠物的症状、基本情况，以便医生能更准确的判断病情"
        publish_mediaRv.adapter = selectAdapter
        // Three photo cells per row.
        val gl = GridLayoutManager(this, 3)
        publish_mediaRv.layoutManager = gl
        // Tapping the blank cell opens the picker with request code 188, which onActivityResult
        // matches; cropping is off.
        selectAdapter.setBlankClick({
            MediaUtil.selectPhoto(this, 9, selectList = mediaList.value).enableCrop(false).forResult(188)
        })
    }

    private fun initRowViews() {
        // Sex has its own layout; the three health rows each inflate the shared yes/no layout, so
        // their selections stay independent.
        sexRow = inflateSelectLayout(this, R.layout.common_sex)
        hospitalPublish_sex.addEndView(sexRow)

        expelledRow = inflateSelectLayout(this, R.layout.adopt_select_yes_no)
        hospitalPublish_expelled.addEndView(expelledRow)

        vaccineRow = inflateSelectLayout(this, R.layout.adopt_select_yes_no)
        hospitalPublish_vaccine.addEndView(vaccineRow)

        sterilizeRow = inflateSelectLayout(this, R.layout.adopt_select_yes_no)
        hospitalPublish_sterilize.addEndView(sterilizeRow)

        // These end TextViews show the chosen pet, age and city; tvShowCity's text is also the
        // location check and the address sent.
        tvPetType = hospitalPublish_kind.findViewById(R.id.simpleRow_endTv)
        tvShowAge = hospitalPublish_age.findViewById(R.id.simpleRow_endTv)
        tvShowCity = hospitalPublish_city.findViewById(R.id.simpleRow_endTv)
    }

    override fun onError(code: Int?, errorMessage: String?) {
        toast(this, errorMessage)
    }

    override fun onPublishSuccess() {
        // The first lambda makes cancel simply close the screen; the second opens the service list
        // at position 1 and then closes.
        showTipDialog("发布成功\n是否跳转您的发布列表？", {
            it.cancel.setOnClickListener { finish() }
        }, {
            ARouter.getInstance().build("/mine/service").withInt("position", 1).navigation()
            finish()
        })
    }

    override fun showDialog() {
        // Shown while the presenter uploads the report.
        showWaitDialog("正在上传")
    }

    override fun dismissDialog() {
        dismissWaitDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves earlier values as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PetSelectActivity.SELECT_PET_REQUEST -> {
                    tvPetType.text = data?.getStringExtra("name")
                    // This id is what the publish check and both payloads rely on.
                    varietyId = data?.getStringExtra("id")!!
                }
                188 -> {
                    val select = PictureSelector.obtainMultipleResult(data)
                    // postValue delivers the list through the observer, which refills the grid.
                    mediaList.postValue(select as ArrayList<LocalMedia>)
                }
            }
        }
    }
}
