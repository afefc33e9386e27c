/*
 * Sends text messages through JMessageClient. Each method rejects a null or empty string by
 * returning null without sending anything. Otherwise it builds a TextContent message from the
 * given conversation, hands it to JMessageClient.sendMessage and returns that same Message to the
 * caller.
 */
package com.bribemex.pethome.jmessage.manager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

public class JMessage implements IJMessage {

    @Override
    public Message sendMessage(Conversation conversation, String message) {
        if (message == null){
            return null;
        }
        if (message.isEmpty()){
            return null;
        }
        // Only the text is checked, so the conversation must be non-null or this line throws a
        // NullPointerException.
        Message send = conversation.createSendMessage(new TextContent(message));
        JMessageClient.sendMessage(send);
        return send;
    }

    // 发送群消息@所有人
    @Override
    public Message sendMessageAtAll(Conversation conversation, String message) {
        if (message == null){
            return null;
        }
        if (message.isEmpty()){
            return null;
        }
        Message send = conversation.createSendMessageAtAllMember(new TextContent(message), null);
        JMessageClient.sendMessage(send);
        return send;
    }

    // 发送群消息@部分人
    @Override
    public Message sendMessage(Conversation conversation, String message, List<UserInfo> atlist) {
        if (message == null){
            return null;
        }
        if (message.isEmpty()){
            return null;
        }
        // atlist is passed on unchecked, so a null or empty list is left to the library to handle.
        Message send = conversation.createSendMessage(new TextContent(message), atlist, null);
        JMessageClient.sendMessage(send);
        return send;
    }

}
