/*
 * Presenter for the registration screen, built on LoginModel. passwordLogin follows the same order
 * as LoginActivityPresenter.login: server login, then JMessage login with the userId, then
 * onLogin, then saving the user info. The companion constants hold error and response codes, and
 * passwordLogin uses none of them.
 */
package com.bribemex.pethome.module.login.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.UserLoginBean
import com.bribemex.pethome.jmessage.JMessageManager
import com.bribemex.pethome.jmessage.manager.callback.ICallback
import com.bribemex.pethome.jmessage.manager.callback.JCallbackType
import com.bribemex.pethome.net.util.HttpObserver

class RegisterPresenter:BasePresenter<IRegisterView,LoginModel>(){

    companion object {

        const val ERROR_SEND_CODE = 990

        const val ERROR_JSON = 991

        const val ERROR_REGISTER = 992

        const val CODE_PIC = 10002
    }

    override fun initModel(): LoginModel {
        return LoginModel()
    }

    /**
     * JMessage failures reach the view as code 1 and server failures keep the server's code.
     * Unlike LoginActivityPresenter.login, this observer does not override setDisposeList.
     */
    fun passwordLogin(username: String, userpas: String) {
        modelSelf.login(username,userpas).subscribe(object :HttpObserver<UserLoginBean>(){
                override fun onSuccess(msg: String?, t: UserLoginBean) {
                    JMessageManager.getInstance().login(t.userId.toString(),"IM_PASSWORD_PLACEHOLDER",object :ICallback{
                        override fun onSuccess(type: JCallbackType, message: String) {
                            view?.onLogin()
                            // Saving happens only after JMessage login succeeds, so a failed IM
                            // login leaves no token or cache file.
                            modelSelf.saveUserInfo(t)
                        }

                        override fun onError(type: JCallbackType, message: String) {
                            view?.onError(1,message)
                        }

                    })
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode,errMessage)
                }

            })
    }
}
