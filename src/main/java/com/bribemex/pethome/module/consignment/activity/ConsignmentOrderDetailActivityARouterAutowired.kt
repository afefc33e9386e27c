/*
 * Copies the "petCheckedId" long extra from the activity's intent into its petCheckedId field.
 * When the extra is missing, the field keeps its current value.
 */
package com.bribemex.pethome.module.consignment.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ConsignmentOrderDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
      serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
      val substitute = target as ConsignmentOrderDetailActivity
  // Uses the field's own value as the default, so a missing extra leaves it at -1.
  substitute.petCheckedId = substitute.intent.getLongExtra("petCheckedId", substitute.petCheckedId)
  }
}
