/*
 * Robolectric tests that drive a pet-circle post from the circle list into its detail screen,
 * BlogInfoActivity, and through what a reader can do there. openNewest is the shared entry point.
 * It waits until the list's first row shows the expected text, taps that row's action button, and
 * builds the detail activity from the intent the tap started. Along the way it stores the list and
 * that intent in the fields list and tapped, which later steps reuse. One test covers comment,
 * reply, like and the replies screen. The other deletes its own post, hands the detail's result
 * back to the list, then reports another user's post.
 */
package com.bribemex.pethome.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.grantPermissions
import com.bribemex.pethome.latestToast
import com.bribemex.pethome.module.common.blog.BlogCommentActivity
import com.bribemex.pethome.module.common.blog.BlogInfoActivity
import com.bribemex.pethome.module.common.blog.TipOffActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PostDetailTest {
    @Before
    fun setUp() {
        Backend.use()
        grantPermissions()
        noPermissionBridge()
    }

    /**
     * Assigned by each openNewest call, so newest() and the result hand-back in the deletion test
     * always refer to the list most recently opened.
     */
    private lateinit var list: RecyclerView
    /**
     * The exact intent the tap started; receiveResult pairs the detail's result with it, so it
     * must be the one returned by started and not a new intent.
     */
    private lateinit var tapped: Intent

    /**
     * Description text of the row at adapter position 0, the newest post, or null while no view
     * holder is laid out there; the waits compare it against the text just published.
     */
    private fun newest() = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.blog_desTv)?.text

    /** The pet-circle list's newest post, tapped: its detail screen, once loaded. */
    private fun openNewest(text: String): BlogInfoActivity {
        list = petCircle(0)
        // The list loads asynchronously, so the tap waits for the expected top row; tapping
        // earlier could open an older post.
        waitFor { newest() == text }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.blog_actionBtn).performClick()
        tapped = started(BlogInfoActivity::class.java)
        // The detail is built from the captured intent, so it receives whatever extras the list
        // put there.
        val detail = Robolectric.buildActivity(BlogInfoActivity::class.java, tapped).setup().get()
        // A views count of "1" marks the post's data as loaded: each post is opened here for the
        // first time in its test.
        waitFor { detail.findViewById<TextView>(R.id.blog_viewsCountTv).text == "1" }
        return detail
    }

    /**
     * Uses child index rather than adapter position: index 0 is the first laid-out row, and it is
     * null before any row exists, hence the ?. in the waits that call it.
     */
    private fun BlogInfoActivity.comment(i: Int) = findViewById<RecyclerView>(R.id.blogInfo_commentRv).getChildAt(i)

    /**
     * Whether the send posts a new comment or a reply depends on the screen's state; a tapped
     * comment puts the input into reply mode first.
     */
    private fun BlogInfoActivity.send(text: String) {
        findViewById<EditText>(R.id.comment_et).setText(text)
        findViewById<View>(R.id.comment_send).performClick()
    }

    @Test
    fun openPostCommentReplyAndLike() {
        signIn()
        publish("我家猫咪会握手", picture = true)
        val detail = openNewest("我家猫咪会握手")
        // picture = true published exactly one image, so the image list holds one item.
        assertEquals(1, detail.findViewById<RecyclerView>(R.id.blogInf_imageRv).adapter!!.itemCount)

        detail.send("好可爱")
        waitFor { detail.comment(0)?.findViewById<TextView>(R.id.itemCmt_content)?.text == "好可爱" }
        // The post's comment count follows the first comment, going to "1".
        assertEquals("1", detail.findViewById<TextView>(R.id.blog_commentCountTv).text)
        // Tapping a comment switches the input to reply mode, shown by a hint of 回复, the
        // commenter's name and a colon; the following send goes to that comment.
        detail.comment(0).performClick()
        assertEquals("回复 ${detail.comment(0).findViewById<TextView>(R.id.itemCmt_name).text}:", detail.findViewById<EditText>(R.id.comment_et).hint)
        detail.send("谢谢")
        // A reply adds no new top-level row; it shows as a count on the parent comment, e.g. 共1条回复
        // > after one reply.
        waitFor { detail.comment(0).findViewById<TextView>(R.id.itemCmt_moreCmt).text == "共1条回复 >" }
        // Liking the comment raises its praise count from nothing to "1".
        detail.comment(0).findViewById<View>(R.id.itemCmt_praise).performClick()
        waitFor { detail.comment(0).findViewById<TextView>(R.id.itemCmt_praiseNum).text == "1" }

        detail.comment(0).findViewById<View>(R.id.itemCmt_moreCmt).performClick()
        // Tapping the reply count starts BlogCommentActivity, which open builds.
        val replies = open(BlogCommentActivity::class.java)
        waitFor { replies.findViewById<RecyclerView>(R.id.blogCmt_cmtRv).getChildAt(0)?.findViewById<TextView>(R.id.itemCmt_content)?.text == "谢谢" }
        // The replies screen shows the like given in the list, so the count is stored with the
        // comment and not only on the row.
        assertEquals("1", replies.findViewById<TextView>(R.id.blogCmt_praiseNum).text)
    }

    /** The detail screen's menu ("more" in the title bar), its [action] row tapped. */
    private fun BlogInfoActivity.menu(action: Int) {
        // The title bar's right icon opens the action dialog, which is taken as the latest dialog
        // shown.
        findViewById<View>(R.id.simple_rightIv).performClick()
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.actionDialog_rv)
        // Rows fill asynchronously, so the lookup by label waits for at least one row.
        waitFor { rows.childCount > 0 }
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == getString(action) }.performClick()
    }

    @Test
    fun deleteOwnPostAndReportAnothers() {
        signIn()
        publish("有人一起遛狗吗")
        // A second sign-in before the second post means the reported post belongs to a different
        // user from the one deleting.
        signIn()
        publish("这条我要删掉")
        val own = openNewest("这条我要删掉")
        // Deleting from the menu ends with the detail screen finishing.
        own.menu(R.string.action_delete)
        waitFor { own.isFinishing }
        // Robolectric does not carry the finished detail's result back to the list by itself, so
        // its code and data are delivered to the list's activity for the tapped intent; the list
        // then drops the deleted post.
        shadowOf(list.context as Activity).receiveResult(tapped, shadowOf(own).resultCode, shadowOf(own).resultIntent)
        waitFor { newest() == "有人一起遛狗吗" }
        // The remaining post is now at the top; openNewest reassigns list and tapped for it.
        val other = openNewest("有人一起遛狗吗")

        other.menu(R.string.action_tip_off)
        // Tip-off from the menu starts TipOffActivity, which open builds.
        val report = open(TipOffActivity::class.java)
        report.findViewById<EditText>(R.id.tipOff_causeEt).setText("广告")
        // Submitting needs a cause; the right title acts as the submit button and finishes the
        // screen when the report is accepted.
        report.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        waitFor { report.isFinishing }
        assertEquals("举报成功", latestToast())
    }
}
