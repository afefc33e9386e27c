/*
 * Callbacks for a consignment comment list: success delivers the comment beans and server message,
 * failure an error code and message.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.ConsignmentCommentListBean

interface IConsignmentCommentView : IView {

	/**
	 * 加载成功
	 */
	fun onListSuccess(msg: String?, t: ArrayList<ConsignmentCommentListBean>)

	/**
	 * 失败
	 */
	fun onError(errorCode: Int?, errMessage: String?)
}
