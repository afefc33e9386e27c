/*
 * Copies the launch intent's extras into ConsignmentQuotationActivity's fields. The target must be
 * that activity, or the cast throws.
 */
package com.bribemex.pethome.module.consignment.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the activity's fields from the launching intent; ARouter finds this class by its name.
class `ConsignmentQuotationActivity$$ARouter$$Autowired` : ISyringe {

  /**
   * Looked up again on every inject call.
   */
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ConsignmentQuotationActivity
    // The current field value is the fallback, so a missing extra keeps -1.
    substitute.petCheckedId =
        substitute.intent.getLongExtra("petCheckedId", substitute.petCheckedId)
    substitute.createTime = substitute.intent.getLongExtra("createTime", substitute.createTime)
    // No fallback is given; the value read here initializes the lateinit field.
    substitute.title = substitute.intent.getStringExtra("title")
    substitute.start = substitute.intent.getStringExtra("start")
    substitute.end = substitute.intent.getStringExtra("end")
  }
}
