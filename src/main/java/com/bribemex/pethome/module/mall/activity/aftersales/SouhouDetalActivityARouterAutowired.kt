/*
 * Sets SouhouDetalActivity.id_2 from the "id" string extra of the activity's intent when ARouter
 * calls inject. The target must be a SouhouDetalActivity, or the cast throws.
 */
package com.bribemex.pethome.module.mall.activity.aftersales

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SouhouDetalActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val  substitute = target   as  SouhouDetalActivity
        substitute.id_2 = substitute.getIntent().getStringExtra("id")
    }
}
