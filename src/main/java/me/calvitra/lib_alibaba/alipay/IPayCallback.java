/*
 * Callback reporting a payment's outcome, keyed by its trade number.
 */
package me.calvitra.lib_alibaba.alipay;

public interface IPayCallback {
    void onSuccess(String out_trade_no);
    void onError(String out_trade_no);
}
