/*
 * Copies the "wxLoginCode" and "tempUserInfoKey" string extras from the launching intent into
 * WechatLoginActivity's fields when ARouter injection runs.
 */
package com.bribemex.pethome.module.login

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WechatLoginActivity$$ARouter$$Autowired`:ISyringe{
  private var serializationService: com.alibaba.android.arouter.facade.service.SerializationService? = null
override fun inject(`object`: Any?){
        serializationService = ARouter.getInstance().navigation(com.alibaba.android.arouter.facade.service.SerializationService::class.java)
        
        // The cast throws if the object is not a WechatLoginActivity.
        val substitute = `object` as  WechatLoginActivity
        substitute.wxLoginCode = substitute.intent.getStringExtra("wxLoginCode")
        substitute.tempUserInfoKey = substitute.intent.getStringExtra("tempUserInfoKey")
}
}
