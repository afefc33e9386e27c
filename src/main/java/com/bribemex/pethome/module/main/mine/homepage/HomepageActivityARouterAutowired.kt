/*
 * Copies the "userId" long extra from HomepageActivity's intent into its userId field, keeping the
 * current value when the extra is absent.
 */
package com.bribemex.pethome.module.main.mine.homepage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HomepageActivity$$ARouter$$Autowired` : ISyringe {
    private var  serializationService: SerializationService? = null;
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        val substitute = `object` as HomepageActivity
        // The !! needs userId to be non-null here; it starts at 0L.
        substitute.userId = substitute.intent.getLongExtra("userId", substitute.userId!!)
    }
}
