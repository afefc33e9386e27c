// Stands in for JMessage's cn.jpush.im.android.api.model.Message: one message of a conversation, sent or received.
package cn.jpush.im.android.api.model;

import org.json.JSONObject;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private static int lastId;

    private final int id;
    final Conversation conversation;
    private final MessageContent content;
    private final MessageDirect direct;
    private final UserInfo fromUser;
    volatile MessageStatus status;
    volatile long serverId;
    volatile long createTime;
    volatile BasicCallback onSendComplete;

    Message(Conversation conversation, MessageContent content, MessageDirect direct, UserInfo fromUser, MessageStatus status) {
        synchronized (Message.class) {
            id = ++lastId;
        }
        this.conversation = conversation;
        this.content = content;
        this.direct = direct;
        this.fromUser = fromUser;
        this.status = status;
        this.createTime = System.currentTimeMillis();
    }

    /** A message as the server stand-in lists it: {id, from, to, text, time}. */
    static Message fromServer(Conversation conversation, JSONObject json) {
        boolean received = json.optString("from").equals(conversation.getTargetId());
        UserInfo me = ImLink.me;
        UserInfo from = received ? conversation.targetUser()
                : me != null ? me : new UserInfo(json.optString("from"), "", "");
        Message message = new Message(conversation, new TextContent(json.optString("text")),
                received ? MessageDirect.receive : MessageDirect.send, from,
                received ? MessageStatus.receive_success : MessageStatus.send_success);
        message.sent(json);
        return message;
    }

    void sent(JSONObject json) {
        serverId = json.optLong("id");
        createTime = json.optLong("time");
    }

    public int getId() {
        return id;
    }

    /** The id the server stand-in gave the message, 0 while it is not sent. */
    public long getServerMessageId() {
        return serverId;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    /** The conversation's target: a UserInfo for a single conversation, a GroupInfo for a group. */
    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    /** Tells the result of JMessageClient.sendMessage, on the main thread. */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendComplete = callback;
    }
}
