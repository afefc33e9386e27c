/*
 * Callbacks for a consignment list screen: the loaded list bean, one error callback, signals for
 * confirm and cancel, and a delete signal that carries the row position.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.ConsignmentListBean

interface IConsignmentView : IView {

    /**
     * 列表加载成功
     */
    fun onConsignmentList(bean: ConsignmentListBean)

    /**
     * 失败
     */
    fun onError(code: Int?, errorMessage: String?)

    /**
     * 确认成功
     */
    fun onConfirmSuccess()

    /**
     * 取消成功
     */
    fun onCancelSuccess()

    /**
     * 删除成功
     */
    fun onDeleteSuccess(position: Int)
}
