/*
 * Feeds a fixed list of fragments to a FragmentPagerAdapter, taking each page's tab title from
 * titles at the same index.
 */
package com.bribemex.pethome.module.mall.activity.menu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class Level1Adapter(
    val fm: FragmentManager,
    val fragments: List<Fragment>,
    val titles: List<String>
) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * titles needs an entry for every fragment index, or this lookup throws.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
