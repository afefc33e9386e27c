/*
 * Signs in, reads an article from the classroom list and likes, collects and comments on it in
 * Robolectric. Each step is confirmed on screen, on the server through `postAsUser`, or both.
 */
package com.bribemex.pethome.services

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.R
import com.bribemex.pethome.home.signIn
import com.bribemex.pethome.home.started
import com.bribemex.pethome.module.classroom.ClassroomActivity
import com.bribemex.pethome.module.classroom.fragment.ClassroomListFragment
import com.bribemex.pethome.module.common.article.ArticleContentActivity
import com.bribemex.pethome.util.widget.list.RefreshRecyclerView
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassroomTest {
    @Before
    fun setUp() = servicesSetUp()

    @Test
    fun readAnArticleThenCommentLikeAndCollect() {
        signIn()
        val classroom = launch(ClassroomActivity::class.java)
        // Assigned inside the wait below, because the list fragment and its view may not exist yet
        // when the activity starts.
        lateinit var rv: RecyclerView
        await {
            // The activity can hold several list fragments; only the one with `type == 1` is used.
            val f = classroom.supportFragmentManager.fragments.filterIsInstance<ClassroomListFragment>().firstOrNull { it.type == 1 }
            f?.view?.findViewById<RefreshRecyclerView>(R.id.live_listRv)?.recyclerView?.also { rv = it } != null
        }
        await { (rv.adapter?.itemCount ?: 0) > 0 && shows(rv, "幼犬到家第一周") }
        rv.row(0).performClick()
        val article = launch(ArticleContentActivity::class.java, started(ArticleContentActivity::class.java))
        val praise = article.findViewById<TextView>(R.id.classRoom_praiseCount)
        // The like count must start at "0", so a single click has to show exactly "1".
        await { praise.text.toString() == "0" }

        article.findViewById<View>(R.id.classRoom_toPraise).performClick()
        await { praise.text.toString() == "1" }
        article.findViewById<View>(R.id.classRoom_collection).performClick()
        // Collecting changes nothing that is checked on screen, so it is confirmed through the
        // server's collect list.
        await { postAsUser("find/app/v1/petClassroom/collectList", "{\"pageNo\":1,\"pageSize\":10}").contains("幼犬到家第一周") }

        article.findViewById<View>(R.id.classRoom_comments).performClick()
        lateinit var dialog: DialogFragment
        // Waits until the comment dialog fragment has a view, since `requireView` below throws
        // while the view is null.
        await { article.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.also { dialog = it }?.view != null }
        dialog.requireView().findViewById<EditText>(R.id.comment_et).setText("学到了")
        dialog.requireView().findViewById<View>(R.id.comment_send).performClick()
        await { shows(article.window.decorView, "学到了") }
        // Comments are queried for id 1 on the server, independently of what the screen shows.
        assertTrue(postAsUser("find/app/v1/petClassroom/selectComment", "{\"id\":1,\"pageNo\":1,\"pageSize\":10}").contains("学到了"))
    }
}
