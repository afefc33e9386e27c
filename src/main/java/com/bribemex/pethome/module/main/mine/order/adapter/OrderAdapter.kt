/*
 * Pairs the given fragments with five fixed tab titles by index. The count follows the list, so it
 * must hold at most five fragments, in title order.
 */
package com.bribemex.pethome.module.main.mine.order.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 订单tab页: 全部、待付款、待发货、待收货、待评价
 */
class OrderAdapter(fm: FragmentManager, val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {

    private val titles = arrayOf("全部", "待付款", "待发货", "待收货", "待评价")

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
