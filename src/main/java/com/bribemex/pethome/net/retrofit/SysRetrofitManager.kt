/*
 * Wraps SysApiService for shared system calls: region data, pet varieties, banners, version info
 * and media uploads. Three service proxies are built, each on its own Retrofit with a fresh
 * createOkHttp client. The banner proxy goes through resetUrl with a separate base address, and
 * the other two are built the same way. Uploads are assembled here as multipart forms before they
 * reach the service.
 */
package com.bribemex.pethome.net.retrofit

import com.bribemex.pethome.base.BaseRetrofitManager
import com.bribemex.pethome.bean.netbean.HomeBannerListBean
import com.bribemex.pethome.bean.netbean.PetsVarietiesBean
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.net.api.SysApiService
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import java.io.File
import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object SysRetrofitManager : BaseRetrofitManager() {
    private val apiService: SysApiService = getRetrofit(createOkHttp()).create(SysApiService::class.java)
    private val banner: SysApiService = resetUrl(getRetrofit(createOkHttp()), "https://media.example/").create(SysApiService::class.java)
    private val apiJsonService: SysApiService =
        getRetrofit(createOkHttp()).create(SysApiService::class.java)


    fun getThreeRegion(): Observable<HttpResult<ArrayList<ThreeRegionBean>>> {
        return apiService.getThreeRegion()
    }

    fun uploadMedia(file: File): Observable<HttpResult<List<String>>> {

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val requestFile =
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        builder.addFormDataPart("file", file.name, requestFile)

        return apiService.uploadMedia(builder.build())
    }

    fun uploadMediaList(files: List<File>): Observable<HttpResult<List<String>>> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Every file goes under the same part name "file", which gives one form with repeated
        // fields; an empty list leaves no parts, and OkHttp's build then throws
        // IllegalStateException.
        files.forEach {
            builder.addFormDataPart(
                "file",
                it.name,
                it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
        }
        return apiService.uploadMedia(builder.build())
    }

    fun getPetVarieties(pid: String): Observable<HttpResult<PetsVarietiesBean>> {
        return apiService.getPetVarieties(
            getRequestBody {
                it.put("pid", pid) //父级id
            }
        )
    }

    /**
     * 获取banner图片
     */
    fun getHomeBannerList(): Observable<HttpResult<HomeBannerListBean>> {
        return banner.getHomeBannerList()
    }

    fun getAppVersionInfo(): Observable<HttpResult<Any>> {
        return apiJsonService.getAppVersionInfo()
    }

}
