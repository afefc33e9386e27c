/*
 * Wraps the appraisal endpoints of AppraisalApiService, returning the service's Observable of
 * HttpResult with a body built by the inherited getRequestBody. Most methods return the caller's
 * JSONObject from the lambda, so the caller alone decides which keys are sent. getAuthenticateNum
 * and getNovice return the lambda's own argument untouched, adding no fields of their own. The
 * proxy is built once on first use; apiService is public here, so callers can also reach
 * AppraisalApiService directly.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.netbean.AppraisalHistoryListBean
import com.bribemex.pethome.bean.netbean.AppraisalResultBean
import com.bribemex.pethome.bean.netbean.AppraiserDetailBean
import com.bribemex.pethome.bean.netbean.AppraiserListBean
import com.bribemex.pethome.net.api.AppraisalApiService
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import org.json.JSONObject

object AppraisalRetrofitManager : BaseRetrofitManager() {

    val apiService = getRetrofit(createOkHttp()).create(AppraisalApiService::class.java)

    /**
     * 获取每日鉴定申请数
     */
    fun getAuthenticateNum(): Observable<HttpResult<String>> {
        return apiService.getAuthenticateNum(getRequestBody {
            it
        })
    }

    /**
     * No keys are checked or added here; the JSONObject goes to getRequestBody exactly as the
     * caller filled it.
     */
    fun getAppraiserList(jsonObject: JSONObject): Observable<HttpResult<AppraiserListBean>>{
        return apiService.getAppraiserList(getRequestBody {
            jsonObject
        }
        )
    }

    /**
     * The result type is Any, so callers get no typed payload from the HttpResult.
     */
    fun addPetAuthenticate(jsonObject: JSONObject): Observable<HttpResult<Any>>{
        return apiService.addPetAuthenticate(getRequestBody {
            jsonObject
        }
        )
    }
    fun getPetAppraiserById(jsonObject: JSONObject): Observable<HttpResult<AppraiserDetailBean>>{
        return apiService.getPetAppraiserById(getRequestBody {
            jsonObject
        })
    }

    /**
     * 获取历史鉴定
     */
    fun getPetAuthenticateList(jsonObject: JSONObject): Observable<HttpResult<AppraisalHistoryListBean>>{
        return apiService.getPetAuthenticateList(getRequestBody { jsonObject })
    }
    /**
     * 获取鉴定记录详情
     */
    fun getOnePetAuthenticate(jsonObject: JSONObject): Observable<HttpResult<AppraisalResultBean>>{
        return apiService.getOnePetAuthenticate(getRequestBody {
            jsonObject
        })
    }

    fun getNovice(): Observable<HttpResult<String>>{
        return apiService.getNovice(getRequestBody {
            it
        })
    }
}
