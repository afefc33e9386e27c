/*
 * Callbacks for a screen that receives an appraiser list, an approved count passed as a string, or
 * an error.
 */
package com.bribemex.pethome.module.appraisal.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.AppraiserListBean

interface IAppraisalView : IView {
    fun onAppraiserList( appraiserListBean: AppraiserListBean )
    fun onApprovedCount( count: String)
    fun onError( errorCode: Int?, errMessage: String?)
}
