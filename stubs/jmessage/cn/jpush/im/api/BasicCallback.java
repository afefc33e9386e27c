// Stands in for JMessage's cn.jpush.im.api.BasicCallback: the result of an IM call (code 0 is success), given on the main thread.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
