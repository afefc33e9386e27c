/*
 * Callbacks the order-list presenter uses to report orders, errors and confirmations.
 */
package com.bribemex.pethome.module.main.mine.order.mvp

import com.bribemex.pethome.base.IView

interface IOrderListView : IView {
    fun onGetOrderSuccess()
    fun onError(errorCode: Int?, errMessage: String?)
    fun onSuccess()
}
