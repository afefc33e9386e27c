/*
 * Wallet screen: setContentId gives the base activity its layout and initPresenter a new
 * MyWalletPresenter, then onCreated binds this activity as the presenter's view and installs a
 * SimpleToolBar with a fixed title.
 */
package com.bribemex.pethome.module.main.mine.wallet

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.main.mine.wallet.mvp.IMyWalletView
import com.bribemex.pethome.module.main.mine.wallet.mvp.MyWalletPresenter
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class MyWalletActivity: BaseMVPActivity<IMyWalletView, MineModel, MyWalletPresenter>(), IMyWalletView {
    override fun initEvent() {

    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
        // setToolBar returns the toolbar as the requested class, so titleTv is reached without a
        // cast.
        val toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "我的钱包"
    }

    override fun setContentId(): Int {
        return R.layout.activity_my_wallet
    }

    override fun initPresenter(): MyWalletPresenter {
        return MyWalletPresenter()
    }
}
