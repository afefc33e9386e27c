/*
 * Callbacks that deliver an appraisal result with its message, or an error code and message.
 */
package com.bribemex.pethome.module.appraisal.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.AppraisalResultBean

interface IAppraisalResultView : IView {
    fun onSuccess(msg: String?,t: AppraisalResultBean)
    fun onError(errorCode: Int?, errMessage: String?)
}
