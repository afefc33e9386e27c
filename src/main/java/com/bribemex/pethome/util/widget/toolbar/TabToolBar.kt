/*
 * Binds the tab toolbar layout and exposes its left icon, right icon and TabLayout for callers to
 * configure. It wires no listeners, so initEvent is empty.
 */
package com.bribemex.pethome.util.widget.toolbar

import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.bribemex.pethome.R

class TabToolBar : ToolBarHolder() {
    override fun provideLayoutId(): Int = R.layout.toolbar_tab
    lateinit var leftIv: ImageView
    lateinit var rightIv: ImageView
    lateinit var tabLayout: TabLayout

    override fun initView() {
        leftIv=findViewById(R.id.toolBarTab_leftIv)
        rightIv=findViewById(R.id.toolBarTab_rightIv)
        tabLayout=findViewById(R.id.toolBarTab_tab)
    }

    override fun initEvent() {

    }
}
