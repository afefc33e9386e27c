/*
 * Receives async outcomes, each tagged with the JCallbackType of the finished operation.
 */
package com.bribemex.pethome.jmessage.manager.callback;

/**
 * 针对于异步调用的回调接口
 */

public interface ICallback {
    void onSuccess(JCallbackType type, String message);

    void onError(JCallbackType type, String message);
}
