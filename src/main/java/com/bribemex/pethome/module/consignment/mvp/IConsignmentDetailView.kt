/*
 * Callbacks for a consignment detail screen: the loaded detail bean, one error callback, and
 * argument-free signals for completed confirm and cancel actions.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.ConsignmentDetailBean

interface IConsignmentDetailView : IView {

	/**
	 * 加载成功
	 */
	fun onSuccess(msg: String?, t: ConsignmentDetailBean)

	/**
	 * 失败
	 */
	fun onError(errorCode: Int?, errMessage: String?)

	/**
	 * 确认成功
	 */
	fun onConfirmSuccess()

	/**
	 * 取消成功
	 */
	fun onCancelSuccess()
}
