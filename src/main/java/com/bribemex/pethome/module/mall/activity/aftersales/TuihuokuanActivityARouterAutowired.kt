/*
 * Copies the "bean" parcelable extra from a TuihuokuanActivity's intent into its bean field when
 * ARouter injects it. If the extra is absent, bean is left null.
 */
package com.bribemex.pethome.module.mall.activity.aftersales

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.module.mall.activity.aftersales.bean.AfterSalesSelectBean

class `TuihuokuanActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other object passed here makes this cast throw.
        val substitute: TuihuokuanActivity = `object` as TuihuokuanActivity
        substitute.bean = substitute.intent.getParcelableExtra<AfterSalesSelectBean>("bean")
    }
}
