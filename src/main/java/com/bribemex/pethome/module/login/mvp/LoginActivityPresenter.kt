/*
 * Drives login for the login screen. Password or SMS-code login goes through LoginModel to the
 * server, and the returned userId is then used to log into JMessage before the view hears
 * anything. User info is saved only after both logins succeed, so a JMessage failure stores
 * nothing and is reported with code 1. Server errors pass through with their own code. Every
 * result goes through the nullable view, so callbacks that arrive once no view is attached are
 * dropped.
 */
package com.bribemex.pethome.module.login.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.UserLoginBean
import com.bribemex.pethome.jmessage.JMessageManager
import com.bribemex.pethome.jmessage.manager.callback.ICallback
import com.bribemex.pethome.jmessage.manager.callback.JCallbackType
import com.bribemex.pethome.net.util.HttpObserver
import io.reactivex.disposables.Disposable

class LoginActivityPresenter:BasePresenter<ILoginView,LoginModel>(){

    override fun initModel(): LoginModel {
        return LoginModel()
    }

    fun login(user: String, pwd: String){

        modelSelf.login(user,pwd).subscribe(object :HttpObserver<UserLoginBean>(){
            override fun onSuccess(msg: String?, t: UserLoginBean) {
                JMessageManager.getInstance().login(t.userId.toString(),"IM_PASSWORD_PLACEHOLDER",object :ICallback{
                    override fun onSuccess(type: JCallbackType, message: String) {
                        view?.onLogin()
                        // This runs after onLogin, so the view is notified before the token and
                        // cache file are written.
                        modelSelf.saveUserInfo(t)
                    }

                    override fun onError(type: JCallbackType, message: String) {
                        // JMessage failures use the fixed code 1 rather than a server code.
                        view?.onError(1,message)
                    }

                })
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode,errMessage)
            }

            // Gives HttpObserver the presenter's disposeList. Only login overrides this; codelogin
            // and sendCode leave the default.
            override fun setDisposeList(): ArrayList<Disposable> {
                return disposeList
            }

        })
    }

    fun codelogin(phone: String, phoneCode: String){

        modelSelf.codelogin(phone,phoneCode).subscribe(object :HttpObserver<UserLoginBean>(){
            override fun onSuccess(msg: String?, t: UserLoginBean) {
                JMessageManager.getInstance().login(t.userId.toString(),"IM_PASSWORD_PLACEHOLDER",object :ICallback{
                    override fun onSuccess(type: JCallbackType, message: String) {
                        view?.onLogin()
                        modelSelf.saveUserInfo(t)
                    }

                    override fun onError(type: JCallbackType, message: String) {
                        view?.onError(1,message)
                    }

                })
            }

            // Server failures are forwarded with the server's code, so no JMessage login or save
            // happens.
            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode,errMessage)
            }

        })
    }

    fun sendCode(phone: String) {
        modelSelf.sendMessageCode(phone).subscribe(object :HttpObserver<Any>(){
            // Success does nothing, so only failures reach the view, each one reported as code 1.
            override fun onSuccess(msg: String?, t: Any) {}

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(1,errMessage)
            }
        })
    }
}
