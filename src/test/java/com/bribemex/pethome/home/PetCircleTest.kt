package com.bribemex.pethome.home

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bribemex.pethome.module.common.blog.BlogCommentActivity
import com.bribemex.pethome.module.common.blog.BlogInfoActivity
import com.bribemex.pethome.module.common.blog.BlogListFragment
import com.bribemex.pethome.module.common.blog.TipOffActivity
import com.bribemex.pethome.module.main.MainActivity
import com.bribemex.pethome.module.main.mine.homepage.HomepageActivity
import com.bribemex.pethome.module.main.pets.PetsFragment
import com.bribemex.pethome.module.main.pets.publish.PetsPublishActivity
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.widget.custom.MainRadioView
import com.bribemex.pethome.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PetCircleTest {
    @Before
    fun setUp() {
        Backend.use()
        grantPermissions()
        noPermissionBridge()
    }

    private fun publish(text: String) {
        val page = Robolectric.buildActivity(PetsPublishActivity::class.java, Intent().putExtra("blog_publish_type", 0)).setup().get()
        page.findViewById<EditText>(R.id.publish_contentEt).setText(text)
        page.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        waitFor { page.isFinishing }
    }

    /** The pet-circle tab's list [tab] (0 new, 1 hot, 2 followed), once it has loaded. */
    private fun circle(tab: Int): RecyclerView {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<MainRadioView>(R.id.main_radiobutton_pets).performClick()
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<PetsFragment>().firstOrNull()?.view
            ?.findViewById<ViewPager>(R.id.tabContent_viewPager)?.adapter != null }
        val pets = main.supportFragmentManager.fragments.filterIsInstance<PetsFragment>().first()
        pets.requireView().findViewById<ViewPager>(R.id.tabContent_viewPager).currentItem = tab
        waitFor { pets.childFragmentManager.fragments.filterIsInstance<BlogListFragment>().size > tab }
        val list = pets.childFragmentManager.fragments.filterIsInstance<BlogListFragment>()
            .first { it.requireArguments().getInt("pets_type") == tab }
        waitFor { list.view?.findViewById<PackRecyclerView>(R.id.blogList_rv)?.noDataView?.parent != null }
        return list.requireView().findViewById(R.id.blogList_rv)
    }

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.posts() = (adapter as BaseQuickAdapter<BlogListEntity, *>).data

    private fun RecyclerView.row(i: Int): View {
        waitFor { childCount > i }
        return getChildAt(i)
    }

    @Test
    fun threeListsAndLike() {
        signIn()
        publish("今天带狗狗去公园")
        val news = circle(0)
        assertEquals("今天带狗狗去公园", news.row(0).findViewById<TextView>(R.id.blog_desTv).text)
        news.row(0).findViewById<View>(R.id.blog_praiseLl).performClick()
        waitFor { news.row(0).findViewById<TextView>(R.id.blog_praiseCountTv).text == "1" }
        assertTrue(news.row(0).findViewById<TextView>(R.id.blog_praiseCountTv).isSelected)

        assertEquals(1, circle(1).posts().first { it.contentDes == "今天带狗狗去公园" }.praiseCount)
        assertEquals(0, circle(2).posts().size)
    }

}
