/*
 * Screen with two tabs, each paging to its own FriendFragment in a ViewPager2. initEvent must
 * build the tab toolbar first, because initViews attaches a TabLayoutMediator to the lateinit
 * tabLayout that initToolbar sets. The selected tab gets a bold, white, 19sp TextView as its
 * custom view. Unselecting the tab removes that view, so the tab falls back to its plain text.
 */
package com.bribemex.pethome.module.main.mine.friend

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.util.widget.toolbar.TabToolBar

class FriendActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    lateinit var tabLayout : TabLayout
    /**
     * The page count and the tab labels both come from this list, so adding a title also adds a
     * page.
     */
    var titles = arrayListOf("关注", "粉丝")

    override fun initEvent() {
        initToolbar()
        initViews()
    }

    private fun initViews() {

        findViewById<ViewPager2>(R.id.vp2).adapter = object : FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return titles.size
            }

            override fun createFragment(position: Int): Fragment {
                return FriendFragment()
            }

        }
        // The mediator keeps tabs and pages in step and labels the tab at position n with
        // titles[n]. It is attached only after the pager's adapter has been set.
        TabLayoutMediator(tabLayout, findViewById<ViewPager2>(R.id.vp2), object : TabLayoutMediator.TabConfigurationStrategy{
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.text = titles[position]
            }

        }).attach()
    }

    override fun onCreated() {
    }

    override fun setContentId(): Int {
        return R.layout.activity_friend
    }


    private fun initToolbar(){
        val toolBar = setToolBar(TabToolBar::class.java)
            toolBar.leftIv.setImageResource(R.drawable.picture_back)
            toolBar.leftIv.setOnClickListener {
                finish()
            }
            toolBar.rightIv.setImageResource(R.drawable.button_my_plus)
            // The right icon is set but hidden. INVISIBLE still keeps its space in the toolbar
            // layout.
            toolBar.rightIv.visibility = View.INVISIBLE
            tabLayout = toolBar.tabLayout.apply {
                tabGravity = TabLayout.GRAVITY_CENTER
                // Normal and selected text colors are both white, so only the custom view marks
                // which tab is selected.
                setTabTextColors(Color.WHITE, Color.WHITE)
                addOnTabSelectedListener(this@FriendActivity)
            }

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.apply {
            customView = TextView(this@FriendActivity).apply {
                text = tab.text
                textSize = 19f
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setTextColor(Color.WHITE)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.apply {
            customView = null
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
