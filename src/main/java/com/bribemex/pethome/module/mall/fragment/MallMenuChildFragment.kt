/*
 * A fragment that only inflates fragment_mall_menu_child; its lifecycle hooks do nothing.
 */
package com.bribemex.pethome.module.mall.fragment

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseFragment

class MallMenuChildFragment : BaseFragment() {

    override fun onCreated() {
    }

    override fun setContentId(): Int {
        return R.layout.fragment_mall_menu_child
    }

    override fun initEvent() {
    }
}
