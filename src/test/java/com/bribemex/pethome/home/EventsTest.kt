/*
 * Follows one event from the home tab's event list through its detail, vote, post, content and
 * post-detail screens. A signed-in user votes on one detail screen, and a second screen for the
 * same event is refused the vote. A post published from the detail then shows up in the event's
 * counts and lists once the screen is rebuilt, and posts saved straight to Backend open
 * BlogInfoActivity.
 */
package com.bribemex.pethome.home

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.mine.postAsUser
import com.bribemex.pethome.module.common.blog.BlogInfoActivity
import com.bribemex.pethome.module.main.MainActivity
import com.bribemex.pethome.module.main.home.activities.ActionContentActivity
import com.bribemex.pethome.module.main.home.activities.ActionDetailActivity
import com.bribemex.pethome.module.main.home.activities.ActionDetailFragment
import com.bribemex.pethome.module.main.pets.publish.PetsPublishActivity
import com.bribemex.pethome.grantPermissions
import com.bribemex.pethome.latestToast
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    @Before
    fun setUp() {
        Backend.use()
        grantPermissions()
        noPermissionBridge()
    }

    /**
     * Collects every TextView below view in depth-first order, EditText and Button subclasses
     * included; a TextView is a leaf here, and other non-group views give nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * An option's vote row is the parent of the first text equal to its name; first throws
     * NoSuchElementException when no option has that name.
     */
    private fun ActionDetailActivity.voteRow(name: String): View =
        texts(findViewById(R.id.toupiao_group)).first { it.text == name }.parent as View

    @Test
    fun eventListDetailVotePostAndContent() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.findViewById<ViewPager>(R.id.tabContent_viewPager)?.adapter != null }
        // Page 1 of the home pager holds the event list, which is waited on until it shows two
        // rows.
        main.findViewById<ViewPager>(R.id.tabContent_viewPager).currentItem = 1
        waitFor { main.findViewById<RecyclerView>(R.id.activities_rv)?.childCount == 2 }
        (texts(main.findViewById(R.id.activities_rv)).first { it.text == "最萌宠物评选" }.parent as View).performClick()

        val intent = started(ActionDetailActivity::class.java)
        var detail = Robolectric.buildActivity(ActionDetailActivity::class.java, intent).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.detail_title).text == "最萌宠物评选" }
        // Both screens are loaded before any vote, so the refusal on the second must come from the
        // backend, not from that screen's own state.
        val second = Robolectric.buildActivity(ActionDetailActivity::class.java, intent).setup().get()
        waitFor { second.findViewById<TextView>(R.id.detail_title).text == "最萌宠物评选" }
        detail.voteRow("布偶猫").findViewById<View>(R.id.tv_button).performClick()
        // The count reads 1 straight after the click, with no wait.
        assertEquals("1", detail.voteRow("布偶猫").findViewById<TextView>(R.id.select_button_num).text)
        second.voteRow("布偶猫").findViewById<View>(R.id.tv_button).performClick()
        waitFor { latestToast() == "您已经投过票了" }

        detail.findViewById<View>(R.id.petsFab_trends).performClick()
        val publish = open(PetsPublishActivity::class.java)
        publish.findViewById<EditText>(R.id.publish_contentEt).setText("我家布偶参加评选")
        publish.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        waitFor { publish.isFinishing }

        // A new screen reloads the event, so the post count and the earlier vote are read back
        // from Backend.
        detail = Robolectric.buildActivity(ActionDetailActivity::class.java, intent).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.detail_tiezinum).text == "帖子 1" }
        assertEquals("1", detail.voteRow("布偶猫").findViewById<TextView>(R.id.select_button_num).text)
        // The second ActionDetailFragment is taken as the newest-posts list.
        val newest = detail.supportFragmentManager.fragments.filterIsInstance<ActionDetailFragment>()[1]
        waitFor { newest.view?.findViewById<RecyclerView>(R.id.actionPost_rv)?.adapter?.itemCount == 1 }

        detail.findViewById<View>(R.id.detail_click).performClick()
        val content = open(ActionContentActivity::class.java)
        assertEquals("最萌宠物评选", content.findViewById<TextView>(R.id.content_title).text)

        // a post without a picture, and a video without a cover, open their detail from the event
        postAsUser("find/app/v1/petCircle/save", JSONObject().put("detail", "布偶散步").put("activityId", intent.getStringExtra("actionId"))
            .put("petCirclePic", JSONArray().put(JSONObject().put("url", Backend.url + "files/walk.mp4").put("type", 1))).toString())
        // Rebuilt again so the list also holds the video post saved above; each row's blog_all
        // must start BlogInfoActivity, and started fails if no such start was queued.
        detail = Robolectric.buildActivity(ActionDetailActivity::class.java, intent).setup().get()
        val posts = detail.supportFragmentManager.fragments.filterIsInstance<ActionDetailFragment>()[1]
        waitFor { posts.view?.findViewById<RecyclerView>(R.id.actionPost_rv)?.adapter?.itemCount == 2 }
        for (i in 0..1) {
            posts.view!!.findViewById<RecyclerView>(R.id.actionPost_rv).row(i).findViewById<View>(R.id.blog_all).performClick()
            started(BlogInfoActivity::class.java)
        }
    }
}
