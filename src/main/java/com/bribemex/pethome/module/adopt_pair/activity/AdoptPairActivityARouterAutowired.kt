/*
 * Fills AdoptPairActivity.type from the launching intent's "adopt_or_pair" int extra and keeps the
 * current value when that extra is absent.
 */
package com.bribemex.pethome.module.adopt_pair.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AdoptPairActivity$$ARouter$$Autowired`

: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any object other than AdoptPairActivity.
        val substitute = `object` as AdoptPairActivity
        substitute.type = substitute.intent.getIntExtra("adopt_or_pair", substitute.type)

    }
}
