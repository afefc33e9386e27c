/*
 * Wraps LoginRetrofitManager calls for password login, SMS-code login, verification codes and
 * registration, passing each through doInBackground before a presenter subscribes. It also saves a
 * logged-in user: the token goes to SPUtil and the whole bean goes to a cache file.
 */
package com.bribemex.pethome.module.login.mvp

import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.UserLoginBean
import com.bribemex.pethome.net.retrofit.LoginRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.SPUtil
import com.bribemex.pethome.util.common.doInBackground
import io.reactivex.Observable
import java.io.File

class LoginModel: IModel{

    fun login(user:String,pwd:String): Observable<HttpResult<UserLoginBean>> {
        return LoginRetrofitManager.login(user,pwd).doInBackground()
    }

    fun codelogin(phone:String,phoneCode:String): Observable<HttpResult<UserLoginBean>> {
        return LoginRetrofitManager.codelogin(phone,phoneCode).doInBackground()
    }

    /**
     * verificationVal and picCodeId may be null and are passed on unchanged along with the phone
     * number.
     */
    fun sendCode(phone:String, verificationVal:String?, picCodeId:String?): Observable<HttpResult<Any>> {
        return LoginRetrofitManager.sendCode(phone,verificationVal,picCodeId).doInBackground()
    }

     fun sendMessageCode(phone: String): Observable<HttpResult<Any>> {
            return LoginRetrofitManager.sendMessageCode(phone).doInBackground()
    }

    fun register(phone: String,pwd:String,code:String): Observable<HttpResult<String>> {
        return LoginRetrofitManager.register(phone,pwd,code).doInBackground()
    }

    fun saveUserInfo(t: UserLoginBean) {
        // Stores only the token under the "token" key; the rest of the bean goes to the file
        // below.
        SPUtil.putString("token",t.token)
        // Writes the entire UserLoginBean to user.cache inside MyApplication.cacheUserDir.
        val file=File(MyApplication.cacheUserDir, "user.cache")
        AppUtil.object2File(t,file)
    }

}
