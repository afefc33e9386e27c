/*
 * Contract for listing, opening, deleting and leaving single and group conversations, and for
 * reading and clearing their unread message counts. Single conversations are looked up by user
 * name plus app key and group ones by numeric group id, while delete and exit take a
 * JConversationType together with a string ID.
 */
package com.bribemex.pethome.jmessage.manager;

import cn.jpush.im.android.api.model.Conversation;

import com.bribemex.pethome.jmessage.manager.callback.JConversationType;

import java.util.List;

public interface IJMesssageConversation {

    // 获取所有会话
    List<Conversation> getConversationList();
    // 删除会话
    void deleteConversation(JConversationType type, String ID);

    // 获取单个用户会话
    Conversation getSingleConversation(String userName, String appKey);
    // 获取群聊会话
    Conversation getGroupConversation(long groupId);
    // 退出当前会话
    void exitConversation(JConversationType type, Conversation conversation, String ID);

    // 获取对话未读消息数量
    int msgCnt(Conversation conversation);
    // 清除指定对话未读数
    void clearMsgCnt(Conversation conversation);
    // 清除所有会话未读数
    void clearAllMsgCnt();

    // 获取所有会话未读消息总数
    int totalMsgCount();

}
