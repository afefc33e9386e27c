package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.netbean.HomeBannerListBean
import com.bribemex.pethome.bean.netbean.PetsVarietiesBean
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 通用风格请求
 */
interface SysApiService {
    /**
     * 获取头部banner
     * @return Observable<HttpResult<HomeBannerListBean>>
     */
    @GET("/base/indexBanner.json")
    fun getHomeBannerList(): Observable<HttpResult<HomeBannerListBean>>

    /**
     * 上传文件
     * @param body RequestBody
     * @return Observable<HttpResult<List<String>>>
     */
    @POST("find/app/v1/pic/uploadFile")
    fun uploadMedia(@Body body: RequestBody): Observable<HttpResult<List<String>>>

    /**
     * 获取APP版本信息
     */
    @GET("/base/appVersionInfo.json")
    fun getAppVersionInfo(): Observable<HttpResult<Any>>


    /**
     * 获取宠物品种
     */
    @POST("/web/v1/varieties/getVarietiesById")
    fun getPetVarieties(@Body body: RequestBody): Observable<HttpResult<PetsVarietiesBean>>


    /**
     * 统一三级联动城市数据接口
     */
    @GET("find/app/v1/region/findAll")
    fun getThreeRegion(): Observable<HttpResult<ArrayList<ThreeRegionBean>>>


}
