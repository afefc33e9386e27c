/*
 * Shows a payment-failure screen with a titled toolbar and one button that closes it.
 */
package com.bribemex.pethome.module.mall.activity

import android.view.View
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.bean.entity.PayBean
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class PayErrorActivity : BaseActivity(), View.OnClickListener {
    private lateinit var toolBar: SimpleToolBar
    @JvmField
    var data: PayBean? = null

    override fun onCreated() {
        initToolBar()
    }

    override fun initEvent() {
        findViewById<QMUIRoundButton>(R.id.bt_pay_error).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // This compares the clicked view with a fresh lookup of the button, so only that exact
        // view finishes the screen.
        if (v == findViewById<QMUIRoundButton>(R.id.bt_pay_error)) {
            finish()
        }
    }

    private fun initToolBar() {
        // Passes false like the evaluation screen, while the comment list screen uses setToolBar's
        // default.
        toolBar = setToolBar(SimpleToolBar::class.java, false)
        toolBar.titleTv.text = "支付失败"

    }

    override fun setContentId(): Int = R.layout.activity_pay_error
}
