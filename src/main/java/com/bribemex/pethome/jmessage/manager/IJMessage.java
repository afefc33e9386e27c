/*
 * Contract for sending text into a conversation: plain, mentioning all members, or mentioning a
 * given list of users, each returning the Message it creates.
 */
package com.bribemex.pethome.jmessage.manager;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

public interface IJMessage {

    Message sendMessage(Conversation conversation, String message);
    Message sendMessageAtAll(Conversation conversation, String message);
    Message sendMessage(Conversation conversation, String message, List<UserInfo> atlist);


}
