/*
 * Callbacks the login screen receives from LoginActivityPresenter after success or failure.
 */
package com.bribemex.pethome.module.login.mvp

import com.bribemex.pethome.base.IView

interface ILoginView:IView{
    fun onLogin()

    fun onError(code:Int?,errorMessage:String?)
}
