/*
 * Receives the outcome of a login or payment as a success message or an error message.
 */
package me.calvitra.lib_tencent.wechat;

public interface IWechatCallback {
    void onSuccess(String message);

    void onError(String errMessage);
}
