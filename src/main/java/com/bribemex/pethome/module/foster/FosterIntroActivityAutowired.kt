/*
 * Copies the `"hospitalId"` long extra from the launching Intent into
 * `FosterIntroActivity.hospitalId`, keeping its current value when the extra is absent.
 */
package com.bribemex.pethome.module.foster

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FosterIntroActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a `FosterIntroActivity` makes this cast throw
        // `ClassCastException`.
        val substitute = target as FosterIntroActivity

        substitute.hospitalId = substitute.intent.getLongExtra("hospitalId", substitute.hospitalId)


    }
}
