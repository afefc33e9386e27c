// Stands in for JMessage's cn.jpush.im.android.api.ChatRoomManager: chat rooms; the app joins none, so leaving one fails.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.model.ImLink;
import cn.jpush.im.api.BasicCallback;

public class ChatRoomManager {
    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        ImLink.answer(callback, ImLink.GROUP_NOT_EXIST, "not in chat room " + roomId);
    }
}
