/*
 * Shows a doctor's profile page. The header is first filled from a doctor bean passed in the
 * intent, then overwritten by the fuller detail the presenter sends to onDoctorInfo. The reply
 * list below is filled through onInterrogationList. onCreated ties the presenter to the lifecycle
 * and binds this view before the intent is read and any request is sent. The doctor id from the
 * intent is used by every request and by the publish button, which routes to the publish page with
 * that id and the bean's price.
 */
package com.bribemex.pethome.module.hospital

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.IMVP
import com.bribemex.pethome.bean.netbean.DoctorInfoBean
import com.bribemex.pethome.bean.netbean.DoctorInterrogationListBean
import com.bribemex.pethome.bean.netbean.DoctorListBean
import com.bribemex.pethome.module.common.base.FoldActivity
import com.bribemex.pethome.module.hospital.adapter.HospitalDoctorReplyAdapter
import com.bribemex.pethome.module.hospital.mvp.DoctorInfoPresenter
import com.bribemex.pethome.module.hospital.mvp.HospitalModel
import com.bribemex.pethome.module.hospital.mvp.IDoctorInfo
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class DoctorInfoActivity : FoldActivity(),
    IMVP<IDoctorInfo, HospitalModel, DoctorInfoPresenter>, IDoctorInfo {

    /**
     * 工具栏
     */
    private lateinit var toolBar: SimpleToolBar

    /**
     * present
     */
    override var presenter: DoctorInfoPresenter = initPresenter()

    /**
     * 回复
     */
    private val adapter = HospitalDoctorReplyAdapter(R.layout.item_hospital_doctor)

    /**
     * 医生id
     */
    private var doctorId = 0L

    /**
     * 基本医生信息
     */
    private var baseInfoBean: DoctorListBean.MgPetDoctor? = null

    /**
     * Called from the presenter property initializer while the activity is being constructed, so
     * it must not touch views or the intent; it only returns a fresh presenter with no view bound
     * yet.
     */
    override fun initPresenter(): DoctorInfoPresenter {
        return DoctorInfoPresenter()
    }

    /**
     * bindView must come before initArgument, which already requests the doctor detail.
     * initArgument must come before initRecyclerView, whose first list request depends on doctorId
     * being set.
     */
    override fun onCreated() {
        super.onCreated()
        lifecycle.addObserver(presenter)
        presenter.bindView(this)
        initArgument()
        initToolBar()
        initRecyclerView()
    }

    /**
     * 中转参数
     */
    private fun initArgument() {
        // A missing extra gives the default 0, which is treated as no doctor and finishes the
        // activity. Because return only leaves this method, onCreated still sets up the toolbar
        // and list, and the list's first request is skipped by its doctorId check.
        doctorId = intent.getLongExtra("id",0)
        if(doctorId==0L) {
            toast(this, "无医生ID")
            finish()
            return
        }
        // The bean is optional; when it is absent, the header stays empty until onDoctorInfo fills
        // it.
        baseInfoBean = intent.getSerializableExtra("bean") as DoctorListBean.MgPetDoctor?
        baseInfoBean?.apply {
            Glide.with(this@DoctorInfoActivity).load(head).into(findViewById<QMUIRadiusImageView>(R.id.doctorInfo_head))
            findViewById<TextView>(R.id.doctorInfo_name).text = name
            findViewById<TextView>(R.id.doctorInfo_year).text = "$employmentTime" + "年"
            findViewById<TextView>(R.id.doctorInfo_fans).text = "${fans}人"
            // Commas in the speciality string become spaces, so "cats,dogs" shows as "cats dogs",
            // and a null speciality shows as empty text.
            findViewById<TextView>(R.id.doctorInfo_good).text = speciality?.replace(",", " ") ?: ""
        }
        presenter.getDoctorInfo(doctorId)
    }

    override fun initEvent() {
        findViewById<FrameLayout>(R.id.hospital_publish).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("doctorId", doctorId.toString())
            // The price is sent under the key prica; when no bean was passed in, the value is
            // null.
            bundle.putString("prica", baseInfoBean?.price)
            ARouter.getInstance().build("/home/hospital/publish").with(bundle).navigation()
        }
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        findViewById<PackRecyclerView>(R.id.hospitalDoctor_replyRv).adapter = adapter
        // The activity keeps no page number itself, so load-more and the empty-state click both
        // repeat the same call with the same id and list view.
        findViewById<PackRecyclerView>(R.id.hospitalDoctor_replyRv).setLoadMore { _, _ ->
            presenter.getInterrogationList(doctorId, findViewById<PackRecyclerView>(R.id.hospitalDoctor_replyRv))
        }
        findViewById<PackRecyclerView>(R.id.hospitalDoctor_replyRv).setNoDataClick {
            presenter.getInterrogationList(doctorId, findViewById<PackRecyclerView>(R.id.hospitalDoctor_replyRv))
        }
        if (doctorId != 0L) presenter.getInterrogationList(doctorId, findViewById<PackRecyclerView>(R.id.hospitalDoctor_replyRv))
    }

    override fun initFoldContentId(): Int {
        return R.layout.part_hospital_doctor_info
    }

    override fun initOutContentId(): Int {
        return R.layout.part_hospital_doctor_bottom
    }

    override fun initUnderContentId(): Int {
        return R.layout.part_hospital_doctor_blog_list
    }

    /**
     * 工具栏
     */
    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "医生主页"
        toolBar.rightTv.text = "＋关注"
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this, errMessage)
    }

    override fun onInterrogationList(t: List<DoctorInterrogationListBean.MgInterrogation>?) {
        // Each delivered batch is added to the adapter's items, and a null list adds nothing.
        t?.apply { adapter.addData(this) }
    }

    /**
     * Overwrites the header fields set from the intent bean and adds the resume and hospital
     * block. It also replaces the hospital click listener each time a detail arrives.
     */
    override fun onDoctorInfo(t: DoctorInfoBean) {
        Glide.with(this).load(t.mgPetDoctor?.head).into(findViewById<QMUIRadiusImageView>(R.id.doctorInfo_head))
        findViewById<TextView>(R.id.doctorInfo_name).text = t.mgPetDoctor?.name
        findViewById<TextView>(R.id.doctorInfo_year).text = "${t.mgPetDoctor?.employmentTime}" + "年"
        findViewById<TextView>(R.id.doctorInfo_fans).text = "${t.mgPetDoctor?.fans}" + "人"
        findViewById<TextView>(R.id.doctorInfo_good).text = t.mgPetDoctor?.speciality?.replace(",", " ") ?: ""
        findViewById<TextView>(R.id.doctorInfo_resume).text = t.mgPetDoctor?.curriculumVitae
        Glide.with(this).load(t.mgPetHospital?.logo).into(findViewById<ImageView>(R.id.doctorInfo_hospitalHead))
        findViewById<TextView>(R.id.doctorInfo_hospitalName).text = t.mgPetHospital?.name
        findViewById<TextView>(R.id.doctorInfo_intro).text = t.mgPetDoctor?.title + '\n' + t.mgPetHospital?.name
        findViewById<TextView>(R.id.doctorInfo_hospitalDes).text = t.mgPetHospital?.introduction
        findViewById<RelativeLayout>(R.id.doctorInfo_hospital).setOnClickListener {
            // The hospital page gets id 0 when the detail carries no hospital or no hospital id.
            ARouter.getInstance().build("/home/hospital/intro")
                .withLong("id", t.mgPetHospital?.id ?: 0)
                .navigation()
        }
    }
}
