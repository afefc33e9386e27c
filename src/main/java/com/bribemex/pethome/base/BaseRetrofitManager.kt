/*
 * Builds the shared OkHttp client and Retrofit instance for network calls and turns JSON into
 * request bodies. createOkHttp gives a client whose network interceptor adds the stored token
 * header to requests; a subclass passes that client to getRetrofit, which adds the host base URL,
 * the RxJava2 call adapter and the Gson converter. resetUrl derives a copy with another base URL.
 */
package com.bribemex.pethome.base

import com.bribemex.pethome.common.HostAddress
import com.bribemex.pethome.util.common.SPUtil
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofitManager {

    /**
     * 负责全局的okHttp戴理
     * */
    protected fun createOkHttp(): OkHttpClient {
        // The 100 second call timeout bounds the whole call, including redirects and retries,
        // while connecting alone may take at most 20 seconds.
        return OkHttpClient.Builder()
            .callTimeout(100, TimeUnit.SECONDS)//总体请求时间
            .connectTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply {  //日志监听拦截器
                // BODY level logs the headers and full bodies of each request and response.
                level = HttpLoggingInterceptor.Level.BODY
            })
            .addNetworkInterceptor(object : Interceptor {
                // As a network interceptor it runs for each request sent over the network,
                // including redirects, and reads the token at that moment, so a token saved later
                // applies to the next request.
                override fun intercept(chain: Interceptor.Chain): Response {
                    /**
                     * 每条请求都会到这个拦截器，所以在这判断是否需要添加到头部
                     * */
                    var token = SPUtil.getString("token")
                    val requestBuilder = chain.request().newBuilder()
                    // With no stored token the request goes out without this header.
                    if (token.isNotEmpty()) {
                        requestBuilder.addHeader("token", token)
                    }
                    return chain.proceed(requestBuilder.build())
                }
            })
            .build()
    }

    /**
     * 负责全局的retrofit
     * */
    protected fun getRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(HostAddress.getHostAddress())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient).build()
    }

    /**
     * 在运行时动态更改域名
     * */
    protected fun resetUrl(retrofit: Retrofit, newUrl: String): Retrofit {
        // Returns a new Retrofit; the given one and services already created from it keep the old
        // base URL.
        return retrofit.newBuilder().baseUrl(newUrl).build()
    }

    /**
     * The caller fills the fresh empty JSONObject and returns the object to send; its string form
     * becomes a UTF-8 JSON body, for example { it.put("id", 3) } yields {"id":3}.
     */
    protected fun getRequestBody(holdJson: (JSONObject) -> JSONObject): RequestBody {

        val jsonObject = JSONObject()
        val jsonObjectBody = holdJson.invoke(jsonObject).toString()
        //解析body参数
        return jsonObjectBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Sends an already serialized JSON string as given, without checking it.
     */
    protected fun getRequestBody(holdJson: String): RequestBody {
        //解析body参数
        return holdJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }


}
