package me.calvitra.lib_alibaba.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付 (billing stand-in: no Alipay SDK here, so no payment is ever made; every pay call is
 * reported to the callback as not paid, as when the user cancels in the cashier).
 */
public class AliPayManager {

    private static AliPayManager instance;

    private IPayCallback callback;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AliPayManager getInstance() {
        if (instance == null) {
            instance = new AliPayManager();
        }
        return instance;
    }

    public void setOnPayCallback(IPayCallback callback) {
        this.callback = callback;
    }

    /**
     * The result comes back on the main thread after the call returns, like the cashier's.
     */
    public void pay(Activity activity, String orderInfo) {
        final String outTradeNo = outTradeNo(orderInfo);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(outTradeNo);
                }
            }
        });
    }

    private static String outTradeNo(String orderInfo) {
        if (orderInfo == null) return null;
        String text;
        try {
            text = URLDecoder.decode(orderInfo, "UTF-8");
        } catch (Exception e) {
            text = orderInfo;
        }
        Matcher m = Pattern.compile("out_trade_no\\W+([\\w-]+)").matcher(text);
        return m.find() ? m.group(1) : null;
    }
}
