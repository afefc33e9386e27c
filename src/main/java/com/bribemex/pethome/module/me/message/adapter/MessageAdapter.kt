/*
 * Lists chat conversations from two lists shown as one: official conversations fill the first
 * positions and user conversations follow. Each row shows the title, a preview of the latest
 * message, its time and an unread badge. Tapping a row opens the chat for that conversation's
 * targetId.
 */
package com.bribemex.pethome.module.me.message.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.content.VoiceContent
import cn.jpush.im.android.api.model.Conversation
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import me.calvitra.lib_common_ui.emoji.EmojiManager

/**
 * 会话列表：官方会话在前，用户会话在后；点开进入聊天
 */
class MessageAdapter(
    private val context: Context,
    private val convOfficial: ArrayList<Conversation>,
    private val convUser: ArrayList<Conversation>
) : RecyclerView.Adapter<MessageAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val content: TextView = view.findViewById(R.id.tv_content)
        val time: TextView = view.findViewById(R.id.tv_time)
        val unread: TextView = view.findViewById(R.id.tv_unread)
    }

    /**
     * With 2 official and 3 user conversations, positions 0 and 1 read convOfficial, and position
     * 3 reads convUser[1].
     */
    private fun getItem(position: Int): Conversation =
        if (position < convOfficial.size) convOfficial[position] else convUser[position - convOfficial.size]

    override fun getItemCount(): Int = convOfficial.size + convUser.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val conv = getItem(position)
        holder.title.text = conv.title
        val latest = conv.latestMessage
        // Text passes through EmojiManager's filter and voice shows a label. Anything else,
        // including a missing latest message, clears the preview so a recycled row keeps no old
        // text.
        when (val content = latest?.content) {
            is TextContent -> EmojiManager.getInstance().TextViewFilter(holder.content, content.text)
            is VoiceContent -> holder.content.text = "[语音]"
            else -> holder.content.text = ""
        }
        // DateFormat.format reads createTime as milliseconds and shows month-day hour:minute; a
        // missing latest message leaves the time blank.
        holder.time.text = if (latest == null) "" else DateFormat.format("MM-dd HH:mm", latest.createTime)
        val unread = conv.unReadMsgCnt
        holder.unread.visibility = if (unread > 0) View.VISIBLE else View.GONE
        // 0 hides the badge, 42 shows "42", and 150 shows "99+".
        holder.unread.text = if (unread > 99) "99+" else unread.toString()
        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/mine/message/detail")
                .withString("targetId", conv.targetId)
                .navigation()
        }
    }
}
