/*
 * Copies ImageActivity's title and imageUrl fields from the String extras of the same names on its
 * intent when ARouter runs injection.
 */
package com.bribemex.pethome.common

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter 按 "类名$$ARouter$$Autowired" 查找此注入类
class `ImageActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ImageActivity
        // An absent extra skips the assignment rather than storing null, so that lateinit field
        // stays uninitialized and its first read throws.
        substitute.intent.getStringExtra("title")?.let { substitute.title = it }

        substitute.intent.getStringExtra("imageUrl")?.let { substitute.imageUrl = it }


    }
}
