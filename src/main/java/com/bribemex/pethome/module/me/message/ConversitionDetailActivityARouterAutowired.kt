/*
 * When ARouter injects a ConversitionDetailActivity, it copies the "targetId" string extra from
 * the activity's intent into targetId, looking up the SerializationService each time.
 */
package com.bribemex.pethome.module.me.message

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ConversitionDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val subscriber = `object` as ConversitionDetailActivity
        subscriber.targetId = subscriber.intent.getStringExtra("targetId")
    }
}
