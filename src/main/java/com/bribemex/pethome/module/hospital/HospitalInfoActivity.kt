/*
 * Shows one hospital's detail page: the hospital id and optional list bean come from the launching
 * intent, and the presenter is asked for the hospital details and its doctor list. Results come
 * back through onHospitalInfo, which fills the text fields, image banner and phone dialog, and
 * through onDoctorList, which appends doctors or, after a reload, replaces them. The presenter
 * must be bound before initArgument sends the requests. The collapsing header drives the toolbar
 * and status bar colors from scroll progress, and onNewIntent reloads everything for a new id.
 */
package com.bribemex.pethome.module.hospital

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.bribemex.pethome.R
import com.bribemex.pethome.base.IMVP
import com.bribemex.pethome.bean.netbean.DoctorListBean
import com.bribemex.pethome.bean.netbean.HospitalInfoBean
import com.bribemex.pethome.bean.netbean.HospitalListBean
import com.bribemex.pethome.common.BannerImageLoader
import com.bribemex.pethome.module.common.base.FoldActivity
import com.bribemex.pethome.module.hospital.adapter.DoctorListAdapter
import com.bribemex.pethome.module.hospital.mvp.HospitalInfoPresenter
import com.bribemex.pethome.module.hospital.mvp.HospitalModel
import com.bribemex.pethome.module.hospital.mvp.IHospitalInfo
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.SizeUtil
import com.bribemex.pethome.util.common.evaluateColor
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.GradualToolBar
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.part_hospital_introduce_fold.*
import kotlinx.android.synthetic.main.part_hospital_introduce_under.*

class HospitalInfoActivity : FoldActivity(), IMVP<IHospitalInfo, HospitalModel, HospitalInfoPresenter>, IHospitalInfo {

    // Created while the activity is constructed, so it already exists when onCreated registers and
    // binds it.
    override var presenter: HospitalInfoPresenter = initPresenter()
    private val adapter = DoctorListAdapter(R.layout.item_hospital_intro)
    private var hospitalBean: HospitalListBean.MgPetHospital? = null
    // Set only by onNewIntent; the next doctor list then replaces the adapter data, and the flag
    // is cleared.
    private var isRefresh:Boolean = false
    private var hospitalId: Long=0
    private lateinit var toolBar: GradualToolBar
    private var statusStartColor:Int=0
    private var toolBarEndColor:Int=0

    override fun initPresenter(): HospitalInfoPresenter {
        return HospitalInfoPresenter()
    }


    override fun onCreated() {
        super.onCreated()
        // The observer and view binding come before initArgument, so the presenter has a view
        // before any request is sent.
        lifecycle.addObserver(presenter)
        presenter.bindView(this)
        initToolBar()
        initRecyclerView()
        initArgument()
    }

