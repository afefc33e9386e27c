/*
 * Receives either a list of foster orders, possibly null, or an error code and message.
 */
package com.bribemex.pethome.module.main.mine.service.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.MyFosterOrderListBean

interface IMyPetFosterView : IView {
    fun onSuccess(list: ArrayList<MyFosterOrderListBean>?)
    fun onError(errorCode: Int?, errMessage: String?)
}
