/*
 * Copies the "actionId" string extra from the launching intent into an ActionDetailActivity's
 * actionId field; the cast fails for any other target.
 */
package com.bribemex.pethome.module.main.home.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActionDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ActionDetailActivity
        substitute.actionId = substitute.intent.getStringExtra("actionId")
    }
}
