package com.bribemex.pethome.module.consignment.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the activity's fields from the launching intent; ARouter finds this class by its name.
class `ConsignmentUpdateActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ConsignmentUpdateActivity
    substitute.petCheckedId =
        substitute.intent.getLongExtra("petCheckedId", substitute.petCheckedId)
  }
}
