/*
 * Callbacks for a foster order request: a failure with an optional code and message, or a bare
 * success.
 */
package com.bribemex.pethome.module.foster.view

import com.bribemex.pethome.base.IView

interface IFosterOrderView : IView {
    fun onError(errorCode: Int?, errMessage: String?)
    fun onSuccess()
}
