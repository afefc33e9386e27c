/*
 * Copies the Parcelable intent extra "data" into PaySuccessActivity.data, or null if it is absent.
 * The target is cast without a check, so passing any other type throws ClassCastException.
 */
package com.bribemex.pethome.module.mall.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PaySuccessActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PaySuccessActivity
        // The field of target object for annotation.
        substitute.data = substitute.intent.getParcelableExtra("data")
    }
}
