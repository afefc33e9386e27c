/*
 * Callbacks for a foster hospital list request: a failure with an optional code and message, or
 * the list.
 */
package com.bribemex.pethome.module.foster.view

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.FosterHospitalListBean

interface IFosterView : IView {
    fun onError(errorCode: Int?, errMessage: String?)
    /**
     * The message may be null.
     */
    fun onSuccess(msg: String?, t: FosterHospitalListBean)
}
