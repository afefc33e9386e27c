/*
 * Copies the "doctorId" and "prica" string extras from the launching intent into
 * HospitalPublishActivity's public @JvmField fields, so they are set before the activity reads
 * them.
 */
package com.bribemex.pethome.module.hospital

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HospitalPublishActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HospitalPublishActivity
        substitute.doctorId = substitute.intent.getStringExtra("doctorId")
        substitute.prica = substitute.intent.getStringExtra("prica")
    }
}
