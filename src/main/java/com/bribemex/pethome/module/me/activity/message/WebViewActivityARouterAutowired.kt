/*
 * Fills WebViewActivity's webViewBean from its launching intent when ARouter calls inject with
 * that activity.
 */
package com.bribemex.pethome.module.me.activity.message

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by the name "<target>$$ARouter$$Autowired"
class `WebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(o: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is given any object other than a
        // WebViewActivity.
        val target = o as com.bribemex.pethome.module.me.activity.message.WebViewActivity
        // getParcelableExtra returns null when the extra is absent, so webViewBean can be null
        // afterwards.
        target.webViewBean = target.intent.getParcelableExtra("webViewBean")
    }
}
