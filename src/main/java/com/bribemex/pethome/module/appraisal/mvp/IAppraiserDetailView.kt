/*
 * Callbacks that AppraiserDetailPresenter calls: one for appraiser details, one for each loaded
 * page of appraisal history, and one shared by both requests for errors.
 */
package com.bribemex.pethome.module.appraisal.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.AppraisalHistoryListBean
import com.bribemex.pethome.bean.netbean.AppraiserDetailBean

interface IAppraiserDetailView : IView {
    fun onSuccess( msg: String?, t: AppraiserDetailBean )
    fun onAppraisalHistoryListSuccess( msg: String?, t: AppraisalHistoryListBean )
    fun onError( errorCode: Int?, errMessage: String?)
}
