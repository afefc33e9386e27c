/*
 * Switches one layout container among a fixed list of fragments. It hides and shows them rather
 * than replacing them, so each fragment keeps its state once it is added. The constructor places
 * fragment 0, and select adds the others on first use while lastPosition tracks the shown
 * fragment.
 */
package com.bribemex.pethome.module.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import java.util.ArrayList

/**
 * Fragment切换管理器
 *
 * @param fragments 需要选择的Fragment
 * @param fragmentManager [fragments]所在的FragmentManager
 * @param containerId [fragments]要显示的布局容器
 */
class FragmentSelectManager(
        private val fragments: ArrayList<Fragment>,
        private val fragmentManager: FragmentManager,
        var containerId: Int
) {

    var lastPosition = 0

    init {
        if (fragments.size == 0) {
            throw IllegalArgumentException("参数fragments大小不能为0")
        }
        // Replace clears whatever the container held, so index 0 is the fragment shown at start.
        fragmentManager.beginTransaction().replace(containerId,fragments[lastPosition]).commitAllowingStateLoss()
   }


    /**
     * 选择某个Fragment
     *
     * @param position 选择的Fragment位置
     */
    fun select(position: Int) {
        val transaction = fragmentManager.beginTransaction()

        // Reselecting the current position commits nothing.
        if (lastPosition != position) {
            transaction.hide(fragments[lastPosition])
            // Adding an already added fragment would throw, so later visits to it only show it.
            if(!fragments[position].isAdded) {
                transaction.add(containerId,fragments[position])
            }
            transaction.show(fragments[position]).commitAllowingStateLoss()
            lastPosition = position
        }
    }


}
