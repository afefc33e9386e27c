/*
 * Fetches one page of classroom blog posts of a given type through ClassRetrofitManager, which
 * also receives the list widget. It applies doInBackground and returns the observable for the
 * caller to subscribe.
 */
package com.bribemex.pethome.module.classroom

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.ClassBlogListBean
import com.bribemex.pethome.net.retrofit.ClassRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.Observable

class ClassroomModel : IModel{

    fun getClassBlogList(
        type: Int,
        recyclerView: PackRecyclerView
    ): Observable<HttpResult<ClassBlogListBean>> {
        return ClassRetrofitManager.getClassBlogList(type,recyclerView).doInBackground()
    }
}
