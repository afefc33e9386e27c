/*
 * Builds request bodies for hospital, doctor and interrogation endpoints and passes them to a
 * single HospitalApiService, returning each call's Observable of HttpResult to the caller. Each
 * method fills its fields inside a getRequestBody block. The two paged lists take their page
 * number and page size from the PackRecyclerView passed in. The other methods take either a single
 * id or a JSONObject built by the caller.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.netbean.DoctorInfoBean
import com.bribemex.pethome.bean.netbean.DoctorInterrogationListBean
import com.bribemex.pethome.bean.netbean.DoctorListBean
import com.bribemex.pethome.bean.netbean.HospitalInfoBean
import com.bribemex.pethome.bean.netbean.HospitalListBean
import com.bribemex.pethome.bean.netbean.InterrogationCommentListBean
import com.bribemex.pethome.bean.netbean.InterrogationDetailBean
import com.bribemex.pethome.net.api.HospitalApiService
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.Observable

import org.json.JSONObject

object HospitalRetrofitManager : BaseRetrofitManager() {
    /**
     * Created once, when this object is first used, from the base Retrofit setup with a client
     * from createOkHttp. Every method below sends its request through this one proxy.
     */
    private val apiService: HospitalApiService = getRetrofit(createOkHttp()).create(
        HospitalApiService::class.java
    )

    fun getNearbyHospitalList(
        city: String,
        lon: String,
        lat: String,
        recyclerView: PackRecyclerView
    ): Observable<HttpResult<HospitalListBean>> {
        return apiService.getNearbyHospitalList(
            getRequestBody {
                it.put("cityId", city)
                it.put("lon", lon)
                it.put("lat", lat)
                // The page number and page size are read from the list when this method runs.
                // Changing the list's page afterwards does not alter a request that has already
                // been built.
                it.put("pageNo", recyclerView.page)
                it.put("pageSize", recyclerView.loadSize)
            }
        )
    }

    fun publish(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return apiService.publish(getRequestBody { jsonObject })
    }


    fun getHospitalInfo(hospitalId: Long): Observable<HttpResult<HospitalInfoBean>> {
        return apiService.getHospitalInfo(getRequestBody {
            it.put("id", hospitalId)
        })
    }

    fun getDoctorList(
        hospitalId: Long,
        hospitalintroduceListrv: PackRecyclerView
    ): Observable<HttpResult<DoctorListBean>> {
        return apiService.getDoctorList(
            getRequestBody {
                it.put("pageNo", hospitalintroduceListrv.page)
                it.put("pageSize", hospitalintroduceListrv.loadSize)
                // The hospital id goes under the key id, the same key that getHospitalInfo uses.
                // It is sent alongside the paging fields read from the list.
                it.put("id", hospitalId)
            }
        )
    }

    fun getDoctorInfo(id: Long): Observable<HttpResult<DoctorInfoBean>> {
        return apiService.getDoctorInfo(getRequestBody {
            it.put("id", id)
        })
    }

    fun getInterrogationList(jsonObject: JSONObject): Observable<HttpResult<DoctorInterrogationListBean>> {
        return apiService.getInterrogationList(getRequestBody { jsonObject })
    }

    fun selectInterrogationComment(jsonObject: JSONObject): Observable<HttpResult<InterrogationCommentListBean>> {
        return apiService.selectInterrogationComment(getRequestBody { jsonObject })
    }

    fun selectInterrogation(jsonObject: JSONObject): Observable<HttpResult<InterrogationDetailBean>> {
        return apiService.selectInterrogation(getRequestBody { jsonObject })
    }

    fun insertInterrogationComment(jsonObject: JSONObject): Observable<HttpResult<InterrogationCommentListBean.Comment>> {
        return apiService.insertInterrogationComment(getRequestBody { jsonObject })
    }

}
