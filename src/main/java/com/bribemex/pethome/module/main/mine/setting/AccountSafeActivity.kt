/*
 * Shows a screen built from the activity_account_safe layout whose only behaviour is giving it a
 * simple toolbar with a fixed title; creation does nothing further.
 */
package com.bribemex.pethome.module.main.mine.setting

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class AccountSafeActivity : BaseActivity() {


    override fun setContentId(): Int {
        return R.layout.activity_account_safe
    }

    override fun onCreated() {

    }

    override fun initEvent() {
        initToolbar()
    }

    private fun initToolbar() {
        setToolBar(SimpleToolBar::class.java).apply {
            titleTv.text = "账号安全"
        }
    }
}
