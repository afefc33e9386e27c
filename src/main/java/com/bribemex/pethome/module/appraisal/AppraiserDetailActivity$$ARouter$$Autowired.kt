/*
 * Reads the petAppraiserId string extra from the activity's intent and assigns it to the matching
 * field when ARouter's injection runs.
 */
package com.bribemex.pethome.module.appraisal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AppraiserDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject receives any other object.
    val substitute = `object` as AppraiserDetailActivity
    // A missing extra leaves the lateinit field unset.
    substitute.intent.getStringExtra("petAppraiserId")?.let { substitute.petAppraiserId = it }
  }
}
