/*
 * Forwards pair-blog publishing and listing to PairRetrofitManager, passing each JSONObject body
 * through unchanged and each Observable through doInBackground; it keeps no state.
 */
package com.bribemex.pethome.model

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.PairBlogListBean
import com.bribemex.pethome.net.retrofit.PairRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import io.reactivex.Observable
import org.json.JSONObject

class PairModel : IModel {
    fun publishPairBlog(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return PairRetrofitManager.publishPairBlog(jsonObject).doInBackground()
    }

    /**
     * The list query is sent as a JSONObject body rather than through a recycler view.
     */
    fun getPairBlogList(jsonObject: JSONObject): Observable<HttpResult<PairBlogListBean>> {
        return PairRetrofitManager.getPairBlogList(jsonObject).doInBackground()
    }
}
