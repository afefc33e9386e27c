/*
 * Shows a classroom screen with a toolbar and four tabbed pages of classroom lists. onCreated sets
 * up the toolbar, then builds four ClassroomListFragment instances from the same ARouter route,
 * each with a different classroom_list_type. It hands them, with their tab titles, to a
 * FragmentAdapter on the view pager and binds the pager's tabs to the tab layout. No events are
 * handled.
 */
package com.bribemex.pethome.module.classroom

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.module.classroom.fragment.ClassroomListFragment
import com.bribemex.pethome.module.common.adapter.FragmentAdapter
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_classroom.*

class ClassroomActivity : BaseActivity(){

    private lateinit var toolBar: SimpleToolBar
    private lateinit var fragmentAdapter: FragmentAdapter

    override fun setContentId(): Int {
        return R.layout.activity_classroom
    }

    override fun onCreated() {
        initToolBar()
        // Titles are matched to fragments by position, so this order must follow the order in
        // which fragments are added below; note that the first tab uses type 1 and the second uses
        // type 0.
        val titles = arrayListOf("汪星人","喵星人","吱星人","其他")
        val fragments: ArrayList<Fragment> = arrayListOf()
        val fragmentDog: ClassroomListFragment = ARouter.getInstance().build("/home/classroom/listContent")
            .withInt("classroom_list_type", 1)
            .navigation() as ClassroomListFragment
        val fragmentCat: ClassroomListFragment = ARouter.getInstance().build("/home/classroom/listContent")
            .withInt("classroom_list_type", 0)
            .navigation() as ClassroomListFragment
        val fragmentFerret: ClassroomListFragment = ARouter.getInstance().build("/home/classroom/listContent")
            .withInt("classroom_list_type", 2)
            .navigation() as ClassroomListFragment
        val fragmentOther: ClassroomListFragment = ARouter.getInstance().build("/home/classroom/listContent")
            .withInt("classroom_list_type", 3)
            .navigation() as ClassroomListFragment
        fragments.add(fragmentDog)
        fragments.add(fragmentCat)
        fragments.add(fragmentFerret)
        fragments.add(fragmentOther)
        fragmentAdapter = FragmentAdapter(supportFragmentManager, fragments, titles)
        classroom_vp.adapter = fragmentAdapter
        // This runs after the adapter is set, because the tab layout takes its tabs and titles
        // from the pager's adapter.
        classroom_tl.setupWithViewPager(classroom_vp)
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "课堂"
        toolBar.rightIv.visibility = View.GONE
    }

    override fun initEvent() {

    }

}
