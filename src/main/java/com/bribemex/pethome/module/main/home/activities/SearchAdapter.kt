/*
 * Serves fragments and tab titles from two parallel lists by position. The page count follows
 * fragments only, so titles needs at least as many entries or getPageTitle throws.
 */
package com.bribemex.pethome.module.main.home.activities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SearchAdapter(manager: FragmentManager, var fragments: ArrayList<Fragment>, var titles: ArrayList<String>) : FragmentPagerAdapter(manager) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
