/*
 * Checks the pet-circle lists and the author's homepage. Posts are either saved straight to
 * Backend or published through the publish screen. petCircle builds a new main screen for each
 * list it reads, so every read shows Backend's current data.
 */
package com.bribemex.pethome.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.Backend
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bribemex.pethome.module.main.mine.homepage.HomepageActivity
import com.bribemex.pethome.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PetCircleTest {
    @Before
    fun setUp() {
        Backend.use()
        grantPermissions()
        noPermissionBridge()
    }

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.posts() = (adapter as BaseQuickAdapter<BlogListEntity, *>).data

    @Test
    fun threeListsAndLike() {
        signIn()
        // Eleven posts in all, so the first page of 10 cannot hold them and scrolling to the last
        // row must load more.
        repeat(10) { savePost("第${it + 1}条") }
        publish("今天带狗狗去公园")
        val news = petCircle(0)
        assertEquals("今天带狗狗去公园", news.row(0).findViewById<TextView>(R.id.blog_desTv).text)
        news.row(0).findViewById<View>(R.id.blog_praiseLl).performClick()
        // Liking turns the count to 1 and marks the count view selected.
        waitFor { news.row(0).findViewById<TextView>(R.id.blog_praiseCountTv).text == "1" }
        assertTrue(news.row(0).findViewById<TextView>(R.id.blog_praiseCountTv).isSelected)

        assertEquals(10, news.posts().size)
        news.row(news.adapter!!.itemCount - 1)
        waitFor { news.posts().size > 10 }

        // The hot list shows the like made above; the followed list is empty for a user who
        // follows no one.
        assertEquals(1, petCircle(1).posts().first { it.contentDes == "今天带狗狗去公园" }.praiseCount)
        assertEquals(0, petCircle(2).posts().size)
    }

    @Test
    fun openTheAuthorsHomepageFromAPost() {
        signIn()
        publish("我家猫咪的一天")
        // Deleting the saved user lets the next signIn log in a second user, who then opens the
        // first user's post from the list.
        File(MyApplication.cacheUserDir, "user.cache").delete()
        signIn()
        val news = petCircle(0)
        val author = news.posts()[0].userName
        news.row(0).findViewById<View>(R.id.blog_userHeader).performClick()
        val page = open(HomepageActivity::class.java)
        waitFor { page.findViewById<TextView>(R.id.homePage_name).text.isNotEmpty() }
        assertEquals(author, page.findViewById<TextView>(R.id.homePage_name).text)
        val posts = page.findViewById<RecyclerView>(R.id.rv_user_post)
        waitFor { posts.posts().isNotEmpty() }
        assertEquals("我家猫咪的一天", posts.row(0).findViewById<TextView>(R.id.blog_desTv).text)
    }

}
