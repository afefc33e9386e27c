/*
 * Drives a two-user chat end to end against the backend. One user sends a text with an emoticon
 * picked from the keyboard panel. The other user finds the chat unread in the message centre,
 * opens it and replies, and the first user then sees both lines. Last, the goods page's 客服 button
 * opens a chat that delivers a message to the shop's account. signInAs switches the signed-in
 * user, so the order of steps decides who sends. Each send waits for the latest message to get a
 * server id before the next user signs in.
 */
package com.bribemex.pethome.mine

import com.bribemex.pethome.home.waitFor
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import cn.jpush.im.android.api.JMessageClient
import com.bribemex.pethome.R
import com.bribemex.pethome.module.me.activity.message.MessageCenterActivity
import com.bribemex.pethome.module.me.message.ConversitionDetailActivity
import com.bribemex.pethome.module.mall.activity.commodity.MallCommodityActivity
import me.calvitra.lib_common_ui.layout.func.FuncLayout
import me.calvitra.lib_common_ui.layout.func.adapter.PageSetAdapter
import me.calvitra.lib_common_ui.layout.keyboard.EmoticonPageView
import me.calvitra.lib_common_ui.layout.keyboard.EmoticonsKeyBoard
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @Before
    fun setUp() = mineSetUp()

    /**
     * Passes the peer's user id as a string extra under "targetId". launch then takes the screen
     * through create, start, resume and visible before returning it.
     */
    private fun chatWith(userId: Long): ConversitionDetailActivity = launch(ConversitionDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ConversitionDetailActivity::class.java).putExtra("targetId", "$userId"))

    /** The texts the chat list shows, oldest first. */
    private fun ConversitionDetailActivity.shown(): List<String> {
        val list = findViewById<ListView>(R.id.lv_chat)
        // Walks every adapter position and keeps only items that are JMessage Message objects,
        // dropping the rest as null. It then casts each content to TextContent, so a message of
        // any other kind in the list would throw here.
        return (0 until list.adapter.count).mapNotNull { (list.adapter.getItem(it) as? cn.jpush.im.android.api.model.Message)?.content }
            .map { (it as cn.jpush.im.android.api.content.TextContent).text }
    }

    @Test
    fun textAndEmoticonGoToTheOtherUserWhoReadsAndAnswers() {
        // Random eight-digit suffixes make two new phone numbers, so each run signs up two new
        // users. B signs in first only to learn its id, and A stays signed in to write.
        val phoneA = "137" + (10000000..99999999).random()
        val phoneB = "136" + (10000000..99999999).random()
        val b = signInAs(phoneB)
        val a = signInAs(phoneA)

        // A writes to B: text, then an emoticon from the keyboard's second set
        val chat = chatWith(b)
        val bar = chat.findViewById<EmoticonsKeyBoard>(R.id.ek_bar)
        // A send with the input still empty comes first, so the empty list afterwards shows that a
        // blank message is not sent.
        bar.btnSend.performClick()
        assertEquals(emptyList<String>(), chat.shown())
        bar.etChat.setText("你好")
        // Puts the caret after the two characters so the emoticon picked below is added at the
        // end, giving 你好 followed by its code.
        bar.etChat.setSelection(2)
        var panel = 0
        // Records the height the function panel opens with, so the wait below can tell that the
        // panel really opened before its contents are touched.
        bar.addOnFuncKeyBoardListener(object : FuncLayout.OnFuncKeyBoardListener {
            override fun OnFuncPop(height: Int) { panel = height }
            override fun OnFuncClose() {}
        })
        chat.findViewById<View>(R.id.btn_face).performClick()
        // the emoticon panel pops up with its own height
        waitFor { panel > 0 }
        // Child 1 of the tool bar selects the second emoticon set, which matches index 1 of the
        // pager adapter's page sets. That set's first page builds its view later, hence the wait
        // on rootView.
        chat.findViewById<android.view.ViewGroup>(R.id.ui_keyboard_ll_emoticons_tool).getChildAt(1).performClick()
        val chongjia = (chat.findViewById<ViewPager>(R.id.view_epv).adapter as PageSetAdapter).pageSetEntityList[1].pageEntityList[0]
        waitFor { chongjia.rootView != null }
        val grid = (chongjia.rootView as EmoticonPageView).emoticonsGridView
        // Clicking the grid's first cell inserts that emoticon's text code into the input box.
        grid.adapter.getView(0, null, grid).performClick()
        assertEquals("你好[aini]", bar.etChat.text.toString())
        bar.btnSend.performClick()
        assertEquals(listOf("你好[aini]"), chat.shown())
        // A missing conversation or message counts as 0, so this passes only once the server has
        // given the sent message an id. B therefore signs in only after the message has arrived.
        waitFor { JMessageClient.getSingleConversation("$b", null)?.latestMessage?.serverMessageId ?: 0L != 0L }
        chat.finish()

        // B sees one unread conversation, reads it, and answers
        signInAs(phoneB)
        mineTab().findViewById<View>(R.id.ll_message).performClick()
        val center = opened(MessageCenterActivity::class.java)
        val list = center.findViewById<RecyclerView>(R.id.message_list)
        // B is a new user, so exactly one conversation row is expected, and its badge counts A's
        // single message.
        waitFor { list.childCount == 1 }
        assertEquals("1", list.getChildAt(0).findViewById<TextView>(R.id.tv_unread).text.toString())
        list.getChildAt(0).performClick()
        val reply = opened(ConversitionDetailActivity::class.java)
        assertEquals(listOf("你好[aini]"), reply.shown())
        // Opening the conversation marks it read, so the unread count over all conversations falls
        // to zero before B replies.
        waitFor { JMessageClient.getAllUnReadMsgCount() == 0 }
        reply.findViewById<EmoticonsKeyBoard>(R.id.ek_bar).etChat.setText("收到")
        reply.findViewById<EmoticonsKeyBoard>(R.id.ek_bar).btnSend.performClick()
        waitFor { JMessageClient.getSingleConversation("$a", null)?.latestMessage?.serverMessageId ?: 0L != 0L }

        // A sees the answer
        signInAs(phoneA)
        // Back as A, the reopened chat lists both messages in the order they were sent.
        assertEquals(listOf("你好[aini]", "收到"), chatWith(b).shown())

        // A asks the shop of a goods page (客服): the shop's account takes the message; the chat bears the shop's name
        val goods = launch(MallCommodityActivity::class.java, Intent().putExtra("commodityId", 1L))
        // The goods name shows only once the page's data has arrived, so the test waits for it
        // before tapping 客服.
        waitFor { goods.findViewById<TextView>(R.id.commodity_name).text == "优宠幼犬粮 鸡肉配方" }
        goods.findViewById<View>(R.id.detail_kefu).performClick()
        val shop = opened(ConversitionDetailActivity::class.java)
        assertEquals("宠家自营旗舰店", shop.findViewById<TextView>(R.id.simple_titleTv).text.toString())
        shop.findViewById<EmoticonsKeyBoard>(R.id.ek_bar).etChat.setText("有货吗")
        shop.findViewById<EmoticonsKeyBoard>(R.id.ek_bar).btnSend.performClick()
        // The shop's chat is keyed by user id 11, the account that must receive the question for
        // the test to pass.
        waitFor { JMessageClient.getSingleConversation("11", null)?.latestMessage?.serverMessageId ?: 0L != 0L }
    }
}
