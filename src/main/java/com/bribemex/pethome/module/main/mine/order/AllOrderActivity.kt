/*
 * Shows the user's orders as five swipeable tabs, each an OrderListFragment for one order status
 * code. initEvent builds the toolbar, attaches the pager adapter and tab strip, and then jumps to
 * the tab chosen by the launching intent.
 */
package com.bribemex.pethome.module.main.mine.order

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.module.main.mine.order.adapter.OrderAdapter
import com.bribemex.pethome.module.main.mine.order.fragment.OrderListFragment
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class AllOrderActivity : BaseActivity() {
    lateinit var viewpager:ViewPager
    override fun onCreated() {
    }

    override fun initEvent() {
        initToolbar()
        initView()


        // Must follow initView: ViewPager ignores setCurrentItem while it has no adapter.
        initIntent()



    }

    private fun initIntent() {
        try {
            // A missing position extra gives 0, the first tab; ViewPager clamps values outside the
            // page range.
            val position = intent.getIntExtra("position", 0)
            findViewById<ViewPager>(R.id.all_order_viewpager).setCurrentItem(position)
        } catch (e: Exception) {
            toast(this, "商城订单未知请求错误")
        }
    }

    private fun initView() {
        findViewById<ViewPager>(R.id.all_order_viewpager).adapter = OrderAdapter(supportFragmentManager, getFragments())
        findViewById<ViewPager>(R.id.all_order_viewpager).currentItem = 0
        // With five pages the farthest is four away, so a limit of 5 keeps every tab's fragment
        // alive while swiping.
        findViewById<ViewPager>(R.id.all_order_viewpager).offscreenPageLimit = 5
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById<ViewPager>(R.id.all_order_viewpager))

    }

    // one order list per tab, each with its order status code
    private fun getFragments() :List<Fragment>  =
         listOf(
                OrderListFragment(-1),
                OrderListFragment(201),
                OrderListFragment(220),
                OrderListFragment(300),
                OrderListFragment(310)
        )


    private fun initToolbar() {
        setToolBar(SimpleToolBar::class.java).titleTv.text = "我的订单"
    }

    override fun setContentId(): Int {
        return R.layout.activity_all_order
    }
}
