/*
 * Callbacks the confirm-order presenter uses to report the address lookup, the price response,
 * errors and the payment outcome. onGetUserAddressIsNo means the address list is empty.
 */
package com.bribemex.pethome.module.mall.activity.confirmOrder.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.AllCheckGoodsPrice
import com.bribemex.pethome.bean.netbean.UserAddressBean

interface IConfirmOrderView : IView {
    fun onGetUserAddressSuccess(userAddress: UserAddressBean?)
    fun onGetUserAddressIsNo()
    fun onGetTotalPriceSuccess(t: AllCheckGoodsPrice)
    fun onError(errorCode: Int?, errMessage: String?)
    fun onPayResult(msg: String)
}
