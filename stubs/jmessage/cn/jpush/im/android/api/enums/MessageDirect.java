// Stands in for JMessage's cn.jpush.im.android.api.enums.MessageDirect: whether a message was sent by the logged-in user or received.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send,
    receive
}
