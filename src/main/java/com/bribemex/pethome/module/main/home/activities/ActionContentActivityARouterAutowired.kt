/*
 * Copies the cover, detail_cover, contents and title string extras from an ActionContentActivity's
 * launching intent into the fields of the same names.
 */
package com.bribemex.pethome.module.main.home.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActionContentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be an ActionContentActivity, or the cast throws ClassCastException. A
        // missing extra leaves its field null.
        val substitute = target as ActionContentActivity
        substitute.cover = substitute.getIntent().getStringExtra("cover")
        substitute.detail_cover = substitute.getIntent().getStringExtra("detail_cover")
        substitute.contents = substitute.getIntent().getStringExtra("contents")
        substitute.title = substitute.getIntent().getStringExtra("title")
    }
}
