/*
 * Wraps each consignment endpoint of ConsignmentApiService in a one-line call. Each call turns the
 * caller's JSONObject into a request body through getRequestBody and returns the service's
 * Observable of HttpResult. Every method follows this same path and keeps no state of its own; the
 * only shared value is the apiService proxy. Methods return without subscribing, so the caller
 * chooses when the request runs, and none needs another to be called first.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.netbean.ConsignmentCommentListBean
import com.bribemex.pethome.bean.netbean.ConsignmentDetailBean
import com.bribemex.pethome.bean.netbean.ConsignmentListBean
import com.bribemex.pethome.bean.netbean.ConsignmentQuotationListBean
import com.bribemex.pethome.net.api.ConsignmentApiService
import com.bribemex.pethome.net.util.HttpResult
import io.reactivex.Observable
import java.util.ArrayList
import org.json.JSONObject

object ConsignmentRetrofitManager : BaseRetrofitManager() {
    /**
     * Built once, when the object is first accessed, from the base class helpers; every method
     * below shares this one proxy.
     */
    private val apiService: ConsignmentApiService =
        getRetrofit(createOkHttp()).create(ConsignmentApiService::class.java)

    /**
     * The lambda returns the caller's JSONObject unchanged, so whatever keys the caller set become
     * the body; nothing is checked or added here.
     */
    fun getConsignmentList(jsonObject: JSONObject): Observable<HttpResult<ConsignmentListBean>> {
        return apiService.getConsignmentList(
            getRequestBody {
                jsonObject
            }
        )
    }

    fun insertPetChecked(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return apiService.insertPetChecked(
            getRequestBody {
                jsonObject
            }
        )
    }

    fun selectCheckedQuote(jsonObject: JSONObject): Observable<HttpResult<ConsignmentQuotationListBean>> {
        return apiService.selectCheckedQuote(
            getRequestBody {
                jsonObject
            }
        )
    }

    fun selectPetChecked(jsonObject: JSONObject): Observable<HttpResult<ConsignmentDetailBean>> {
        return apiService.selectPetChecked(
            getRequestBody {
                jsonObject
            }
        )
    }

    fun acceptCheckedQuote(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return apiService.acceptCheckedQuote(
            getRequestBody {
                jsonObject
            }
        )
    }

    fun refuse(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return apiService.refuse(
            getRequestBody {
                jsonObject
            }
        )
    }

    /**
     * Unlike getConsignmentList, this result's data is typed as an ArrayList of comment beans
     * rather than a single list bean.
     */
    fun getCheckedCompanyCommentList(jsonObject: JSONObject): Observable<HttpResult<ArrayList<ConsignmentCommentListBean>>> {
        return apiService.getCheckedCompanyCommentList(
            getRequestBody {
                jsonObject
            }
        )
    }

    fun deletePetChecked(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return apiService.deletePetChecked(
            getRequestBody {
                jsonObject
            }
        )
    }

    fun cancelPetChecked(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return apiService.cancelPetChecked(
            getRequestBody {
                jsonObject
            }
        )
    }

    fun updatePetChecked(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return apiService.updatePetChecked(
            getRequestBody {
                jsonObject
            }
        )
    }

    fun confirmReceipt(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return apiService.confirmReceipt(
            getRequestBody {
                jsonObject
            }
        )
    }
}
