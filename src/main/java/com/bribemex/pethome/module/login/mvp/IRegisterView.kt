/*
 * Callbacks for the registration screen: errors with an optional code, sent codes, picture-code
 * data, the registration result and login.
 */
package com.bribemex.pethome.module.login.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.RegisterPicCodeBean

interface IRegisterView:IView{
    fun onError(code: Int?, errorMessage: String?)

    fun onSendRegisterCode()

    fun onPicCode(bean:RegisterPicCodeBean)

    fun onRegister(msg:String?)

    fun onLogin()
}
