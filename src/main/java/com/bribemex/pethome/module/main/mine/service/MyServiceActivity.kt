/*
 * Hosts the four service lists as tabs in a ViewPager, labelled from the titles list, and opens on
 * the tab the caller picks.
 */
package com.bribemex.pethome.module.main.mine.service

import androidx.fragment.app.Fragment
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.module.common.adapter.FragmentAdapter
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_my_service.*

class MyServiceActivity: BaseActivity() {

    override fun setContentId(): Int {
        return R.layout.activity_my_service
    }

    private val fragments = arrayListOf<Fragment>(
        MyPetIdentificationFragment(),
        MyPetInterrogationFragment(),
        MyPetCheckFragment(),
        MyPetFosterFragment()
    )

    // Tab labels, listed in the same order as fragments. Both lists are passed together to
    // FragmentAdapter.
    private val titles = arrayListOf("宠物鉴别","在线问诊", "宠物托运", "宠物寄养")

    private var position = 0

    override fun onCreated() {
        // The tab index comes from the "position" extra and is 0 when the extra is absent. It is
        // applied only after initView sets the adapter.
        position = intent.getIntExtra("position",0)
        initToolBar()
        initView()
    }

    private fun initToolBar() {
        setToolBar(SimpleToolBar::class.java, false).titleTv.text="我的服务"
    }

    private fun initView() {
        vp.adapter = FragmentAdapter(supportFragmentManager,fragments,titles)
        tl.setupWithViewPager(vp)
        vp.currentItem = position
    }

    override fun initEvent() {

    }

}
