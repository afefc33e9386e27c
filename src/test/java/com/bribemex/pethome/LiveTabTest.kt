/*
 * Opens the main screen on the live tab and checks its two tabs: selecting each must move the
 * LiveFragment's ViewPager to that page, and the list on that page must have rows. Child fragment
 * i is taken as page i's fragment, so the check relies on the child fragment manager keeping them
 * in tab order.
 */
package com.bribemex.pethome

import androidx.viewpager.widget.ViewPager
import com.bribemex.pethome.module.main.MainActivity
import com.bribemex.pethome.module.main.live.LiveFragment
import com.bribemex.pethome.util.widget.custom.MainRadioView
import com.bribemex.pethome.util.widget.list.RefreshRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveTabTest {
    @Test
    fun liveTabShowsBothListsAndSwitches() {
        Backend.use()
        grantPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<MainRadioView>(R.id.main_radiobutton_live).performClick()
        // A condition that is true at once still gives queued main-thread work one pass, so
        // LiveFragment is attached before it is looked up.
        waitUntil { true }
        val live = main.supportFragmentManager.fragments.first { it is LiveFragment }
        val pager = live.requireView().findViewById<ViewPager>(R.id.tabContent_viewPager)
        val tabs = (live as LiveFragment).tabToolBar.tabLayout
        assertEquals(2, tabs.tabCount)
        for (i in 0 until 2) {
            tabs.selectTab(tabs.getTabAt(i))
            waitUntil { pager.currentItem == i }
            val list = live.childFragmentManager.fragments[i].requireView().findViewById<RefreshRecyclerView>(R.id.live_listRv)
            assertTrue(list.recyclerView.adapter!!.itemCount > 0)
        }
    }
}
