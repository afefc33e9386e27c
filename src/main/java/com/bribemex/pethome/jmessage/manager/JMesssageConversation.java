package com.bribemex.pethome.jmessage.manager;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import com.bribemex.pethome.jmessage.manager.callback.JConversationType;

import java.util.List;

public class JMesssageConversation implements IJMesssageConversation {

    @Override
    public List<Conversation> getConversationList() {
        return JMessageClient.getConversationList();
    }

    @Override
    public void deleteConversation(JConversationType type, String ID) {
        // type must be non-null, because switching on a null enum throws NullPointerException.
        switch (type){
            case 单聊:
                JMessageClient.deleteSingleConversation(ID);
                break;
            case 群聊:
                // A group ID must be a decimal number within int range, or Integer.parseInt throws
                // NumberFormatException.
                JMessageClient.deleteGroupConversation(Integer.parseInt(ID));
                break;
            case 聊天室:
                // For chat rooms, deleting means leaving the room, and the outcome is not passed
                // back to the caller.
                ChatRoomManager.leaveChatRoom(Long.parseLong(ID), new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public Conversation getSingleConversation(String userName, String appKey) {
        // Falls back to creating the conversation when none exists yet for this user and app key.
        Conversation conversation = JMessageClient.getSingleConversation(userName, appKey);
        if (conversation == null){
            conversation = Conversation.createSingleConversation(userName, appKey);
        }
        return conversation;
    }

    @Override
    public Conversation getGroupConversation(long groupId) {
        Conversation conversation = JMessageClient.getGroupConversation(groupId);
        if (conversation == null){
            conversation = Conversation.createGroupConversation(groupId);
        }
        return conversation;
    }

    @Override
    public void exitConversation(JConversationType type, Conversation conversation, String ID) {
        // The current conversation is exited first. Single and group conversations with no
        // messages are then deleted, while chat rooms are always left, whether or not they have
        // messages.
        JMessageClient.exitConversation();
        if (conversation.getAllMessage() == null || conversation.getAllMessage().size() == 0){
            if (type == JConversationType.单聊){
                JMessageClient.deleteSingleConversation(ID);
            }else if (type == JConversationType.群聊){
                JMessageClient.deleteGroupConversation(Integer.parseInt(ID));
            }

        }
        if (type == JConversationType.聊天室){
            ChatRoomManager.leaveChatRoom(Long.parseLong(ID), new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {

                }
            });
        }
    }

    @Override
    public int totalMsgCount() {
        return JMessageClient.getAllUnReadMsgCount();
    }

    @Override
    public int msgCnt(Conversation conversation) {
        return conversation.getUnReadMsgCnt();
    }

    @Override
    public void clearMsgCnt(Conversation conversation) {
        conversation.resetUnreadCount();
    }

    @Override
    public void clearAllMsgCnt() {
        // Resets each conversation in turn. A null list from getConversationList would make the
        // loop throw NullPointerException.
        List<Conversation> conversationList = getConversationList();
        for (Conversation conversation : conversationList) {
            conversation.resetUnreadCount();
        }
    }

}
