/*
 * Adoption-post model: each method hands the caller's JSONObject body to the AdoptRetrofitManager
 * method of the same name and returns the Observable it gets back, passed through doInBackground,
 * for the caller to subscribe to.
 */
package com.bribemex.pethome.model

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.AdoptBlogListBean
import com.bribemex.pethome.net.retrofit.AdoptRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import io.reactivex.Observable
import org.json.JSONObject

class AdoptModel: IModel {
    /***
     * 添加宠物领养博客
     */
    fun addAdoptBlog(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return doInBackground(
            AdoptRetrofitManager.addAdoptBlog(jsonObject)
        )
    }
    /***
     * 按分类获取宠物领养列表
     */
    fun getAdoptBlogListByCase(jsonObject: JSONObject): Observable<HttpResult<AdoptBlogListBean>> {
        return doInBackground(
            AdoptRetrofitManager.getAdoptBlogListByCase(jsonObject)
        )
    }
}
