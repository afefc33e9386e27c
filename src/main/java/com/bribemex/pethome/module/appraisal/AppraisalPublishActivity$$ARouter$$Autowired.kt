/*
 * Copies the extras appraiserId, price and petAppraiserId from the launching Intent into the
 * matching fields of an AppraisalPublishActivity when ARouter injects it. A missing extra leaves
 * that field null, and the cast throws for any other object.
 */
package com.bribemex.pethome.module.appraisal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AppraisalPublishActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as AppraisalPublishActivity
        substitute.appraiserId = substitute.intent.getStringExtra("appraiserId")
        substitute.price = substitute.intent.getStringExtra("price")
        substitute.petAppraiserId = substitute.intent.getStringExtra("petAppraiserId")
    }
}
