/*
 * The message centre lists JMessage conversations in a RecyclerView, split into official and user
 * conversations. The two lists are created once and given to MessageAdapter. getConversitionList
 * clears and refills those same list objects and then calls notifyDataSetChanged, so no new
 * adapter is built. The lists are loaded in initEvent and again on each onStart, but only while
 * jMessageManager reports a login. The toolbar's right button clears all unread counts.
 */
package com.bribemex.pethome.module.me.activity.message

import androidx.recyclerview.widget.LinearLayoutManager

import cn.jpush.im.android.api.model.Conversation

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.jmessage.JMessageManager
import com.bribemex.pethome.module.me.message.adapter.MessageAdapter
import com.bribemex.pethome.module.me.message.mvp.IMessageCenterView
import com.bribemex.pethome.module.me.message.mvp.MessageModel
import com.bribemex.pethome.module.me.message.mvp.MessagePresenter
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_message_center.*

class MessageCenterActivity : BaseMVPActivity<IMessageCenterView, MessageModel, MessagePresenter>(),
    IMessageCenterView {
    lateinit var adapter: MessageAdapter
    private lateinit var toolBar: SimpleToolBar

    val jMessageManager: JMessageManager
    // convOfficial receives conversations whose numeric targetId is 4 or less; convUser receives
    // all the rest.
    var convOfficial: ArrayList<Conversation>
    var convUser: ArrayList<Conversation>

    init {
        convOfficial = ArrayList<Conversation>()
        convUser = ArrayList<Conversation>()
        jMessageManager = JMessageManager.getInstance()
    }

    override fun setContentId(): Int = R.layout.activity_message_center

    override fun initPresenter(): MessagePresenter = MessagePresenter()

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
        initToolBar()
        initRecyclerView()
    }


    private fun initRecyclerView() {
        message_list.layoutManager = LinearLayoutManager(this)
        // The adapter gets the same list instances that getConversitionList later refills.
        adapter = MessageAdapter(this, convOfficial, convUser)
        message_list.adapter = adapter
    }

    override fun initEvent() {
        getConversitionList()
    }


   override fun onStart() {
        super.onStart()
       getConversitionList()
   }

    // adapter is lateinit, so initRecyclerView must have run before this method is called.
    private fun getConversitionList() {
        // When not logged in, the lists and the adapter are left unchanged.
        if (jMessageManager.isLogin) {
            // Clearing first keeps repeated calls from adding the same conversations twice.
            convOfficial.clear()
            convUser.clear()
            for (con: Conversation in jMessageManager.conversationList) {
                val userId = con.targetId
                // Example: targetId "3" goes to convOfficial and "10" goes to convUser. targetId
                // must parse as an integer; otherwise parseInt throws NumberFormatException.
                if (Integer.parseInt(userId) <= 4) convOfficial.add(con) else convUser.add(con)
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java, false)
        toolBar.titleTv.text = "消息"
        toolBar.rightTv.text = "忽略未读"
        toolBar.rightTv.textSize = 14f
        toolBar.rightTv.setOnClickListener {
            // A tap on the right text resets the unread counts of all conversations through the
            // manager.
            jMessageManager.clearAllMsgCnt()
        }
    }
}
