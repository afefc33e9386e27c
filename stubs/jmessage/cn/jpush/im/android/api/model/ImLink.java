// Part of the JMessage stand-in (no SDK counterpart): the IM session and the link to the /__im/ routes of the backend stand-in at HostAddress.
package cn.jpush.im.android.api.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bribemex.pethome.common.HostAddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

/**
 * All server work runs in order on one worker thread; callbacks are posted to the main thread.
 * Calls the SDK answers at once (conversation list, messages, unread total) wait for the worker.
 */
public final class ImLink {
    public static final int NETWORK_ERROR = 871310;
    public static final int NOT_LOGGED_IN = 871300;
    public static final int GROUP_NOT_EXIST = 898002;
    public static final int UNSUPPORTED = 871102;
    private static final String TAG = "JMessage";

    private static Thread workerThread;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            workerThread = new Thread(runnable, "jmessage-stand-in");
            workerThread.setDaemon(true);
            return workerThread;
        }
    });
    private static final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    private static SharedPreferences prefs;
    public static volatile boolean debug;
    static volatile String token;
    static volatile UserInfo me;

    private ImLink() {
    }

    /** Takes back the session a former login saved, as the SDK does on start. */
    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("jmessage_stand_in", Context.MODE_PRIVATE);
        UserInfo user = null;
        try {
            String saved = prefs.getString("user", null);
            user = saved == null ? null : UserInfo.from(new JSONObject(saved));
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        setSession(user == null ? null : prefs.getString("token", null), user, false);
    }

    public static UserInfo me() {
        return me;
    }

    public static boolean loggedIn() {
        return token != null;
    }

    public static String token() {
        return token;
    }

    static void setSession(String newToken, UserInfo user, boolean save) {
        UserInfo before = me;
        token = user == null ? null : newToken;
        me = token == null ? null : user;
        if (me == null || before == null || !before.getUserName().equals(me.getUserName())) {
            synchronized (conversations) {
                conversations.clear();
            }
        }
        if (save && prefs != null) {
            try {
                prefs.edit().putString("token", token).putString("user", me == null ? null : me.toJson().toString()).apply();
            } catch (JSONException e) {
                Log.w(TAG, e);
            }
        }
    }

    /** Keeps the user the server stand-in answered with as the logged-in user. */
    public static void keepSession(String newToken, JSONObject user) {
        setSession(newToken, user == null ? null : UserInfo.from(user), true);
    }

    /** After a user update: keeps the user the reply names as the logged-in user. */
    public static void keepUser(JSONObject reply) {
        String sessionToken = token;
        if (reply.optInt("code") == 0 && reply.has("user") && sessionToken != null) {
            keepSession(sessionToken, reply.optJSONObject("user"));
        }
    }

    public static JSONObject body(Object... keysAndValues) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return body;
    }

    public static JSONObject error(int code, String message) {
        return body("code", code, "message", message);
    }

    /** POSTs to /__im/route on the calling thread; the session token goes along unless the body names one. */
    public static JSONObject post(String route, JSONObject body) {
        String sessionToken = token;
        try {
            if (!body.has("token") && sessionToken != null) {
                body.put("token", sessionToken);
            }
            if (!body.has("token") && !route.equals("login") && !route.equals("register")) {
                return error(NOT_LOGGED_IN, "not logged in");
            }
            String host = HostAddress.getHostAddress();
            URL url = new URL(host + (host.endsWith("/") ? "" : "/") + "__im/" + route);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            connection.disconnect();
            JSONObject reply = new JSONObject(bytes.toString("UTF-8"));
            if (debug) {
                Log.d(TAG, route + " -> " + reply.optInt("code") + " " + reply.optString("message"));
            }
            // The server stand-in forgot the session (it was restarted): the user is logged out.
            if (reply.optInt("code") == NOT_LOGGED_IN && sessionToken != null && sessionToken.equals(token)) {
                setSession(null, null, true);
            }
            return reply;
        } catch (Exception e) {
            Log.w(TAG, route + ": " + e);
            return error(NETWORK_ERROR, String.valueOf(e.getMessage()));
        }
    }

    /** Runs post on the worker and waits for it, so it sees everything sent before. */
    public static JSONObject fetch(final String route, final JSONObject body) {
        if (Thread.currentThread() == workerThread) {
            return post(route, body);
        }
        try {
            return WORKER.submit(new Callable<JSONObject>() {
                @Override
                public JSONObject call() {
                    return post(route, body);
                }
            }).get();
        } catch (Exception e) {
            return error(NETWORK_ERROR, String.valueOf(e.getMessage()));
        }
    }

    /** What the worker does with a reply before the callback hears of it. */
    public interface OnReply {
        void onReply(JSONObject reply);
    }

    /** Posts on the worker, lets onReply see the reply there, then tells the callback on the main thread. */
    public static void later(final String route, final JSONObject body, final OnReply onReply, final BasicCallback callback) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = post(route, body);
                if (onReply != null) {
                    onReply.onReply(reply);
                }
                answer(callback, reply.optInt("code"), reply.optString("message"));
            }
        });
    }

    public static void later(String route, JSONObject body, BasicCallback callback) {
        later(route, body, null, callback);
    }

    public static void runLater(Runnable work) {
        WORKER.execute(work);
    }

    public static void answer(final BasicCallback callback, final int code, final String message) {
        if (callback != null) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, message);
                }
            });
        }
    }

    public static void onMain(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    /** The conversation object for a server stand-in item {target, unread, latest}, the same object each time. */
    static Conversation single(JSONObject item) {
        String userName = item.optJSONObject("target").optString("username");
        synchronized (conversations) {
            Conversation conversation = conversations.get("s:" + userName);
            if (conversation == null) {
                conversation = new Conversation(userName);
                conversations.put("s:" + userName, conversation);
            }
            conversation.update(item);
            return conversation;
        }
    }

    public static Conversation group(long groupId, boolean create) {
        synchronized (conversations) {
            Conversation conversation = conversations.get("g:" + groupId);
            if (conversation == null && create) {
                conversation = new Conversation(groupId);
                conversations.put("g:" + groupId, conversation);
            }
            return conversation;
        }
    }

    public static boolean removeGroup(long groupId) {
        synchronized (conversations) {
            return conversations.remove("g:" + groupId) != null;
        }
    }

    /** The single conversations as the server stand-in lists them (newest first), then the local group ones. */
    public static List<Conversation> conversations() {
        JSONArray list = token == null ? null : fetch("conversations", new JSONObject()).optJSONArray("conversations");
        synchronized (conversations) {
            if (list != null) {
                Map<String, Conversation> before = new LinkedHashMap<String, Conversation>(conversations);
                conversations.clear();
                for (int i = 0; i < list.length(); i++) {
                    String key = "s:" + list.optJSONObject(i).optJSONObject("target").optString("username");
                    if (before.containsKey(key)) {
                        conversations.put(key, before.get(key));
                    }
                    single(list.optJSONObject(i));
                }
                for (Map.Entry<String, Conversation> entry : before.entrySet()) {
                    if (entry.getValue().isGroup()) {
                        conversations.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            return new ArrayList<Conversation>(conversations.values());
        }
    }

    public static Conversation singleIfListed(String userName) {
        for (Conversation conversation : conversations()) {
            if (!conversation.isGroup() && conversation.getTargetId().equals(userName)) {
                return conversation;
            }
        }
        return null;
    }

    public static boolean removeSingle(String userName) {
        boolean removed = fetch("conversation/delete", body("target", userName)).optInt("code") == 0;
        synchronized (conversations) {
            conversations.remove("s:" + userName);
        }
        return removed;
    }

    /** Sends a text message of a single conversation through the server stand-in; anything else fails. */
    public static void send(final Message message) {
        message.status = MessageStatus.send_going;
        final Conversation conversation = message.conversation;
        final String text = message.getContent() instanceof TextContent
                ? ((TextContent) message.getContent()).getText() : null;
        runLater(new Runnable() {
            @Override
            public void run() {
                JSONObject reply;
                if (conversation.isGroup()) {
                    reply = error(GROUP_NOT_EXIST, "group not exist");
                } else if (text == null) {
                    reply = error(UNSUPPORTED, "only text messages are sent");
                } else {
                    reply = post("send", body("target", conversation.getTargetId(), "text", text));
                }
                JSONObject sent = reply.optJSONObject("msg");
                synchronized (conversation) {
                    if (sent != null) {
                        message.sent(sent);
                    }
                    message.status = sent != null ? MessageStatus.send_success
                            : MessageStatus.send_fail;
                }
                answer(message.onSendComplete, reply.optInt("code"), reply.optString("message"));
            }
        });
    }
}
