/*
 * Copies the "pid" and "pName" string extras from the launching intent into a PetSelectActivity's
 * fields, after looking up the router's SerializationService.
 */
package com.bribemex.pethome.module.common.pet

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PetSelectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws if inject is handed any object other than a PetSelectActivity.
        val substitute = `object` as PetSelectActivity

        // A missing extra leaves the field uninitialized
        substitute.intent.getStringExtra("pid")?.let { substitute.pid = it }
        substitute.intent.getStringExtra("pName")?.let { substitute.pName = it }

    }
}
