/*
 * Turns inputs for password login, code login, SMS code sending and registration into request
 * bodies for one LoginApiService, and returns each call's Observable of HttpResult. Both
 * code-sending methods call the same sendRegisterCode endpoint. They differ only in whether the
 * picture verification fields are included.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.netbean.UserLoginBean
import com.bribemex.pethome.net.api.LoginApiService
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

object LoginRetrofitManager : BaseRetrofitManager() {
    /**
     * Built once, when this object is first used, and shared by every method below.
     */
    private val apiService: LoginApiService = getRetrofit(createOkHttp()).create(
        LoginApiService::class.java
    )

    fun login(user: String, pwd: String): Observable<HttpResult<UserLoginBean>> {
        return apiService.login(getRequestBody {
            it.put("login", user)
            it.put("password", pwd)
        }
        )
    }

    fun codelogin(phone: String, phoneCode: String): Observable<HttpResult<UserLoginBean>> {
        return apiService.codelogin(getRequestBody {
            it.put("phone", phone)
            it.put("phoneCode", phoneCode)
        }
        )
    }

    fun sendCode(
        phone: String,
        verificationVal: String?,
        picCodeId: String?
    ): Observable<HttpResult<Any>> {
        return apiService.sendRegisterCode(getRequestBody {
            it.put("phone", phone)
            // verificationVal and picCodeId may be null. picCodeId is sent under the key
            // verificationId, not under its own name.
            it.put("verificationVal", verificationVal)
            it.put("verificationId", picCodeId)
        })
    }

    fun sendMessageCode(phone: String): Observable<HttpResult<Any>> {
        return apiService.sendRegisterCode(getRequestBody {
            it.put("phone", phone)
        })
    }


    fun register(phone: String, pwd: String, code: String): Observable<HttpResult<String>> {
        return apiService.register(getRequestBody {
            it.put("phone", phone)
            it.put("password", pwd)
            it.put("phoneCode", code)
        }
        )
    }


}
