/*
 * Base for toolbar holders. The caller inflates provideLayoutId's layout and passes the root to
 * setContentView, which stores it and then runs initView before initEvent, so views exist before
 * listeners are attached.
 */
package com.bribemex.pethome.util.widget.toolbar

import android.view.View

/**
 * @Desc 封装类，将初始化和view集中管理
 */
abstract class ToolBarHolder {
    lateinit var rootView: View

    abstract fun provideLayoutId(): Int

    fun setContentView(v: View) {
        rootView = v
        initView()
        initEvent()
    }

    abstract fun initView()
    abstract fun initEvent()

    fun <V : View> findViewById(id: Int): V {
        return rootView.findViewById(id)
    }

    fun setBackground(color: Int) {
        rootView.setBackgroundColor(color)
    }
}
