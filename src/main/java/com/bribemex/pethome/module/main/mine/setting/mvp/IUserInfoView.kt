/*
 * Callbacks UserInfoPresenter uses to deliver the fetched UserBean, confirm an update, or report
 * errors.
 */
package com.bribemex.pethome.module.main.mine.setting.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.UserBean

interface IUserInfoView: IView{


    fun onUpdateUserInfoSuccess()

    fun onSuccess(msg:String?, t: UserBean)

    fun onError(errorCode:Int?, errMessage:String?)
}
