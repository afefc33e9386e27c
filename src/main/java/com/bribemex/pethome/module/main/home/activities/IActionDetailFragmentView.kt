/*
 * Callbacks for the action detail fragment: posts loaded, or failure.
 */
package com.bribemex.pethome.module.main.home.activities

import com.bribemex.pethome.base.IView

interface IActionDetailFragmentView : IView {
    fun onActionPostSuccess()

    fun onError(errorCode: Int?, errMessage: String?)
}
