/*
 * Builds a three-tab screen whose pages are MyPublishFragment instances, each given a "type"
 * argument that picks which list its presenter loads. A ViewPager with a FragmentAdapter holds the
 * pages, and the tab layout is bound to it.
 */
package com.bribemex.pethome.module.main.mine.publish

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.module.common.adapter.FragmentAdapter
import com.bribemex.pethome.module.main.mine.publish.fragment.MyPublishFragment
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

import kotlinx.android.synthetic.main.activity_my_publish.*

class MyPublishActivity : BaseActivity() {
    override fun setContentId(): Int {
        return R.layout.activity_my_publish
    }

    private val fragments = ArrayList<Fragment>()
    // Titles pair with fragments by index, so their order must follow the order in which initView
    // adds the fragments.
    private val titles = arrayListOf("寻宠", "领养", "配对")

    override fun onCreated() {
        initView()
    }

    private fun initView() {
        //寻宠1，配对2，领养3
        val bundle1 = Bundle()
        bundle1.putInt("type", 1)
        val fragment1 = MyPublishFragment()
        fragment1.arguments = bundle1
        fragments.add(fragment1)
        val bundle2 = Bundle()
        // Type 3 is added second to match the second title, following the mapping in the comment
        // above.
        bundle2.putInt("type", 3)
        val fragment2 = MyPublishFragment()
        fragment2.arguments = bundle2
        fragments.add(fragment2)
        val bundle3 = Bundle()
        bundle3.putInt("type", 2)
        val fragment3 = MyPublishFragment()
        fragment3.arguments = bundle3
        fragments.add(fragment3)

        setToolBar(SimpleToolBar::class.java, false).titleTv.text = "我的发布"
        vp.adapter = FragmentAdapter(supportFragmentManager, fragments, titles)
        tl.setupWithViewPager(vp)
    }

    override fun initEvent() {

    }

}
