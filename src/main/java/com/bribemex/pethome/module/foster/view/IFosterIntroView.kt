/*
 * Callbacks a foster intro screen implements: a failure with an optional code and message, or the
 * hospital detail.
 */
package com.bribemex.pethome.module.foster.view

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.FosterHospitalDetailBean

interface IFosterIntroView : IView {
    fun onError(errorCode: Int?, errMessage: String?)
    /**
     * Delivers the foster hospital detail.
     */
    fun onSuccess(t: FosterHospitalDetailBean)
}
