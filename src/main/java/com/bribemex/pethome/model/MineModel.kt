/*
 * Gives the profile screens one place to request the user's own lists and account data. Each
 * method forwards to MineRetrofitManager, PetsRetrofitManager or ClassRetrofitManager and passes
 * the resulting Observable through doInBackground before handing it to the caller. No state is
 * kept between calls, so the methods can be called in any order. List requests take the
 * PackRecyclerView; getUser takes nothing, and the rest take a JSONObject or, for updateUser, a
 * string body.
 */
package com.bribemex.pethome.model

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.entity.PetCheckedListOrderBean
import com.bribemex.pethome.bean.netbean.AdoptBlogListBean
import com.bribemex.pethome.bean.netbean.CollectionArticleBean
import com.bribemex.pethome.bean.netbean.PetAuthenticateListBean
import com.bribemex.pethome.bean.netbean.PetCheckedListBean
import com.bribemex.pethome.bean.netbean.PetInterrogationListBean
import com.bribemex.pethome.bean.netbean.PetPairListBean
import com.bribemex.pethome.bean.netbean.PetsBlogListBean
import com.bribemex.pethome.bean.netbean.SeekBlogListBean
import com.bribemex.pethome.bean.netbean.UserBean
import com.bribemex.pethome.bean.netbean.UserHomePageBean
import com.bribemex.pethome.net.retrofit.ClassRetrofitManager
import com.bribemex.pethome.net.retrofit.MineRetrofitManager
import com.bribemex.pethome.net.retrofit.PetsRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.Observable
import org.json.JSONObject

class MineModel : IModel {
    /**
     * userId defaults to null and is passed on unchanged; unlike the other list calls, this one
     * goes to PetsRetrofitManager.
     */
    fun getMyPetsBlogList(recyclerView: PackRecyclerView, userId: Long? = null): Observable<HttpResult<PetsBlogListBean>> {
        return PetsRetrofitManager.getMyPetsBlogList(recyclerView, userId).doInBackground()
    }

    fun getMySeekBlog(recyclerView: PackRecyclerView): Observable<HttpResult<SeekBlogListBean>> {
        return MineRetrofitManager.getMySeekBlogList(recyclerView).doInBackground()
    }

    fun getMyAdoptPetList(recyclerView: PackRecyclerView): Observable<HttpResult<AdoptBlogListBean>> {
        return MineRetrofitManager.getMyAdoptPetList(recyclerView).doInBackground()
    }

    fun getMyPairPetList(recyclerView: PackRecyclerView): Observable<HttpResult<PetPairListBean>> {
        return MineRetrofitManager.getMyPairPetList(recyclerView).doInBackground()
    }

    fun getMyPetAuthenticateList(recyclerView: PackRecyclerView): Observable<HttpResult<PetAuthenticateListBean>> {
        return MineRetrofitManager.getMyPetAuthenticateList(recyclerView).doInBackground()
    }

    fun getMyInterrogation(recyclerView: PackRecyclerView): Observable<HttpResult<PetInterrogationListBean>> {
        return MineRetrofitManager.getMyInterrogation(recyclerView).doInBackground()
    }

    fun getMyPetChecked(recyclerView: PackRecyclerView): Observable<HttpResult<PetCheckedListBean>> {
        return MineRetrofitManager.getMyPetChecked(recyclerView).doInBackground()
    }

    /**
     * Same request shape as getMyPetChecked, but it calls getMyPetChecked2 and returns
     * PetCheckedListOrderBean from the entity package.
     */
    fun getMyPetChecked2(recyclerView: PackRecyclerView): Observable<HttpResult<PetCheckedListOrderBean>> {
        return MineRetrofitManager.getMyPetChecked2(recyclerView).doInBackground()
    }

    /**
     * Collected articles come from ClassRetrofitManager.getCollection rather than from
     * MineRetrofitManager.
     */
    fun getCollectionArticle(recyclerView: PackRecyclerView): Observable<HttpResult<CollectionArticleBean>> {
        return ClassRetrofitManager.getCollection(recyclerView).doInBackground()
    }

    fun getUser(): Observable<HttpResult<UserBean>> {
        return MineRetrofitManager.getUser().doInBackground()
    }

    /**
     * findUser yields a UserHomePageBean, while getUser above takes no argument and yields a
     * UserBean.
     */
    fun findUser(jsonObject: JSONObject): Observable<HttpResult<UserHomePageBean>> {
        return MineRetrofitManager.findUser(jsonObject).doInBackground()
    }

    /**
     * identify, businessEntry, send and updateUser emit HttpResult<Any>, so callers get no typed
     * payload back.
     */
    fun identify(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return MineRetrofitManager.identify(jsonObject).doInBackground()
    }

    fun businessEntry(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return MineRetrofitManager.businessEntry(jsonObject).doInBackground()
    }

    fun send(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return MineRetrofitManager.businessEntry(jsonObject).doInBackground()
    }

    /**
     * The parameter is a String despite its name and is passed to updateUser as is.
     */
    fun updateUser(jsonObject: String): Observable<HttpResult<Any>> {
        return MineRetrofitManager.updateUser(jsonObject).doInBackground()
    }
}
