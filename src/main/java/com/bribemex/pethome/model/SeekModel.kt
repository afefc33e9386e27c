/*
 * Wraps SeekRetrofitManager calls for seek blogs: listing by city, publishing from a
 * SeekPublishPost, and fetching reward amounts, each passed through doInBackground.
 */
package com.bribemex.pethome.model

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.SeekBlogListBean
import com.bribemex.pethome.bean.netbean.SeekRewardMoney
import com.bribemex.pethome.bean.postbean.SeekPublishPost
import com.bribemex.pethome.net.retrofit.SeekRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.Observable
import java.util.ArrayList

class SeekModel : IModel {
    /**
     * Both cityId and the PackRecyclerView are forwarded to getSeekBlogList unchanged.
     */
    fun getSeekBlogList(cityId: Int, recyclerView: PackRecyclerView): Observable<HttpResult<SeekBlogListBean>> {
        return SeekRetrofitManager.getSeekBlogList(cityId, recyclerView).doInBackground()
    }

    fun addSeekBlog(postBean: SeekPublishPost): Observable<HttpResult<String>> {
        return SeekRetrofitManager.addSeekBlog(postBean).doInBackground()
    }

    /**
     * Takes no arguments and emits the reward options as a java.util.ArrayList of SeekRewardMoney.
     */
    fun getSeekMoneyList(): Observable<HttpResult<ArrayList<SeekRewardMoney>>> {
        return SeekRetrofitManager.getSeekMoneyList().doInBackground()
    }
}
