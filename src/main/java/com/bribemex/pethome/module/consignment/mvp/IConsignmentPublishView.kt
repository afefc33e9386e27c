/*
 * Callbacks for publishing: a bare success signal, or an error code and message.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.IView

interface IConsignmentPublishView : IView {

    /**
     * 加载成功
     */
    fun onSuccess()

    /**
     * 失败
     */
    fun onError(errorCode: Int?, errMessage: String?)
}
