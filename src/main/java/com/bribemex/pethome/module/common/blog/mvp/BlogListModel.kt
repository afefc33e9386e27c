/*
 * Wraps three PetsRetrofitManager calls: the typed list, the hot list and blog praise. Each
 * returns an Observable that has passed through doInBackground, for BlogListPresenter to subscribe
 * to.
 */
package com.bribemex.pethome.module.common.blog.mvp

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.PetsBlogListBean
import com.bribemex.pethome.net.retrofit.PetsRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.Observable

class BlogListModel : IModel {

    /**
     * type is forwarded unchanged; the hot list below takes no type, only the PackRecyclerView.
     */
    fun getPetsBlogList(type: Int, packRecyclerView: PackRecyclerView): Observable<HttpResult<PetsBlogListBean>> {
        return PetsRetrofitManager.getPetsBlogList(type, packRecyclerView).doInBackground()
    }

    fun getPetsHotBlogList(packRecyclerView: PackRecyclerView): Observable<HttpResult<PetsBlogListBean>> {
        return PetsRetrofitManager.getPetsHotBlogList(packRecyclerView).doInBackground()
    }

    fun toPraiseBlog(blogId: Long): Observable<HttpResult<Int>> {
        return PetsRetrofitManager.toPraiseBlog(blogId).doInBackground()
    }
}
