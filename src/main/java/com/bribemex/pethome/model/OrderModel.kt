/*
 * Requests order creation through OrderRetrofitManager and holds a payment-result callback that an
 * Android Handler invokes when it receives a message whose what equals ALI_PAY. startAliPay must
 * store the callback before such a message arrives.
 */
package com.bribemex.pethome.model

import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.net.retrofit.OrderRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import io.reactivex.Observable
import org.json.JSONObject

class OrderModel : IModel {

    fun createFindOrder(jsonObject: JSONObject): Observable<HttpResult<String>> {
        return OrderRetrofitManager.createFindOrder(jsonObject).doInBackground()
    }

    private lateinit var callback: OnAliPayResult

    /**
     * 在Activity里设置这么一个回调方法
     **/
    interface OnAliPayResult {
        //回调方法
        fun onResult(msg: String)
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this model must
     * be created on such a thread; msg.obj must be a String or the cast throws.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == ALI_PAY) {
                callback.onResult(msg.obj as String)
            }
        }
    }

    fun startAliPay(
        orderInfo: String,
        activity: AppCompatActivity,
        callback: OnAliPayResult
    ) {
        this.callback = callback
    }

    companion object {
        const val ALI_PAY = 101
    }
}
