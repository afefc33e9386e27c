/*
 * Callbacks that ConsignmentQuotationPresenter drives: list load, accept and refuse each have
 * their own success and error pair, so a failed accept or refuse never reaches the list's onError.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.ConsignmentQuotationListBean

interface IConsignmentQuotationView : IView {

    /**
     * 加载成功
     */
    fun onSuccess(msg: String?, t: ConsignmentQuotationListBean)

    /**
     * 失败
     */
    fun onError(errorCode: Int?, errMessage: String?)

    /**
     * 接受报价成功
     */
    fun onAcceptSuccess()

    /**
     * 接受报价失败
     */
    fun onAcceptError(errorCode: Int?, errMessage: String?)

    /**
     * 拒绝报价成功
     */
    fun onRefuseSuccess(position: Int)

    /**
     * 拒绝报价失败
     */
    fun onRefuseError(errorCode: Int?, errMessage: String?)

}
