/*
 * Wraps a Retrofit-generated MallApiService so callers get RxJava Observables of
 * HttpResult-wrapped beans for mall calls on goods, cart, addresses, orders, collections and
 * activities. Most methods hand a JSONObject to the inherited getRequestBody and pass the result
 * to the same-named service method. The no-argument methods send no body. Two service instances
 * exist, and only getBanner and getHomeData use the one bound to the separate assets base URL.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.netbean.ActionBean
import com.bribemex.pethome.bean.netbean.ActionDetailBean
import com.bribemex.pethome.bean.netbean.ActionPostBean
import com.bribemex.pethome.bean.netbean.AllCheckGoodsPrice
import com.bribemex.pethome.bean.netbean.BrandAndCategoryListBean
import com.bribemex.pethome.bean.netbean.CategoryAllBean
import com.bribemex.pethome.bean.netbean.CollectionGoodsListBean
import com.bribemex.pethome.bean.netbean.CollectionStoreListBean
import com.bribemex.pethome.bean.netbean.CommodityBean
import com.bribemex.pethome.bean.netbean.CommodityListBean
import com.bribemex.pethome.bean.netbean.CreateOrder
import com.bribemex.pethome.bean.netbean.GoodsListBean
import com.bribemex.pethome.bean.netbean.GoodsSpecification
import com.bribemex.pethome.bean.netbean.HomeBannerListBean
import com.bribemex.pethome.bean.netbean.LogisticsInfoBean
import com.bribemex.pethome.bean.netbean.MallHomeDataBean
import com.bribemex.pethome.bean.netbean.ShoppingCartGoodsListBean
import com.bribemex.pethome.bean.netbean.UserAddressBean
import com.bribemex.pethome.bean.netbean.WaitPayOrderBean
import com.bribemex.pethome.net.api.MallApiService
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

import org.json.JSONObject

/**
 * Kotlin object with one shared instance, initialized on first access, so the two Retrofit builds
 * below run once per process.
 */
object MallRetrofitManager : BaseRetrofitManager() {

    /**
     * Service on the default base URL, used by every method except getBanner and getHomeData.
     */
    private val apiService = getRetrofit(createOkHttp()).create(MallApiService::class.java)
    /**
     * The same service interface rebuilt through resetUrl against another host; switching which
     * field a method calls changes the server it reaches.
     */
    private val banner = resetUrl(getRetrofit(createOkHttp()), "https://mall-assets.example/")
        .create(MallApiService::class.java)

    /**
     * The lambda ignores its argument and returns the caller's JSONObject, so the body holds
     * exactly the fields the caller put there; most methods below repeat this pattern.
     */
    fun getCommodityList(jsonObject: JSONObject): Observable<HttpResult<CommodityListBean>> = apiService.getCommodityList(getRequestBody { jsonObject })

    /**
     * Here the lambda fills the object it is handed instead. org.json's put returns that same
     * object, so id 42 yields a body whose only field is "id": 42.
     */
    fun getCommodityInfo(id: Long): Observable<HttpResult<CommodityBean>> = apiService.getCommodityInfo(getRequestBody { it.put("id", id) })

    fun findUserShopCollect(jsonObject: JSONObject): Observable<HttpResult<CollectionStoreListBean>> = apiService.findUserShopCollect(getRequestBody { jsonObject })

    fun findUserGoodsCollect(jsonObject: JSONObject): Observable<HttpResult<CollectionGoodsListBean>> = apiService.findUserGoodsCollect(getRequestBody { jsonObject })

    fun getRecommendGoodsList(jsonObject: JSONObject): Observable<HttpResult<GoodsListBean>> = apiService.getRecommendGoodsList(getRequestBody { jsonObject })

    fun getSpecificationList(jsonObject: JSONObject): Observable<HttpResult<ArrayList<GoodsSpecification>>> = apiService.getSpecificationList(getRequestBody { jsonObject })

