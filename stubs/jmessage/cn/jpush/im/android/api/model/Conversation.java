// Stands in for JMessage's cn.jpush.im.android.api.model.Conversation: a chat with one user (kept by the server stand-in) or a group (local only).
package cn.jpush.im.android.api.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

public class Conversation {
    private final String targetId;
    private final long groupId;
    private final boolean group;
    private UserInfo targetInfo;
    private int unread;
    private Message latest;
    /** Oldest first: what the server stand-in listed, then the messages not sent yet. */
    private final List<Message> messages = new ArrayList<Message>();

    Conversation(String userName) {
        this.targetId = userName;
        this.groupId = 0;
        this.group = false;
        this.targetInfo = new UserInfo(userName, "", "");
    }

    Conversation(long groupId) {
        this.targetId = String.valueOf(groupId);
        this.groupId = groupId;
        this.group = true;
    }

    /** The conversation with this user, kept by the server stand-in; a local one when that can't be had (not logged in). */
    public static Conversation createSingleConversation(String userName, String appKey) {
        JSONObject reply = ImLink.fetch("conversation/create", ImLink.body("target", userName));
        if (reply.optInt("code") == 0) {
            return ImLink.single(reply.optJSONObject("conversation"));
        }
        return new Conversation(userName);
    }

    public static Conversation createGroupConversation(long groupId) {
        return ImLink.group(groupId, true);
    }

    boolean isGroup() {
        return group;
    }

    /** Takes the server stand-in's view of this conversation: {target, unread, latest}. */
    synchronized void update(JSONObject item) {
        targetInfo = UserInfo.from(item.optJSONObject("target"));
        unread = item.optInt("unread");
        JSONObject last = item.optJSONObject("latest");
        if (last != null && (latest == null || latest.serverId != last.optLong("id"))) {
            latest = known(last.optLong("id"));
            if (latest == null) {
                latest = Message.fromServer(this, last);
            }
        }
        if (last == null && (latest == null || latest.serverId != 0)) {
            latest = null;
        }
    }

    private Message known(long serverId) {
        for (Message message : messages) {
            if (message.serverId == serverId) {
                return message;
            }
        }
        return null;
    }

    synchronized UserInfo targetUser() {
        return targetInfo;
    }

    public String getTargetId() {
        return targetId;
    }

    public synchronized String getTitle() {
        return group ? targetId : targetInfo.getDisplayName();
    }

    /** A UserInfo for a single conversation, a GroupInfo for a group. */
    public synchronized Object getTargetInfo() {
        return group ? new GroupInfo(groupId) : targetInfo;
    }

    public synchronized int getUnReadMsgCnt() {
        return unread;
    }

    public synchronized Message getLatestMessage() {
        return latest;
    }

    public boolean resetUnreadCount() {
        synchronized (this) {
            unread = 0;
        }
        if (!group) {
            ImLink.later("conversation/reset_unread", ImLink.body("target", targetId), null);
        }
        return true;
    }

    /** Every message, oldest first, as the server stand-in has them now. */
    public List<Message> getAllMessage() {
        if (!group && ImLink.token != null) {
            JSONObject reply = ImLink.fetch("messages", ImLink.body("target", targetId));
            JSONArray list = reply.optJSONArray("messages");
            if (list != null) {
                merge(list);
            }
        }
        synchronized (this) {
            return new ArrayList<Message>(messages);
        }
    }

    private synchronized void merge(JSONArray list) {
        Map<Long, Message> sent = new HashMap<Long, Message>();
        List<Message> unsent = new ArrayList<Message>();
        for (Message message : messages) {
            if (message.serverId != 0) {
                sent.put(message.serverId, message);
            } else {
                unsent.add(message);
            }
        }
        messages.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            Message message = sent.get(json.optLong("id"));
            if (message == null && latest != null && latest.serverId == json.optLong("id")) {
                message = latest;
            }
            messages.add(message != null ? message : Message.fromServer(this, json));
        }
        messages.addAll(unsent);
        latest = messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public Message createSendMessage(MessageContent content) {
        UserInfo me = ImLink.me;
        Message message = new Message(this, content, MessageDirect.send, me, MessageStatus.created);
        synchronized (this) {
            messages.add(message);
            latest = message;
        }
        return message;
    }

    /** For groups: the users named are @-mentioned; the stand-in knows no groups, so sending it fails. */
    public Message createSendMessage(MessageContent content, List<UserInfo> atList, String customFromName) {
        // atList and customFromName are dropped here, so the message carries neither the mentions
        // nor the custom sender name that the SDK's version of this call attaches.
        return createSendMessage(content);
    }

    /**
     * customFromName and the @-all mark are dropped here, so this gives the same plain message as
     * createSendMessage(content), whereas the SDK's message mentions every group member.
     */
    public Message createSendMessageAtAllMember(MessageContent content, String customFromName) {
        return createSendMessage(content);
    }
}
