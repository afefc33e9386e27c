/*
 * Wraps the MineApiService endpoints in a singleton so each call returns an RxJava Observable of
 * HttpResult and callers never touch Retrofit directly. The six documented list methods and
 * getMyPetChecked2 read the current page and load size from the PackRecyclerView passed in, so the
 * caller must advance that view's paging state before asking for the next page. The other calls
 * build the request body from a JSONObject the caller supplies, from the object getRequestBody
 * provides, or, for updateUser, from text that is already serialized.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.entity.PetCheckedListOrderBean
import com.bribemex.pethome.bean.netbean.AdoptBlogListBean
import com.bribemex.pethome.bean.netbean.PetAuthenticateListBean
import com.bribemex.pethome.bean.netbean.PetCheckedListBean
import com.bribemex.pethome.bean.netbean.PetInterrogationListBean
import com.bribemex.pethome.bean.netbean.PetPairListBean
import com.bribemex.pethome.bean.netbean.SeekBlogListBean
import com.bribemex.pethome.bean.netbean.UserBean
import com.bribemex.pethome.bean.netbean.UserHomePageBean
import com.bribemex.pethome.net.api.MineApiService
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.Observable
import org.json.JSONObject

object MineRetrofitManager : BaseRetrofitManager() {

    /**
     * Built once, when the object is first used, so every method shares one Retrofit instance and
     * one OkHttp client made by the inherited factory methods.
     */
    private val apiService = getRetrofit(createOkHttp()).create(MineApiService::class.java)

    /**
     * 获取寻宠列表
     */
    fun getMySeekBlogList(recyclerView: PackRecyclerView): Observable<HttpResult<SeekBlogListBean>> =
        apiService.getMySeekPetList(getRequestBody {
            // pageNo and pageSize are read from the view's paging state when the method is called,
            // and every list method below sends the same pair.
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
        })

    /**
     * 获取领养列表 列表
     */
    fun getMyAdoptPetList(recyclerView: PackRecyclerView): Observable<HttpResult<AdoptBlogListBean>> =
        apiService.getMyAdoptPetList(getRequestBody {
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
        })

    /**
     * 获取配种列表
     */
    fun getMyPairPetList(recyclerView: PackRecyclerView): Observable<HttpResult<PetPairListBean>> =
        apiService.getMyPairPetList(getRequestBody {
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
        })

    /**
     * 获取寵物鑑定的列表
     */
    fun getMyPetAuthenticateList(recyclerView: PackRecyclerView): Observable<HttpResult<PetAuthenticateListBean>> =
        apiService.getMyPetAuthenticateList(getRequestBody {
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
        })

    /**
     * 获取寵物問診的列表
     */
    fun getMyInterrogation(recyclerView: PackRecyclerView): Observable<HttpResult<PetInterrogationListBean>> =
        apiService.getMyInterrogation(getRequestBody {
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
        })

    /**
     * 获取寵物品檢的列表
     */
    fun getMyPetChecked(recyclerView: PackRecyclerView): Observable<HttpResult<PetCheckedListBean>> =
        apiService.getMyPetChecked(getRequestBody {
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
        })

    /**
     * Sends the same paging request as getMyPetChecked, but to getMyPetChecked2, and the reply is
     * parsed into PetCheckedListOrderBean.
     */
    fun getMyPetChecked2(recyclerView: PackRecyclerView): Observable<HttpResult<PetCheckedListOrderBean>> =
        apiService.getMyPetChecked2(getRequestBody {
            it.put("pageNo", recyclerView.page)
            it.put("pageSize", recyclerView.loadSize)
        })


    fun getUser(): Observable<HttpResult<UserBean>> =
        apiService.getUser(getRequestBody {
            // The lambda hands back the object it receives without adding any fields.
            it
        })

    fun findUser(jsonObject: JSONObject): Observable<HttpResult<UserHomePageBean>> =
        apiService.findUser(getRequestBody {
            // The object the lambda receives is ignored and the caller's jsonObject is returned
            // instead, so its fields alone form the body; identify and businessEntry do the same.
            jsonObject
        })

    fun identify(jsonObject: JSONObject): Observable<HttpResult<Any>> =
        apiService.identify(getRequestBody {
            jsonObject
        })

    fun businessEntry(jsonObject: JSONObject): Observable<HttpResult<Any>> =
        apiService.businessEntry(getRequestBody {
            jsonObject
        })



   /**
    * The parameter is a String despite its name, and it goes to the String overload of
    * getRequestBody as text that is already serialized instead of being built in a lambda.
    */
   fun updateUser(jsonObject: String): Observable<HttpResult<Any>> =
        apiService.updateUser(getRequestBody(jsonObject))


}
