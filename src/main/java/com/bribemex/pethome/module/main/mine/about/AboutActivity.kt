/*
 * Shows the "about" screen, with the app version in the toolbar area's text and a row that opens
 * app rating through AppUtil. The toolbar title is set in onCreated, and the click listeners are
 * set in initEvent.
 */
package com.bribemex.pethome.module.main.mine.about

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_about.*

/**
 * 关于
 */
class AboutActivity : BaseActivity() {
    override fun setContentId(): Int {
        return R.layout.activity_about
    }

    override fun initEvent() {
        about_score.setOnClickListener {
            AppUtil.gradeApp(this)
        }
        fl_check_update.setOnClickListener {

        }
    }

    override fun onCreated() {
        initToolBar()
        // When getVersionCode returns null, the label falls back to "未知" instead of showing
        // "null".
        about_version.text = "版本号：${AppUtil.getVersionCode(this) ?: "未知"}"
    }

    private fun initToolBar() {
        setToolBar(SimpleToolBar::class.java).titleTv.text = "关于宠+"
    }
}
