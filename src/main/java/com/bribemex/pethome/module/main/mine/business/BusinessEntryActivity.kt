/*
 * Lists the business entry options for a merchant, built on the MVP base activity with MineModel
 * and BusinessEntryPresenter. The presenter comes from initPresenter and is bound to this view in
 * onCreated. The identity row opens its own route. The five business rows all open the single
 * route "/mine/gemmologist/entry" and differ only in the int "type" extra taken from EntryActivity
 * constants, so the target screen has to branch on that value.
 */
package com.bribemex.pethome.module.main.mine.business

import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.main.mine.business.mvp.BusinessEntryPresenter
import com.bribemex.pethome.module.main.mine.business.mvp.IBusinessEntryView
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_business_entry.*

/**
 * 商家入驻
 */
class BusinessEntryActivity : BaseMVPActivity<IBusinessEntryView, MineModel, BusinessEntryPresenter>(),
    IBusinessEntryView {

    override fun initPresenter(): BusinessEntryPresenter {
        return BusinessEntryPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        // Binds this screen to the presenter, so presenter callbacks
        // reach this view.
        presenter.bindView(this)
    }

    override fun initEvent() {
        initToolBar()
        initListener()
    }

    private fun initToolBar() {
        setToolBar(SimpleToolBar::class.java).titleTv.text = "商家信息"
    }

    private fun initListener() {
        // Unlike the other rows, this one passes no type extra.
        fl_identify.setOnClickListener {
            //我的身份
            ARouter.getInstance().build("/mine/businessEntry/identify").navigation()
        }
        fl_mall_entry.setOnClickListener {
            //商城主页
            startActivity(EntryActivity.MALL)
        }
        fl_hospital_entry.setOnClickListener {
            //医院主页
            startActivity(EntryActivity.HOSPITAL)
        }
        fl_check_entry.setOnClickListener {
            //检测机构
            startActivity(EntryActivity.CHECK)
        }
        fl_adopt_entry.setOnClickListener {
            //领养主页
            startActivity(EntryActivity.ADOPT)
        }
        fl_gemmologist_entry.setOnClickListener {
            //美容师主页
            startActivity(EntryActivity.GEMOLOGIST)
        }
    }

    // This private overload takes an Int, so the calls above resolve here and not to
    // Activity.startActivity(Intent). For example, the hospital row sends EntryActivity.HOSPITAL
    // as "type" to the shared entry route.
    private fun startActivity(type: Int) {
        ARouter.getInstance().build("/mine/gemmologist/entry")
            .withInt("type", type)
            .navigation()
    }

    override fun setContentId(): Int {
        return R.layout.activity_business_entry
    }
}
