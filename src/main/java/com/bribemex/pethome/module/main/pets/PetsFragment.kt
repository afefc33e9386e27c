/*
 * Pets tab screen: three BlogListFragment pages, each told its feed by a pets_type argument of 0,
 * 1 or 2, with a floating action menu laid over the tab content that opens publish screens through
 * ARouter. The fragment registers with the default EventBus in onCreated and unregisters in
 * onDestroy, so an EventBean of type 关闭宠圈发布按钮 posted elsewhere closes the menu without animation.
 * Each tab header is inflated from custom_tab_single_text and labelled from titles, and the label
 * switches between 20sp bold when selected and 18sp regular when not.
 */
package com.bribemex.pethome.module.main.pets

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.tabs.TabLayout
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.EventBean
import com.bribemex.pethome.bean.entity.EventType
import com.bribemex.pethome.module.common.base.TabFragment
import com.bribemex.pethome.module.common.blog.BlogListFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PetsFragment: TabFragment() {

    /**
     * tabViewHolder indexes this list by tab position, so it needs one entry for each page added
     * in initFragments, or it throws IndexOutOfBoundsException.
     */
    private val titles = arrayListOf("动态", "热门", "关注")
    private val fragments = ArrayList<Fragment>()

    override fun onCreated() {
        super.onCreated()
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
        tabToolBar.leftIv.setImageResource(R.drawable.nac_circle_search)
        initFragments()
        initFAB()
    }

    override fun onDestroy() {
        // This pairs with the register in onCreated. Without it the bus would keep calling onEvent
        // on a destroyed fragment, where view!! would fail.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBean) {
        when(event.type) {
            EventType.关闭宠圈发布按钮 -> {
                // view!! assumes the fragment still has a view when the event arrives on the main
                // thread.
                view!!.findViewById<FloatingActionMenu>(R.id.petsFab_menu).close(false)
            }
            else -> {}
        }
    }

    private fun initFAB() {
        // The menu layout is inflated with no parent and added to tabContent_other, so it sits in
        // the host's extra container and not inside a page.
        val view = View.inflate(context, R.layout.part_pets_fab, null)
        this.view!!.findViewById<FrameLayout>(R.id.tabContent_other).addView(view)
        // it is true on open: petsFab_all gets a translucent white backdrop, and tapping it closes
        // the menu. On close the backdrop turns transparent and isClickable is cleared so it stops
        // taking taps; the next open's setOnClickListener makes it clickable again.
        this.view!!.findViewById<FloatingActionMenu>(R.id.petsFab_menu).setOnMenuToggleListener {
            if(it) {
                this.view!!.findViewById<FrameLayout>(R.id.petsFab_all).setBackgroundColor(Color.parseColor("#80FFFFFF"))
                this.view!!.findViewById<FrameLayout>(R.id.petsFab_all).setOnClickListener {
                    this.view!!.findViewById<FloatingActionMenu>(R.id.petsFab_menu).close(true)
                }
            }else {
                this.view!!.findViewById<FrameLayout>(R.id.petsFab_all).setBackgroundColor(Color.TRANSPARENT)
                this.view!!.findViewById<FrameLayout>(R.id.petsFab_all).isClickable = false
            }
        }
        // Both image entries go to /pets/publish/img and differ only in blog_publish_type, 0 here
        // and 1 for the media button. Each button closes the menu with animation before it
        // navigates.
        this.view!!.findViewById<FloatingActionButton>(R.id.petsFab_trends).setOnClickListener {
            this.view!!.findViewById<FloatingActionMenu>(R.id.petsFab_menu).close(true)
            ARouter.getInstance()
                .build("/pets/publish/img")
                .withInt("blog_publish_type", 0)
                .navigation()
        }
        this.view!!.findViewById<FloatingActionButton>(R.id.petsFab_mediaTrends).setOnClickListener {
            this.view!!.findViewById<FloatingActionMenu>(R.id.petsFab_menu).close(true)
            ARouter.getInstance()
                .build("/pets/publish/img")
                .withInt("blog_publish_type", 1)
                .navigation()
        }
        this.view!!.findViewById<FloatingActionButton>(R.id.petsFab_article).setOnClickListener {
            this.view!!.findViewById<FloatingActionMenu>(R.id.petsFab_menu).close(true)
            ARouter.getInstance()
                .build("/app/article/publish")
                .navigation()
        }
    }


    private fun initFragments() {
        // Clearing first keeps a repeated call from appending a second set of three pages. Pages
        // get pets_type 0, 1 and 2 in tab order, all with blog_open_refresh true.
        fragments.clear()
        fragments.add(
            BlogListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("pets_type", 0)
                bundle.putBoolean("blog_open_refresh", true)
                arguments = bundle
            }
        )
        fragments.add(
            BlogListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("pets_type", 1)
                bundle.putBoolean("blog_open_refresh", true)
                arguments = bundle
            }
        )
        fragments.add(
            BlogListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("pets_type", 2)
                bundle.putBoolean("blog_open_refresh", true)
                arguments = bundle
            }
        )
        this.setFragments(fragments)
    }

    override fun initTabLayoutId(): Int {
        return R.layout.custom_tab_single_text
    }

    override fun tabViewHolder(tabView: View, position: Int) {
        tabView.findViewById<TextView>(R.id.customTab_titleTv).apply {
            text = titles[position]
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        super.onTabSelected(tab)
        // The safe calls skip styling when a tab has no custom view or no customTab_titleTv.
        val textView: TextView? = tab.customView?.findViewById(R.id.customTab_titleTv)
        textView?.textSize = 20f
        textView?.paint?.isFakeBoldText = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        super.onTabUnselected(tab)
        val textView: TextView? = tab.customView?.findViewById(R.id.customTab_titleTv)
        textView?.textSize = 18f
        textView?.paint?.isFakeBoldText = false
    }
}
