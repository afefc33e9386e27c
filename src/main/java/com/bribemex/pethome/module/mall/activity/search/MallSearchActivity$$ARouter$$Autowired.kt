/*
 * Sets MallSearchActivity's categoryName from the "categoryName" string extra of its starting
 * intent when ARouter calls inject with the activity.
 */
package com.bribemex.pethome.module.mall.activity.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallSearchActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService : SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        // The cast throws for a null target or one that is not a MallSearchActivity, so only that
        // activity may be passed in.
        val substitute = target as MallSearchActivity

        // Left unset when the intent has no "categoryName" extra.
        substitute.intent.getStringExtra("categoryName")?.let { substitute.categoryName = it }
    }
}
