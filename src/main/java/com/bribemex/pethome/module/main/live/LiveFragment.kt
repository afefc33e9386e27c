/*
 * Shows a two-tab live page in which each tab holds a PlayListFragment that differs only in the
 * "live_list_type" argument it is given. onCreated builds both pages, hands them to the base
 * TabFragment and centres the tabs. Each tab uses the custom layout from initTabLayoutId, and
 * tabViewHolder fills in its title. The selection callbacks change how large and how bold that
 * title is.
 */
package com.bribemex.pethome.module.main.live

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.bribemex.pethome.R
import com.bribemex.pethome.module.common.base.TabFragment
import com.bribemex.pethome.module.main.live.fragment.PlayListFragment

class LiveFragment : TabFragment() {
    /**
     * Titles are looked up by the same position as fragments, so both lists must keep the same
     * length and order. A position past the end of titles would throw in tabViewHolder.
     */
    private var titles: ArrayList<String> = arrayListOf("直播", "关注")
    private var fragments = ArrayList<Fragment>()

    override fun onCreated() {
        super.onCreated()
        // The first page gets TYPE_ALL and the second gets TYPE_FOLLOW. PlayListFragment reads the
        // same "live_list_type" key, so the key string must match in both places.
        fragments.add(
            PlayListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("live_list_type", PlayListFragment.TYPE_ALL)
                this.arguments = bundle
            }
        )
        fragments.add(
            PlayListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("live_list_type", PlayListFragment.TYPE_FOLLOW)
                this.arguments = bundle
            }
        )
        setFragments(fragments)
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)
    }

    override fun tabViewHolder(tabView: View, position: Int) {
        // Relies on the layout returned by initTabLayoutId containing customTab_titleTv. If it
        // does not, findViewById returns null and the text assignment fails.
        val tab = tabView.findViewById<TextView>(R.id.customTab_titleTv)
        tab.text = titles[position]
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        super.onTabSelected(tab)
        // Safe calls leave a tab unchanged if it has no custom view. A selected title grows from
        // 18 to 20 and is drawn fake-bold, and onTabUnselected reverses both.
        val view = tab.customView?.findViewById<TextView?>(R.id.customTab_titleTv)
        view?.textSize = 20f
        view?.paint?.isFakeBoldText = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        super.onTabUnselected(tab)
        val view = tab.customView?.findViewById<TextView?>(R.id.customTab_titleTv)
        view?.textSize = 18f
        view?.paint?.isFakeBoldText = false
    }

    override fun initTabLayoutId(): Int {
        return R.layout.custom_tab_single_text
    }
}
