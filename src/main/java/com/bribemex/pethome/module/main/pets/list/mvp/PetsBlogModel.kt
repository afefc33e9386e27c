/*
 * Builds the pets blog requests for the presenter. Each method takes the observable that
 * PetsRetrofitManager returns for the blog list, the hot blog list or one blog's details, and
 * wraps it with doInBackground before returning it. The two list calls pass the PackRecyclerView
 * through to the manager, while the detail call needs only the blog id.
 */
package com.bribemex.pethome.module.main.pets.list.mvp

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.PetsBlogInfoBean
import com.bribemex.pethome.bean.netbean.PetsBlogListBean
import com.bribemex.pethome.net.retrofit.PetsRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.Observable

class PetsBlogModel : IModel {
    fun getPetsBlogList(type: Int,packRecyclerView: PackRecyclerView) : Observable<HttpResult<PetsBlogListBean>> {
        return doInBackground(PetsRetrofitManager.getPetsBlogList(type,packRecyclerView))
    }

    fun getPetsHotBlogList(packRecyclerView: PackRecyclerView) : Observable<HttpResult<PetsBlogListBean>> {
        return doInBackground(PetsRetrofitManager.getPetsHotBlogList(packRecyclerView))
    }

    fun getPetsBlogInfo(blogId:Long):Observable<HttpResult<PetsBlogInfoBean>>{
        return doInBackground(PetsRetrofitManager.getPetsBlogInfo(blogId))
    }
}
