/*
 * Shows one foster hospital's details and its foster categories, and offers calling the hospital
 * or moving on to ordering. `hospitalId` is filled from the `"hospitalId"` Intent extra by the
 * ARouter autowired class and stays 0 when no value is injected. `onCreated` binds the presenter;
 * `initEvent` sets up the toolbar, two-column grid and click listeners, then requests the detail.
 * `onSuccess` fills the header views and appends the categories to the adapter. The order button
 * copies those categories into an `ArrayList` and sends them to the order route.
 */
package com.bribemex.pethome.module.foster

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.FosterHospitalDetailBean
import com.bribemex.pethome.model.FosterModel
import com.bribemex.pethome.module.foster.adapter.FosterIntroduceAdapter
import com.bribemex.pethome.module.foster.presenter.FosterIntroPresenter
import com.bribemex.pethome.module.foster.view.IFosterIntroView
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import com.bribemex.widget.wiget.BlankFooterView
import kotlinx.android.synthetic.main.activity_foster_introduce.*

class FosterIntroActivity : BaseMVPActivity<IFosterIntroView,FosterModel, FosterIntroPresenter>() ,
    IFosterIntroView, View.OnClickListener {

    // `@JvmField` exposes this as a plain public field so the injector can assign it directly; 0
    // is the default when no extra arrives.
    @JvmField
    var hospitalId : Long = 0L

    private val fosterIntroduceAdapter = FosterIntroduceAdapter()

    override fun setContentId(): Int = R.layout.activity_foster_introduce

    override fun initPresenter(): FosterIntroPresenter = FosterIntroPresenter()

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    override fun initEvent() {
        initToolBar()
        initRecyclerView()
        initListener()
        // The request is sent last, after the grid and listeners exist, so results land in an
        // attached adapter.
        loadData()
    }

    override fun isDarkStatus(): Boolean = true

    override fun isFullScreen(): Boolean = true

    private fun loadData(){
        presenter.getFosterHospitalDetail(hospitalId)
    }

    override fun onSuccess(t: FosterHospitalDetailBean) {
        t.let {
            it.petFosterHospital?.let { hospital ->
                fosterIntroduce_hospitalName.text = hospital.name
                fosterIntroduce_hospitalAddress.text = hospital.address
                fosterIntroduce_hospitalPhone.text = hospital.phone
                fosterIntroduce_hospitalDes.text = hospital.intro
                Glide.with(this).load(hospital.header).into(fosterIntroduce_headIv)
            }
            // `addData` appends, so a second successful load would list the categories twice.
            it.petFosterHospitalClassifyList?.let { list ->
                fosterIntroduceAdapter.addData(list)
            }
        }
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this,errMessage)
    }

    private fun initListener(){
        fosterIntroduce_orderTv.setOnClickListener(this)
        fosterIntroduce_hospitalPhone.setOnClickListener(this)
        fosterIntroduce_linkTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v ==  fosterIntroduce_hospitalPhone || v == fosterIntroduce_linkTv){
            // The number is read from the `TextView` at click time, so before `onSuccess` it is
            // whatever text the layout holds.
            showTipDialog("是否拨打电话：${fosterIntroduce_hospitalPhone.text}"){
                // `ACTION_DIAL` only opens the dialer with the number filled in; the user still
                // places the call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${fosterIntroduce_hospitalPhone.text}")
                it.dismiss()
                startActivity(intent)
            }

        }else if (v == fosterIntroduce_orderTv){
            // The adapter's data holds only categories, not the blank footer, so an empty list
            // means `onSuccess` delivered none.
            if (fosterIntroduceAdapter.data == null || fosterIntroduceAdapter.data.isEmpty()){
                toast(this,"寄养类型列表不存在")
                return
            }
            //传递数据
            val list = arrayListOf<FosterHospitalDetailBean.PetFosterHospitalClassify>()
            // The copy goes into an `ArrayList`, which is `Serializable`, as `withSerializable`
            // requires.
            list.addAll(fosterIntroduceAdapter.data)

            ARouter.getInstance().build("/home/foster/introduce/order")
                .withSerializable("classifyList",list).navigation()
        }
    }

    private fun initRecyclerView(){
        // Two columns, filled vertically.
        fosterIntroduce_listRv.layoutManager = StaggeredGridLayoutManager(2,RecyclerView.VERTICAL)
        fosterIntroduce_listRv.adapter = fosterIntroduceAdapter
        val blankFooterView = BlankFooterView(this).setViewHeight(6f)
        fosterIntroduceAdapter.addFooterView(blankFooterView)
    }

    private fun initToolBar(){
        setToolBar(SimpleToolBar::class.java,true).setBackground(0)
    }


}
