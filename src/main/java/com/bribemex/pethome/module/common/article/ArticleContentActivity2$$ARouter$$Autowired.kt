/*
 * Copies the intent's "blogId" long extra into an ArticleContentActivity2, keeping the field's
 * existing value when the extra is missing.
 */
package com.bribemex.pethome.module.common.article

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ArticleContentActivity2$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws when inject gets any other object, including null.
        val substitute = `object` as ArticleContentActivity2
        substitute.blogId = substitute.intent.getLongExtra("blogId", substitute.blogId)
    }
}