    fun getBrandAndCategory(jsonObject: JSONObject): Observable<HttpResult<BrandAndCategoryListBean>> = apiService.getBrandAndCategory(getRequestBody { jsonObject })

    fun addAddress(jsonObject: JSONObject): Observable<HttpResult<Any>> = apiService.addAddress(getRequestBody { jsonObject })

    fun editAddress(jsonObject: JSONObject): Observable<HttpResult<Any>> = apiService.editAddress(getRequestBody { jsonObject })

    fun goodsAdd(jsonObject: JSONObject): Observable<HttpResult<Any>> = apiService.goodsAdd(getRequestBody { jsonObject })

    /**
     * No body is built, so nothing from the caller goes into this request; the cart items arrive
     * as an ArrayList inside HttpResult.
     */
    fun findCartList(): Observable<HttpResult<ArrayList<ShoppingCartGoodsListBean>>> = apiService.findCartList()

    fun deleteGoods(jsonObject: JSONObject): Observable<HttpResult<Any>> = apiService.deleteGoods(getRequestBody { jsonObject })

    fun updateGoodsCount(jsonObject: JSONObject): Observable<HttpResult<Any>> = apiService.updateGoodsCount(getRequestBody { jsonObject })

    fun getUserAddress(): Observable<HttpResult<ArrayList<UserAddressBean>>> = apiService.getUserAddress()

    fun getCategoryAll(): Observable<HttpResult<ArrayList<CategoryAllBean>>> = apiService.getCategoryAll()

    fun getAllGoodsPrice(jsonObject: JSONObject): Observable<HttpResult<AllCheckGoodsPrice>> = apiService.getAllGoodsPrice(getRequestBody { jsonObject })

    fun updateAddress(jsonObject: JSONObject): Observable<HttpResult<Any>> = apiService.updateAddress(getRequestBody { jsonObject })

    /**
     * Goes through the banner instance, so this call and getHomeData reach the assets host, not
     * the default one.
     */
    fun getBanner(): Observable<HttpResult<HomeBannerListBean>> = banner.getBanner()

    fun getHomeData(): Observable<HttpResult<MallHomeDataBean>> = banner.getHomeData()

    fun deleteAddress(jsonObject: JSONObject): Observable<HttpResult<Any>> = apiService.deleteAddress(getRequestBody { jsonObject })

    fun getOrder(jsonObject: JSONObject): Observable<HttpResult<ArrayList<WaitPayOrderBean>>> = apiService.getOrder(getRequestBody { jsonObject })

    fun confirmIn(jsonObject: JSONObject): Observable<HttpResult<Any>> = apiService.confirmIn(getRequestBody { jsonObject })

    fun getAction(jsonObject: JSONObject): Observable<HttpResult<ActionBean>> = apiService.getAction(getRequestBody { jsonObject })

    /**
     * Only the Observable is returned here. With Retrofit's RxJava adapter the request is sent on
     * subscription, once per subscription, so subscribing twice sends two order-creation requests.
     */
    fun createOrder(jsonObject: JSONObject): Observable<HttpResult<CreateOrder>> = apiService.createOrder(getRequestBody { jsonObject })

    fun getLogisticsAddress(jsonObject: JSONObject): Observable<HttpResult<LogisticsInfoBean>> = apiService.getLogisticsAddress(getRequestBody { jsonObject })

    fun getActionDetail(jsonObject: JSONObject): Observable<HttpResult<ActionDetailBean>> = apiService.getActionDetail(getRequestBody { jsonObject })

    fun sendToupiao(jsonObject: JSONObject): Observable<HttpResult<Any>> = apiService.sendToupiao(getRequestBody { jsonObject })

    /**
     * Returns a typed ActionPostBean, whereas the HttpResult<Any> methods such as sendToupiao
     * leave the payload untyped.
     */
    fun getActionPost(jsonObject: JSONObject): Observable<HttpResult<ActionPostBean>> = apiService.getActionPost(getRequestBody { jsonObject })
}