    private fun initToolBar() {
        toolBarEndColor=resources.getColor(R.color.colorPrimary,null)
        statusStartColor=Color.parseColor("#80FFFFFF")
        toolBar = setToolBar(GradualToolBar::class.java, true)
        toolBar.ivMore.visibility=View.GONE
        val foldCollapsing = findViewById<CollapsingToolbarLayout>(R.id.fold_collapsing)
        // This minimum height is also the collapsed size that initEvent subtracts when computing
        // scroll progress.
        foldCollapsing.minimumHeight = SizeUtil.getActionBarHeight(this) + SizeUtil.getStatusBarHeight(this)
        foldCollapsing.layoutParams.apply {
            this as AppBarLayout.LayoutParams
            // EXIT_UNTIL_COLLAPSED lets the header scroll away only down to that minimum height.
            scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)
        }
    }

    //获取传递过来的信息
    private fun initArgument(){
        // The bean is optional and only puts the name on screen before the full details arrive.
        hospitalBean = intent.getSerializableExtra("bean") as HospitalListBean.MgPetHospital?
        hospitalId = intent.getLongExtra("id", 0)
        // Zero is the default for a missing extra, so the page closes instead of requesting an
        // invalid id.
        if (hospitalId == 0.toLong()){
            this.toast("医院ID无效")
            finish()
            return
        }
        hospitalBean?.let {
            hospitalIntroduce_hospitalName.text = it.name
        }
            //获取医院详情
            presenter.getHospitalInfo(hospitalId)
            //获取医生列表

            presenter.getDoctorList(hospitalId, hospitalIntroduce_listRv)
    }

    override fun initEvent() {
        findViewById<AppBarLayout>(R.id.fold_appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollProgress = (0 - verticalOffset) * 1.0f / (findViewById<AppBarLayout>(R.id.fold_appBarLayout).height - findViewById<CollapsingToolbarLayout>(R.id.fold_collapsing).minimumHeight)
            // Color int 0 is fully transparent, so the toolbar starts see-through and blends
            // toward the primary color.
            val toolBarColor = evaluateColor(0, toolBarEndColor, scrollProgress)
            toolBar.rootView.setBackgroundColor(toolBarColor)
            val statusColor = evaluateColor(statusStartColor, toolBarEndColor, scrollProgress)
            setStatusColor(statusColor)
            // Button backgrounds fade from alpha 100 when expanded to 0 when collapsed; progress
            // 0.5 gives 50.
            toolBar.ivMore.background.alpha = (100 * (1 - scrollProgress)).toInt()
            toolBar.ivReturn.background.alpha = (100 * (1 - scrollProgress)).toInt()
        })
    }

    //初始化医生列表的RecyclerView
    private fun initRecyclerView() {
        hospitalIntroduce_listRv.adapter = adapter
        hospitalIntroduce_listRv.apply {
            // Retries the doctor request for the current hospital id.
            setNoDataClick {
                presenter.getDoctorList(hospitalId, hospitalIntroduce_listRv)
            }
            // The page and itemCount arguments are ignored here; the RecyclerView is passed to the
            // presenter instead, and results are appended because isRefresh is false.
            setLoadMore  { page, itemCount ->

                    presenter.getDoctorList(hospitalId, hospitalIntroduce_listRv)

            }
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.itemDoctor_all -> {
                    // Opens the doctor page with that doctor's bean and id, using 0 when the id is
                    // null.
                    ARouter.getInstance().build("/home/hospital/intro/doctor")
                        .withSerializable("bean",adapter.data[position] as DoctorListBean.MgPetDoctor)
                        .withLong("id",(adapter.data[position] as DoctorListBean.MgPetDoctor).id?:0).navigation()
                }
            }
        }
    }

    override fun isFullScreen(): Boolean = true

    override fun isDarkStatus(): Boolean = true

    override fun onError(code: Int?, errorMessage: String?) {
        this.toast(errorMessage)
    }



    override fun onHospitalInfo(t: HospitalInfoBean) {
         hospitalIntroduce_hospitalName.text=t.mgPetHospital?.name
         hospitalIntroduce_hospitalAddress.text=t.mgPetHospital?.address
         hospitalIntroduce_hospitalPhone.text=t.mgPetHospital?.phone
         hospitalIntroduce_hospitalDes.text=t.mgPetHospital?.introduction

        // Cleared first so a reload from onNewIntent does not add the old images again.
        list.clear()
        t.mgPetHospitalPics?.forEach {
            val url = it?.url
            list.add(url!!)
        }

        hospitalIntroduce_headIv
            .setImageLoader(BannerImageLoader())
        hospitalIntroduce_headIv.setImages(list)
        //开始轮播
        hospitalIntroduce_headIv.start()
        // The click handler reads the shared list, so the photo viewer shows the same images as
        // the banner.
        hospitalIntroduce_headIv.setOnBannerListener(object  : OnBannerListener{
            override fun OnBannerClick(position: Int) {
                MediaUtil.showBigPhotoList(this@HospitalInfoActivity,list,position)
            }
        })
        // Each call replaces the listener, so a click dials the most recently loaded number.
        hospitalIntroduce_hospitalPhone.setOnClickListener {
            showTipDialog("是否拨打电话：${t.mgPetHospital?.phone}"){
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:${t.mgPetHospital?.phone}")
                intent.data = data
                it.dismiss()
                startActivity(intent)
            }
        }
    }

    // A null doctor list leaves the adapter unchanged, but a pending refresh is still cleared.
    override fun onDoctorList(t: DoctorListBean) {
        if(isRefresh){
            t.mgPetDoctorList?.let {
                adapter.setNewData(it)
            }
            isRefresh = false
        }else{
            t.mgPetDoctorList?.let {
                adapter.addData(it)
            }
        }
    }

    // Shared image URLs for the banner and the photo viewer, refilled on each onHospitalInfo call.
    var list=ArrayList<String>()

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is treated like a missing id and closes the page.
        hospitalId = intent?.getLongExtra("id", 0) ?: 0
        if (hospitalId==0.toLong()){
            toast("无效医院ID")
            finish()
            return
        }
        presenter.getHospitalInfo(hospitalId)
        //获取医生列表

        isRefresh=true
        // The page is reset to 1 so the reloaded doctor list starts from the beginning.
        hospitalIntroduce_listRv.page = 1
        presenter.getDoctorList(hospitalId, hospitalIntroduce_listRv)
    }

    // Layout shown inside the collapsing header.
    override fun initFoldContentId(): Int = R.layout.part_hospital_introduce_fold

    // Layout shown below the header, holding the doctor list.
    override fun initUnderContentId(): Int = R.layout.part_hospital_introduce_under


}
