/*
 * Shows the live-streaming permission request screen. On creation it binds its
 * ApplyForLivePresenter to itself and sets the toolbar title; it wires no events.
 */
package com.bribemex.pethome.module.main.mine.live

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.main.mine.live.mvp.ApplyForLivePresenter
import com.bribemex.pethome.module.main.mine.live.mvp.IApplyForLiveView
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class ApplyForLiveActivity : BaseMVPActivity<IApplyForLiveView, MineModel, ApplyForLivePresenter>(), IApplyForLiveView {

    private lateinit var toolBar: SimpleToolBar

    override fun setContentId(): Int = R.layout.activity_apply_for_live

    override fun initPresenter(): ApplyForLivePresenter = ApplyForLivePresenter()

    override fun onCreated() {
        super.onCreated()
        // Registers this activity as the presenter's view; the safe call does nothing if presenter
        // is null.
        presenter?.bindView(this)
        initView()
    }

    private fun initView() {
        toolBar = setToolBar(SimpleToolBar::class.java,false)
        toolBar.titleTv.text = "直播权限申请"
    }

    override fun initEvent() {
    }

}
