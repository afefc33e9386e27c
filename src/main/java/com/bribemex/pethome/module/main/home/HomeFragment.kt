/*
 * Sets up a centered two-tab page, 推荐 (recommend) and 活动 (activities), backed by RecommendFragment
 * and ActivitiesFragment in that order. Each tab uses the custom_tab_single_text view. Its title
 * grows to 20sp bold when the tab is selected and returns to 16sp regular when it is unselected.
 */
package com.bribemex.pethome.module.main.home

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.bribemex.pethome.R
import com.bribemex.pethome.module.common.base.TabFragment
import com.bribemex.pethome.module.main.home.activities.ActivitiesFragment
import com.bribemex.pethome.module.main.home.recommend.RecommendFragment

class HomeFragment: TabFragment() {
    /**
     * Indexed by tab position, so this order must match the order in which onCreated adds the
     * fragments.
     */
    private val titles = arrayListOf("推荐","活动")
    /**
     * Each onCreated call appends two fragments here before handing the list to setFragments.
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreated() {
        super.onCreated()

        fragments.add(RecommendFragment())
        fragments.add(ActivitiesFragment())
        setFragments(fragments)
        //设置tab居中
        tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
    }

    override fun tabViewHolder(tabView: View, position: Int) {
        var title = tabView.findViewById<TextView>(R.id.customTab_titleTv)
        // position comes from the tab index, and only positions 0 and 1 have titles.
        title.setText(titles[position])
    }

    /**
     * 选中tab 加大
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        super.onTabSelected(tab)
        var view = tab?.customView?.findViewById<TextView>(R.id.customTab_titleTv)
        view?.textSize = 20f
        view?.paint?.isFakeBoldText = true
    }

    /**
     * 文字缩小
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        super.onTabUnselected(tab)
        var view = tab?.customView?.findViewById<TextView>(R.id.customTab_titleTv)
        view?.textSize = 16f
        view?.paint?.isFakeBoldText = false
    }

    /**
     * Every tab view is inflated from this layout, which must contain customTab_titleTv for the
     * lookups above.
     */
    override fun initTabLayoutId(): Int {
        return R.layout.custom_tab_single_text
    }

}
