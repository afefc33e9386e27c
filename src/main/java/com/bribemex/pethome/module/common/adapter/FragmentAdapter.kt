/*
 * Feeds a fixed list of fragments to a ViewPager by position, with optional page titles, and keeps
 * every page attached once it is created.
 */
package com.bribemex.pethome.module.common.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class FragmentAdapter(
        fm: FragmentManager,
        private val fragments: ArrayList<Fragment>,
        private val titles: ArrayList<String>? = null,
) : FragmentPagerAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence? {
        // When titles is null, the default title is used; a list that is given needs an entry for
        // each position.
        return titles?.get(position) ?: super.getPageTitle(position)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount() = fragments.size

    /**
     * Skipping super means pages that move out of range are never detached.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // 不调用super，保留Fragment不被销毁
    }
}
