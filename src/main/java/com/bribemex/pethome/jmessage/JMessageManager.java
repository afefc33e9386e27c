/*
 * Gives the app one shared entry point to JMessage IM. A lazily created singleton implements the
 * user, group, conversation and message interfaces. It forwards every call, arguments unchanged,
 * to one of four helper objects built once in its private constructor. The static init method
 * configures JMessageClient itself: debug logging, SDK start-up with the application context, and
 * the notification flag. Because init is static, callers can run it without first calling
 * getInstance.
 */
package com.bribemex.pethome.jmessage;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.bribemex.pethome.jmessage.manager.IJMessage;
import com.bribemex.pethome.jmessage.manager.IJMessageGroup;
import com.bribemex.pethome.jmessage.manager.IJMessageUser;
import com.bribemex.pethome.jmessage.manager.IJMesssageConversation;
import com.bribemex.pethome.jmessage.manager.JMessage;
import com.bribemex.pethome.jmessage.manager.JMessageGroup;
import com.bribemex.pethome.jmessage.manager.JMessageUser;
import com.bribemex.pethome.jmessage.manager.JMesssageConversation;
import com.bribemex.pethome.jmessage.manager.callback.ICallback;
import com.bribemex.pethome.jmessage.manager.callback.JConversationType;

import java.util.List;

import me.calvitra.lib_core.app.appinfo.AppManager;

/**
 * 极光IM的管理类
 */
public class JMessageManager implements IJMessageUser, IJMessageGroup, IJMesssageConversation, IJMessage{
    /**
     * Single shared instance, created on the first getInstance call and returned on every later
     * call.
     */
    private static JMessageManager instance;
    /**
     * User-related calls go to this delegate. Each delegate field is set only in the constructor
     * and never replaced, so forwarded calls on the singleton always reach the same objects.
     */
    private IJMessageUser jMessageUser;
    private IJMessageGroup jMessageGroup;
    private IJMesssageConversation jMesssageConversation;
    private IJMessage jMessage;

    /**
     * Private, so getInstance is the only way to obtain the object; builds the four delegates.
     */
    private JMessageManager(){
        jMessageUser = new JMessageUser();
        jMessageGroup = new JMessageGroup();
        jMesssageConversation = new JMesssageConversation();
        jMessage = new JMessage();
    }

    public static JMessageManager getInstance(){
        // The first check skips the lock on every call once the instance exists.
        if(instance == null){
            synchronized (JMessageManager.class){
                // The second check, inside the lock, stops two threads that both passed the first
                // check from each building an instance.
                if(instance == null){
                    instance = new JMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化极光IM
     * @param context 上下文
     */
    public static void init(Context context){
        // The debug state comes from AppManager for this context. SDK debug logging is switched on
        // only when it reports true; otherwise the SDK's own logging setting is left unchanged.
        boolean isDebug = new AppManager().isDebug(context);
        if(isDebug){
            JMessageClient.setDebugMode(true); // 是否输出log日志(info、debug)
        }
        // 初始化极光IM
        JMessageClient.init(context.getApplicationContext(), true);
        // 设置通知方式标志
        JMessageClient.setNotificationFlag(7);
        // 新消息通知
        NotificationClickEventReceiver notificationClickEventReceiver = new NotificationClickEventReceiver(context);
    }

    @Override
    public boolean isLogin() {
        // This and the other user methods below pass their arguments straight to the user
        // delegate; return values and callbacks come from it.
        return jMessageUser.isLogin();
    }

    @Override
    public UserInfo getUserInfo(){
        return jMessageUser.getUserInfo();
    }

    @Override
    public void login(String username, String password, final ICallback iCallback) {
        jMessageUser.login(username, password, iCallback);
    }

    @Override
    public void logout() {
        jMessageUser.logout();
    }

    @Override
    public void updateUserAvatar(String path, final ICallback iCallback) {
        jMessageUser.updateUserAvatar(path, iCallback);
    }

    @Override
    public void updateNickName(String nickname, final ICallback iCallback) {
        jMessageUser.updateNickName(nickname, iCallback);
    }

    /***********************************************群组*********************************************/
    @Override
    public void updateGroupAvatar(long groupID, String path, final ICallback iCallback) {
        // Forwards the group id, image path and callback to the group delegate.
        jMessageGroup.updateGroupAvatar(groupID, path, iCallback);
    }

    /*************************************************会话*********************************************/
    @Override
    public List<Conversation> getConversationList() {
        // Listing, lookup, deletion, exit and unread-count calls below all go to the conversation
        // delegate.
        return jMesssageConversation.getConversationList();
    }

    @Override
    public void deleteConversation(JConversationType conversationType, String id) {
        jMesssageConversation.deleteConversation(conversationType, id);
    }

    @Override
    public Conversation getSingleConversation(String targetId, String appKey) {
        return jMesssageConversation.getSingleConversation(targetId, appKey);
    }

    @Override
    public Conversation getGroupConversation(long groupId) {
        return jMesssageConversation.getGroupConversation(groupId);
    }

    @Override
    public void exitConversation(JConversationType conversationType, Conversation conversation, String targetId) {
        jMesssageConversation.exitConversation(conversationType, conversation, targetId);
    }

    @Override
    public int totalMsgCount() {
        // The total unread count and the per-conversation count are computed by the delegate, not
        // here.
        return jMesssageConversation.totalMsgCount();
    }

    @Override
    public int msgCnt(Conversation conversation) {
        return jMesssageConversation.msgCnt(conversation);
    }

    @Override
    public void clearMsgCnt(Conversation conversation) {
        jMesssageConversation.clearMsgCnt(conversation);
    }

    @Override
    public void clearAllMsgCnt() {
        jMesssageConversation.clearAllMsgCnt();
    }

    /********************************************消息收发******************************************/
    /**
     * 发送普通文本消息
     * @param conversation 哪个会话发送消息
     * @param message  要发送的消息的内容
     */
    @Override
    public cn.jpush.im.android.api.model.Message sendMessage(Conversation conversation, String message) {
        // Each send method forwards to the message delegate and returns the Message it produces.
        return jMessage.sendMessage(conversation, message);
    }

    /**
     * 发送消息给全体成员
     * @param conversation 哪个会话发送消息
     * @param message 要发送的消息的内容
     */
    @Override
    public cn.jpush.im.android.api.model.Message sendMessageAtAll(Conversation conversation, String message) {
        return jMessage.sendMessageAtAll(conversation, message);
    }

    /**
     * 发送消息给指定成员
     * @param conversation 哪个会话发送消息
     * @param message 要发送的消息的内容
     * @param atUserList 要@的成员
     */
    @Override
    public cn.jpush.im.android.api.model.Message sendMessage(Conversation conversation, String message, List<UserInfo> atUserList) {
        return jMessage.sendMessage(conversation, message, atUserList);
    }
}
