/*
 * Exposes the foster-hospital endpoints of FosterApiService as plain methods. Each method wraps
 * the caller's JSONObject with getRequestBody and returns the service's Observable of HttpResult
 * without subscribing. The apiService proxy is the only state, shared by all four methods, which
 * may be called in any order.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.netbean.FosterHospitalDetailBean
import com.bribemex.pethome.bean.netbean.FosterHospitalListBean
import com.bribemex.pethome.bean.netbean.MyFosterOrderListBean
import com.bribemex.pethome.net.api.FosterApiService
import com.bribemex.pethome.net.util.HttpResult
import io.reactivex.Observable
import java.util.ArrayList
import org.json.JSONObject

object FosterRetrofitManager : BaseRetrofitManager() {
    /**
     * Created on first access of the object from the base class helpers, as in
     * ConsignmentRetrofitManager.
     */
    private val apiService: FosterApiService =
        getRetrofit(createOkHttp()).create(FosterApiService::class.java)

    fun getFosterHospitalListBean(jsonObject: JSONObject): Observable<HttpResult<FosterHospitalListBean>> {
        return apiService.getFosterHospitalList(
            getRequestBody {
                jsonObject
            }
        )
    }

    fun getFosterHospitalDetail(jsonObject: JSONObject): Observable<HttpResult<FosterHospitalDetailBean>> {
        return apiService.getFosterHospitalDetail(
            getRequestBody {
                jsonObject
            }
        )
    }

    fun addOrder(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return apiService.addOrder(
            getRequestBody {
                jsonObject
            }
        )
    }

    /**
     * Data here is an ArrayList of order beans, while the hospital list above comes back as a
     * single list bean.
     */
    fun getMyPetFosterOrderList(jsonObject: JSONObject): Observable<HttpResult<ArrayList<MyFosterOrderListBean>>> {
        return apiService.getMyPetFosterOrderList(
            getRequestBody {
                jsonObject
            }
        )
    }
}
