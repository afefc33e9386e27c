/*
 * Callbacks for a publish screen: success, error, and a novice result string.
 */
package com.bribemex.pethome.module.appraisal.mvp

import com.bribemex.pethome.base.IView

interface IAppraisalPublishView : IView {
    fun onSuccess()
    fun onError(errorCode: Int?, errMessage: String?)
    fun onNoviceSuccess(t: String)
}
