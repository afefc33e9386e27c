/*
 * Builds a tab page: a TabToolBar's TabLayout above a ViewPager of child fragments. A subclass
 * passes its fragments to setFragments; when the LiveData delivers them, the observer creates one
 * custom tab view per fragment and installs the FragmentAdapter. initEvent links the two widgets
 * both ways, so choosing a tab moves the pager and a selected page selects its tab, and it
 * forwards every event to the open hooks. onTabSelected and onTabUnselected also serve to style
 * the tabs, since the code calls them directly after setup and on each page change.
 */
package com.bribemex.pethome.module.common.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseFragment
import com.bribemex.pethome.module.common.adapter.FragmentAdapter
import com.bribemex.pethome.util.widget.toolbar.TabToolBar

abstract class TabFragment : BaseFragment()  {
    final override fun setContentId(): Int = R.layout.base_tab_content
    /**
     * Uses the getColor overload with a null theme, so the colour is read straight from resources.
     */
    override fun setStatusColor(): Int = resources.getColor(R.color.colorPrimary, null)

    //Tab基本配置相关
    lateinit var tabToolBar: TabToolBar
    protected lateinit var tabLayout: TabLayout
        private set
    /**
     * postValue lets setFragments be called from any thread; the observer then runs later on the
     * main thread.
     */
    private val mFragments = MutableLiveData<ArrayList<Fragment>>()
    protected fun setFragments(fragments: ArrayList<Fragment>){
        mFragments.postValue(fragments)
    }
    abstract fun initTabLayoutId():Int
    abstract fun tabViewHolder(tabView: View, position: Int)

    //Tab选中事件
    open fun onTabSelected(tab: TabLayout.Tab){}
    open fun onTabUnselected(tab: TabLayout.Tab){}
    open fun onTabReselected(tab: TabLayout.Tab){}

//    ViewPager滚动事件
    open fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {}
    open fun onPageSelected(position: Int) {}
    open fun onPageScrollStateChanged(state: Int) {}

    /**
     * 系统回调，因为FragmentAdapter初始化时就需要展示Tab的View，而展示Tab的View又需要Fragment集合
     * 所以，将FragmentAdapter的初始化放到了mFragments的观察回调中
     */
    override fun onCreated() {
        tabToolBar = setToolBar(TabToolBar::class.java)
        tabLayout = tabToolBar.tabLayout
        // The observer is tied to this fragment's lifecycle, so it runs only while the fragment is
        // at least started; each delivery appends a new set of tabs without removing earlier ones.
        mFragments.observe(this, Observer {
            setTabView(initTabLayoutId())
            view!!.findViewById<ViewPager>(R.id.tabContent_viewPager)
                .adapter = FragmentAdapter(childFragmentManager, mFragments.value!!)
            val tabCount = tabLayout.tabCount
            // Tab 0 is left as the selected one and every other tab gets onTabUnselected so a
            // subclass can draw its idle look; with three fragments, tabs 1 and 2 receive the
            // call.
            for(i in 0 until tabCount){
                if(i != 0)
                    onTabUnselected(tabLayout.getTabAt(i)!!)
            }
        })
    }

    /**
     * Needs tabLayout already set by onCreated, or the lateinit access throws.
     */
    override fun initEvent() {
        //Tab事件回调设置
        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {
                this@TabFragment.onTabReselected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                this@TabFragment.onTabUnselected(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Keeps the pager in step with the tab; tab.position matches the page index
                // because tabs are added in fragment order.
                view!!.findViewById<ViewPager>(R.id.tabContent_viewPager).currentItem = tab.position
                this@TabFragment.onTabSelected(tab)
            }
        })
        //ViewPager事件监听设置
        view!!.findViewById<ViewPager>(R.id.tabContent_viewPager)
            .addOnPageChangeListener(
                object: ViewPager.OnPageChangeListener{
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        this@TabFragment.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }

                    override fun onPageSelected(position: Int) {
                        // Selecting the tab also fires the tab listener above, so onTabSelected
                        // can run more than once for a single page change.
                        tabLayout.selectTab(tabLayout.getTabAt(position))
                        this@TabFragment.onPageSelected(position)
                        val tabCount = tabLayout.tabCount
                        // These unqualified calls resolve to this fragment's hooks; every tab is
                        // updated, so only the tab at the new position is treated as selected.
                        for(i in 0 until tabCount)
                            if(i == position) onTabSelected(tabLayout.getTabAt(i)!!)
                            else onTabUnselected(tabLayout.getTabAt(i)!!)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        this@TabFragment.onPageScrollStateChanged(state)
                    }

                }
            )
    }
    
    /**
     * i is one layout id reused for every tab view, while i1 is the fragment index passed to
     * tabViewHolder.
     */
    private fun setTabView(i: Int) {
        // An empty list throws here; a null value skips the loop below and builds no tabs.
        if(mFragments.value?.size == 0)
            throw IllegalArgumentException("请调用TabFragment@setFragments()方法，初始化Fragments")

        mFragments.value?.let {
            for(i1 in it.indices){
                val tab = tabLayout.newTab()
                val tabView = View.inflate(context, i, null)
                tabViewHolder(tabView, i1)
                tab.customView = tabView
                tabLayout.addTab(tab)
            }
        }
    }
}
