// Stands in for JMessage's cn.jpush.im.android.api.JMessageClient: IM users, conversations and text messages kept by the backend stand-in (/__im/).
package cn.jpush.im.android.api;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImLink;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    /** Messages live on the server stand-in, so they roam whatever msgRoaming says. */
    public static void init(Context context, boolean msgRoaming) {
        ImLink.init(context);
    }

    public static void setDebugMode(boolean enable) {
        ImLink.debug = enable;
    }

    /** The stand-in gets no pushes, so it shows no notifications whatever the flag. */
    public static void setNotificationFlag(int flag) {
    }

    /** The logged-in user, or null. */
    public static UserInfo getMyInfo() {
        return ImLink.me();
    }

    public static void register(String userName, String password, BasicCallback callback) {
        ImLink.later("register", ImLink.body("username", userName, "password", password), callback);
    }

    public static void login(String userName, String password, BasicCallback callback) {
        ImLink.later("login", ImLink.body("username", userName, "password", password), new ImLink.OnReply() {
            @Override
            public void onReply(JSONObject reply) {
                if (reply.optInt("code") == 0) {
                    ImLink.keepSession(reply.optString("token"), reply.optJSONObject("user"));
                }
            }
        }, callback);
    }

    public static void logout() {
        if (ImLink.loggedIn()) {
            ImLink.later("logout", ImLink.body("token", ImLink.token()), null);
        }
        ImLink.keepSession(null, null);
    }

    public static void updateUserAvatar(final File avatar, final BasicCallback callback) {
        ImLink.runLater(new Runnable() {
            @Override
            public void run() {
                JSONObject reply;
                try {
                    reply = ImLink.post("user/update", ImLink.body("avatar", Base64.encodeToString(read(avatar), Base64.NO_WRAP)));
                } catch (IOException e) {
                    reply = ImLink.error(ImLink.NETWORK_ERROR, String.valueOf(e.getMessage()));
                }
                ImLink.keepUser(reply);
                ImLink.answer(callback, reply.optInt("code"), reply.optString("message"));
            }
        });
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        ImLink.later("user/update", ImLink.body(field.name(), info == null ? null : info.getNickname()), new ImLink.OnReply() {
            @Override
            public void onReply(JSONObject reply) {
                ImLink.keepUser(reply);
            }
        }, callback);
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Single conversations (newest first) and then group ones; empty when nobody is logged in. */
    public static List<Conversation> getConversationList() {
        return ImLink.conversations();
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return ImLink.singleIfListed(userName);
    }

    public static Conversation getGroupConversation(long groupId) {
        return ImLink.group(groupId, false);
    }

    /** Deletes the conversation and, for this user, its messages. */
    public static boolean deleteSingleConversation(String userName) {
        return ImLink.removeSingle(userName);
    }

    public static boolean deleteGroupConversation(long groupId) {
        return ImLink.removeGroup(groupId);
    }

    /** Marks that no chat screen is open; the stand-in shows no notifications, so there is nothing to change. */
    public static void exitConversation() {
    }

    public static int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation conversation : ImLink.conversations()) {
            count += conversation.getUnReadMsgCnt();
        }
        return count;
    }

    public static void sendMessage(Message message) {
        ImLink.send(message);
    }

    /** Read receipts are not kept by the stand-in; the message is sent the same way. */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        ImLink.send(message);
    }

    /** The app creates no groups, so there is none to tell of. */
    public static void getGroupInfo(long groupId, final GetGroupInfoCallback callback) {
        ImLink.onMain(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ImLink.GROUP_NOT_EXIST, "group not exist", null);
            }
        });
    }
}
