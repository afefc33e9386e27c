package me.calvitra.lib_tencent.wechat;

import android.content.Context;

/**
 * 微信登录与支付。
 * Stand-in for the WeChat SDK side (sign-in and billing can't be had here): no WeChat client is
 * installed on this host, so login answers "not signed in" and pay answers unpaid.
 */
public class WechatManager {
    private static String appId;
    private IWechatCallback loginCallback;
    private IWechatCallback payCallback;

    private WechatManager() {}

    public static void init(String id) {
        appId = id;
    }

    public static WechatManager getInstance(Context context) {
        return new WechatManager();
    }

    public void setOnLoginCallback(IWechatCallback callback) {
        loginCallback = callback;
    }

    public void setOnPayCallback(IWechatCallback callback) {
        payCallback = callback;
    }

    public void login() {
        if (loginCallback != null) loginCallback.onError("微信未登录");
    }

    public void pay(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        if (payCallback != null) payCallback.onError("未支付");
    }
}
