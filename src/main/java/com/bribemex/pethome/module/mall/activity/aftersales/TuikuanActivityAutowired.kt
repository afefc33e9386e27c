/*
 * Implements ARouter's ISyringe for TuikuanActivity: inject casts the target to that activity and
 * copies the parcelable "bean" extra from its launching intent into the bean field.
 */
package com.bribemex.pethome.module.mall.activity.aftersales

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TuikuanActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TuikuanActivity
        substitute.bean = substitute.intent.getParcelableExtra("bean")
    }
}
