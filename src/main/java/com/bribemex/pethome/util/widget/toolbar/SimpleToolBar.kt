/*
 * Binds the toolbar layout that has a back button and a title: once ToolBarHolder.setContentView
 * supplies the root view, initView looks up the four views and initEvent sends back-icon taps to
 * the hosting Activity's onBackPressed. Callers may then call setOptionStyle to make the right
 * icon open a popup.
 */
package com.bribemex.pethome.util.widget.toolbar

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bribemex.pethome.R
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

/**
 * @Desc 基础工具栏，适合由返回按钮+标题作为二级界面的大部分场景
 */
class SimpleToolBar : ToolBarHolder(), View.OnClickListener {
    override fun provideLayoutId(): Int = R.layout.toolbar_simple
    /**
     * These views are public for callers to style but are only assigned in initView, so reading
     * them before setContentView throws.
     */
    lateinit var backBtn: ImageView
        private set
    lateinit var rightIv: ImageView
        private set
    lateinit var titleTv: TextView
        private set
    lateinit var rightTv: TextView
        private set

    override fun initView() {
        backBtn = findViewById(R.id.simple_backIv)
        rightIv = findViewById(R.id.simple_rightIv)
        titleTv = findViewById(R.id.simple_titleTv)
        rightTv = findViewById(R.id.simple_rightTitleTv)
    }

    override fun initEvent() {
        backBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            backBtn -> {
                (v.context as Activity).onBackPressed()
            }
        }
    }

    fun setOptionStyle() {
        rightIv.setImageResource(R.drawable.navigation_button_more)
        rightIv.setOnClickListener {
            // Each tap builds a new popup anchored to the tapped icon, with bottom and
            // centre-horizontal gravity and a transparent background.
            QuickPopupBuilder.with(it.context)
                    .contentView(R.layout.item_home_hotlive)
                    .config(
                            QuickPopupConfig()
                                    .gravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                                    .backgroundColor(Color.TRANSPARENT)
                    )
                    .show(it)
        }
    }
}
