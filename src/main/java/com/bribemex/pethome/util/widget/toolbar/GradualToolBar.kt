/*
 * A toolbar holder that binds the return and more icons and the title. Only the return icon gets a
 * click handler, which sends a back press to the hosting Activity.
 */
package com.bribemex.pethome.util.widget.toolbar

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bribemex.pethome.R

/**
 * @Desc 悬浮在折叠内容上的工具栏，背景色与按钮底色随滚动渐变
 */
class GradualToolBar : ToolBarHolder(), View.OnClickListener {
    override fun provideLayoutId(): Int = R.layout.toolbar_gradual
    lateinit var ivReturn: ImageView
        private set
    lateinit var ivMore: ImageView
        private set
    lateinit var titleTv: TextView
        private set

    override fun initView() {
        // These views must be bound before initEvent runs, because the lateinit fields are read
        // there.
        ivReturn = findViewById(R.id.gradual_returnIv)
        ivMore = findViewById(R.id.gradual_moreIv)
        titleTv = findViewById(R.id.gradual_titleTv)
    }

    override fun initEvent() {
        ivReturn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            // The view's context must be an Activity, or this cast fails.
            ivReturn -> (v.context as Activity).onBackPressed()
        }
    }
}
