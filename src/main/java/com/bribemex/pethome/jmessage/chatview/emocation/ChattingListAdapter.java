/*
 * Backs a chat list with a window over a conversation's messages. It first shows the newest page
 * of up to 18, and each pull-down inserts the previous page, taken from the same full list, at the
 * front. Messages added later through addMsgFromReceiptToList go only into the shown list. getView
 * draws each row as sender name plus time, and a bubble for text, voice or anything else, placed
 * by direction. It passes long presses on the content to the listener with the row position. After
 * each pull-down, getOffset and isHasLastPage report how many rows were inserted.
 */
package com.bribemex.pethome.jmessage.chatview.emocation;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribemex.pethome.R;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import me.calvitra.lib_common_ui.emoji.EmojiManager;

/**
 * 聊天记录列表：先显示最新的一页，下拉时往前再取一页
 */
public class ChattingListAdapter extends BaseAdapter {
    /**
     * Page size shared by the first load and every pull-down.
     */
    private static final int PAGE_MESSAGE_COUNT = 18;

    private final Context mContext;
    private final ContentLongClickListener mLongClickListener;
    /** 会话的全部记录，最早的在前 */
    private final List<Message> mAllMsg;
    /** 正在显示的记录，最早的在前 */
    private final List<Message> mMsgList = new ArrayList<>();
    /** 上次下拉新加在前面的条数 */
    private int mOffset;
    /**
     * True only after a pull-down that inserted at least one row; refreshStartPosition clears it.
     */
    private boolean mHasLastPage;
    /**
     * Index in mAllMsg of the earliest shown message; the messages before it are not shown yet.
     */
    private int mStart;

    public ChattingListAdapter(Context context, Conversation conv, ContentLongClickListener longClickListener) {
        mContext = context;
        mLongClickListener = longClickListener;
        mAllMsg = conv.getAllMessage();
        // With 40 messages, mStart is 22 and indices 22 to 39 (18 rows) are shown. With 10
        // messages, mStart is 0 and all 10 are shown.
        mStart = Math.max(0, mAllMsg.size() - PAGE_MESSAGE_COUNT);
        mMsgList.addAll(mAllMsg.subList(mStart, mAllMsg.size()));
        // Before any pull-down, the offset equals the number of rows shown.
        mOffset = mMsgList.size();
    }

    /** 刚发出的消息加到末尾 */
    public void addMsgFromReceiptToList(Message msg) {
        // Only mMsgList grows here. mAllMsg and mStart stay as they are, so later pull-downs still
        // read mAllMsg backwards from mStart.
        mMsgList.add(msg);
        notifyDataSetChanged();
    }

    /** 往前再取一页 */
    public void dropDownToRefresh() {
        // Starting from mStart 22: newStart is 4 and 18 rows are inserted. The next pull-down
        // gives newStart 0 and an offset of 4. After that the offset is 0 and mHasLastPage turns
        // false.
        int newStart = Math.max(0, mStart - PAGE_MESSAGE_COUNT);
        mOffset = mStart - newStart;
        mHasLastPage = mOffset > 0;
        // The sublist is taken before mStart moves. Inserting at index 0 keeps the shown list in
        // oldest-first order.
        mMsgList.addAll(0, mAllMsg.subList(newStart, mStart));
        mStart = newStart;
        notifyDataSetChanged();
    }

    public boolean isHasLastPage() { return mHasLastPage; }

    public int getOffset() { return mOffset; }

    /** 下一次下拉从当前最早一条往前取 */
    public void refreshStartPosition() {
        // Clears only the flag; mStart already holds the start point for the next pull-down.
        mHasLastPage = false;
    }

    @Override
    public int getCount() { return mMsgList.size(); }

    @Override
    public Message getItem(int position) { return mMsgList.get(position); }

    /**
     * Ids are positions, so every id shifts when rows are inserted at the front.
     */
    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row views are reused, so every view property below must be set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_message, parent, false);
        }
        Message msg = mMsgList.get(position);
        // The cast on the next line expects item_chat_message to have a LinearLayout root; sent
        // messages align to the end and received ones to the start.
        boolean send = msg.getDirect() == MessageDirect.send;
        ((LinearLayout) convertView).setGravity(send ? Gravity.END : Gravity.START);
        TextView tvName = convertView.findViewById(R.id.tv_chat_name);
        TextView tvContent = convertView.findViewById(R.id.tv_chat_content);
        UserInfo from = msg.getFromUser();
        // With no sender the name is empty, and the row still shows the two spaces and the time.
        tvName.setText((from == null ? "" : from.getDisplayName()) + "  "
                + DateFormat.format("MM-dd HH:mm", msg.getCreateTime()));
        tvContent.setBackgroundResource(send ? R.drawable.chat_bubble_send : R.drawable.chat_bubble_receive);
        MessageContent content = msg.getContent();
        if (content instanceof TextContent) {
            // Text goes through the emoji filter, which sets the TextView's content.
            EmojiManager.getInstance().TextViewFilter(tvContent, ((TextContent) content).getText());
        } else if (content instanceof VoiceContent) {
            // The duration is followed by a double-quote mark; for example, a duration of 5 shows
            // as 5".
            tvContent.setText("[语音] " + ((VoiceContent) content).getDuration() + "\"");
        } else {
            // Any other content type gets a fixed placeholder text.
            tvContent.setText("[暂不支持的消息]");
        }
        // The listener is set again on every bind, so it captures this row's current position.
        // Returning true consumes the long press.
        tvContent.setOnLongClickListener(v -> {
            mLongClickListener.onContentLongClick(position, v);
            return true;
        });
        return convertView;
    }

    /**
     * Callback for long presses on a message bubble, given the row position and the pressed view.
     */
    public interface ContentLongClickListener {
        void onContentLongClick(int position, View view);
    }
}
