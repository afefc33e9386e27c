/*
 * Copies the "data" parcelable extra of the starting intent into PaySelectActivity's data field
 * when ARouter calls inject with the activity.
 */
package com.bribemex.pethome.module.mall.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PaySelectActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService : SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        // The cast throws for a null target or one that is not a PaySelectActivity.
        val substitute = target as PaySelectActivity

        // With no "data" extra, getParcelableExtra returns null and data is overwritten with null.
        substitute.data = substitute.intent.getParcelableExtra("data")
    }
}
