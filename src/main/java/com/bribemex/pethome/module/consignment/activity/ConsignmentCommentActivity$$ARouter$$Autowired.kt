/*
 * Injects route arguments into ConsignmentCommentActivity: inject casts the target and copies the
 * "checkedCompanyId" long extra from the activity's launching intent into its field.
 */
package com.bribemex.pethome.module.consignment.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter through its class name to inject the route extras
class `ConsignmentCommentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // The cast throws ClassCastException if ARouter passes any other target type.
        val activity = target as ConsignmentCommentActivity
        // The field's current value is the fallback, so a missing extra leaves -1, which loadData
        // treats as invalid and closes the screen.
        activity.checkedCompanyId = activity.intent.getLongExtra("checkedCompanyId", activity.checkedCompanyId)
    }
}
