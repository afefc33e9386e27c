/*
 * Copies the "commodityId" long extra from the intent into MallCommodityActivity's field during
 * ARouter injection, keeping the field's current -1 when the extra is absent.
 */
package com.bribemex.pethome.module.mall.activity.commodity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallCommodityActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    (target as MallCommodityActivity).let {
      it.commodityId = it.intent.getLongExtra("commodityId", it.commodityId)
    }
  }
}
