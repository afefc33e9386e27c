/*
 * Callbacks through which EditAddressPresenter reports whether an address was saved.
 */
package com.bribemex.pethome.module.main.mine.setting.mvp

import com.bribemex.pethome.base.IView

interface IEditAddressView: IView{


    fun onSuccess()

    fun onError(errorCode:Int?, errMessage:String?)
}
