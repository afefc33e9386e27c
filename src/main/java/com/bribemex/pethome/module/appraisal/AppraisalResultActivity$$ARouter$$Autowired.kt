/*
 * Reads the Long extra petAuthenticateId into an AppraisalResultActivity on ARouter injection. The
 * field's current value is the default, so a missing extra leaves it unchanged, -1 unless set
 * earlier.
 */
package com.bribemex.pethome.module.appraisal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AppraisalResultActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `object` as AppraisalResultActivity
    substitute.petAuthenticateId = substitute.intent.getLongExtra("petAuthenticateId", substitute.petAuthenticateId)
  }
}
