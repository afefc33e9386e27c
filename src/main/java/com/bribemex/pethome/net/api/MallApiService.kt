/*
 * Declares the Retrofit endpoints the app uses for the mall: user addresses, brand and category
 * lookup, goods lists and details, the shopping cart, order fee calculation and submission, order
 * lists, collected shops and goods, logistics and activities. Retrofit turns each abstract method
 * into an HTTP call. Where a method declares a RequestBody, the caller passes it in already built.
 * Each method returns an RxJava Observable, and the type argument of its HttpResult sets the shape
 * the response converter parses. Nothing is sent until the Observable is subscribed, and each new
 * subscription sends the request again. Several paths here are also declared in RetrofitService
 * under other names: getAddress, createOrder/submit, getLogistics and confirmReceipt. A change to
 * one of those paths therefore has to be checked in both interfaces.
 */
package com.bribemex.pethome.net.api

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
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path the base URL carries. getUserAddress, getCategoryAll and findCartList are POSTs with no
 * parameter, so Retrofit sends them with an empty body. updateGoodsCount and goodsAdd both post to
 * /mall/app/v1/cart/goodsAdd. What the server does for them depends only on the body the caller
 * builds, not on which method was called. getBanner and getHomeData are plain GETs on .json paths.
 * Methods typed HttpResult<Any> leave the payload untyped. getAllGoodsPrice and createOrder both
 * take the selected goods in their body, and nothing here forces one to be called before the
 * other.
 */
interface MallApiService {

    /**
     * 获取用户地址列表
     */
    @POST("/mall/app/v1/addr/getAddress")
    fun getUserAddress(): Observable<HttpResult<ArrayList<UserAddressBean>>>

    /**
     * 删除地址
     */
    @POST("/mall/app/v1/addr/deleteAddress")
    fun deleteAddress(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 获取品牌和分类列表
     */
    @POST("/mall/app/v1/goods/getBrandAndCategory")
    fun getBrandAndCategory(@Body body: RequestBody): Observable<HttpResult<BrandAndCategoryListBean>>

    /**
     * 获取商城首页广告
     * @return Observable<HttpResult<HomeBannerListBean>>
     */
    @GET("/base/mall/top/mallTopBanner.json")
    fun getBanner(): Observable<HttpResult<HomeBannerListBean>>

    /**
     * 获取商城首页数据
     * @return Observable<HttpResult<MallHomeDataBean>>
     */
    @GET("/base/mall/shopIndexCateoryModule.json")
    fun getHomeData(): Observable<HttpResult<MallHomeDataBean>>

    /**
     * 获取分类列表
     */
    @POST("/mall/app/v1/category/getCategoryAll")
    fun getCategoryAll(): Observable<HttpResult<ArrayList<CategoryAllBean>>>

    /**
     * 获取商品列表
     * @param body 请求体
     * @return Observable<HttpResult<GoodsListBean>>
     */
    @POST("/mall/app/v1/goods/showMall")
    fun getRecommendGoodsList(@Body body: RequestBody): Observable<HttpResult<GoodsListBean>>

    /**
     * 获取商品规格参数
     */
    @POST("/mall/app/v1/goods/specificationList")
    fun getSpecificationList(@Body body: RequestBody): Observable<HttpResult<ArrayList<GoodsSpecification>>>

    /**
     * 获取商品信息
     */
    @POST("/mall/app/v1/goods/getSkuById")
    fun getCommodityInfo(@Body body: RequestBody): Observable<HttpResult<CommodityBean>>

    /**
     * 更新默认地址
     */
    @POST("/mall/app/v1/addr/updateDefaultAddress")
    fun updateAddress(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 新增地址
     */
    @POST("/mall/app/v1/addr/addAddress")
    fun addAddress(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 编辑地址
     */
    @POST("/mall/app/v1/addr/updateAddress")
    fun editAddress(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 获取商品列表
     */
    @POST("/mall/app/v1/goods/selectMall")
    fun getCommodityList(@Body body: RequestBody): Observable<HttpResult<CommodityListBean>>


    /**
     * 获取购物车列表
     */
    @POST("/mall/app/v1/cart/findCartList")
    fun findCartList(): Observable<HttpResult<ArrayList<ShoppingCartGoodsListBean>>>

    /**
     * 更新购物车商品数量
     */
    @POST("/mall/app/v1/cart/goodsAdd")
    fun updateGoodsCount(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 购物车添加商品
     */
    @POST("/mall/app/v1/cart/goodsAdd")
    fun goodsAdd(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 购物车 删除商品
     */
    @POST("/mall/app/v1/cart/goodsRemove")
    fun deleteGoods(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 计算所选商品的订单费用
     */
    @POST("/order/app/v1/createOrder/feeCal")
    fun getAllGoodsPrice(@Body body: RequestBody): Observable<HttpResult<AllCheckGoodsPrice>>

    /**
     * 创建商品物流订单
     */
    @POST("/order/app/v1/createOrder/submit")
    fun createOrder(@Body body: RequestBody): Observable<HttpResult<CreateOrder>>

    /**
     * 获取订单列表
     */
    @POST("/order/app/v1/myOrder/orderList")
    fun getOrder(@Body body: RequestBody): Observable<HttpResult<ArrayList<WaitPayOrderBean>>>

    /**
     * 收藏店铺列表
     */
    @POST("/mall/app/v1/shopCollect/findUserShopCollect")
    fun findUserShopCollect(@Body body: RequestBody): Observable<HttpResult<CollectionStoreListBean>>

    /**
     * 收藏商品列表
     */
    @POST("/mall/app/v1/goodsCollect/findUserGoodsCollect")
    fun findUserGoodsCollect(@Body body: RequestBody): Observable<HttpResult<CollectionGoodsListBean>>

    /**
     * 确认收货
     */
    @POST("/order/app/v1/myOrder/confirmReceipt")
    fun confirmIn(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 物流地址
     */
    @POST("/order/app/v1/myOrder/getLogistics")
    fun getLogisticsAddress(@Body body: RequestBody): Observable<HttpResult<LogisticsInfoBean>>

    /**
     * 获取活动列表
     */
    @POST("/find/app/v1/activity/getActivityList")
    fun getAction(@Body body: RequestBody):Observable<HttpResult<ActionBean>>

    /**
     * 活动投票
     */
    @POST("/find/app/v1/activity/userVote")
    fun sendToupiao(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 获取活动详情
     */
    @POST("/find/app/v1/activity/getActivityOne")
    fun getActionDetail(@Body body: RequestBody):Observable<HttpResult<ActionDetailBean>>

    /**
     * 活动动态列表
     */
    @POST("/find/app/v1/activity/getActivityDynamicList")
    fun getActionPost(@Body body: RequestBody):Observable<HttpResult<ActionPostBean>>
}
