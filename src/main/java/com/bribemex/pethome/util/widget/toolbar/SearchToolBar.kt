/*
 * A toolbar holder exposing its back button, search bar, input field and right icon, text and
 * background. Only the back button is wired: a click calls the Activity's onBackPressed. The views
 * are bound in initView, and initEvent relies on them.
 */
package com.bribemex.pethome.util.widget.toolbar

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bribemex.pethome.R

/**
 * @Desc 搜索工具栏：返回按钮+搜索框+右侧图标/文字，商城首页与搜索页使用
 */
class SearchToolBar : ToolBarHolder(), View.OnClickListener {
    override fun provideLayoutId(): Int = R.layout.toolbar_search
    lateinit var backBtn: ImageView
        private set
    lateinit var searchBar: View
        private set
    lateinit var edit: EditText
        private set
    lateinit var rightIv: ImageView
        private set
    lateinit var rightTv: TextView
        private set
    lateinit var rightBg: View
        private set

    /**
     * Fills the lateinit fields. Reading any of them before this runs throws.
     */
    override fun initView() {
        backBtn = findViewById(R.id.toolBarSearch_backIv)
        searchBar = findViewById(R.id.toolBarSearch_bar)
        edit = findViewById(R.id.toolBarSearch_edit)
        rightIv = findViewById(R.id.toolBarSearch_rightIv)
        rightTv = findViewById(R.id.toolBarSearch_rightTv)
        rightBg = findViewById(R.id.toolBarSearch_rightBg)
    }

    override fun initEvent() {
        backBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            // The view's context is cast to Activity, so the toolbar must be inflated with an
            // Activity context.
            backBtn -> (v.context as Activity).onBackPressed()
        }
    }
}
