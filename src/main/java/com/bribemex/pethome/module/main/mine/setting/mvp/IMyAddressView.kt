/*
 * Callbacks MyAddressPresenter uses to deliver the loaded address list, confirm a deletion, or
 * pass on a request error.
 */
package com.bribemex.pethome.module.main.mine.setting.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.UserAddressBean

interface IMyAddressView : IView {

    fun onGetAddressSuccess(userAddress: ArrayList<UserAddressBean>)

    fun onDeleteAddressSuccess()

    fun onError(errorCode:Int?, errMessage:String?)
}
