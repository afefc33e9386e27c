/*
 * Callbacks for the action detail screen: a possibly null detail bean on success, or an error code
 * and message.
 */
package com.bribemex.pethome.module.main.home.activities

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.ActionDetailBean

interface IActionDetailView : IView {
    fun onActionDetailSuccess(data : ActionDetailBean?)

    fun onError(errorCode: Int?, errMessage: String?)
}
