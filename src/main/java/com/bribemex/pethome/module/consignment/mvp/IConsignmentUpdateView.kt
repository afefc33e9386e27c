/*
 * Callbacks that ConsignmentUpdatePresenter drives: one pair for loading the detail and one for
 * submitting, so a failed submit and a failed detail fetch reach different handlers.
 */
package com.bribemex.pethome.module.consignment.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.ConsignmentDetailBean

interface IConsignmentUpdateView : IView {

    /**
     * 详情加载成功
     */
    fun onDetailSuccess(msg: String?, t: ConsignmentDetailBean)

    /**
     * 详情加载失败
     */
    fun onDetailError(errorCode: Int?, errMessage: String?)

    /**
     * 发布成功
     */
    fun onPublishSuccess()

    /**
     * 发布失败
     */
    fun onPublishError(errorCode: Int?, errMessage: String?)
}
