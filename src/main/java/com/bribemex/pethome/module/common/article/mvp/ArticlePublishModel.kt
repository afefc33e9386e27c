/*
 * Builds the publish request: addArticle forwards title, cover, detail and the nullable writerId
 * and actionid to ClassRetrofitManager.addClassBlog and returns that observable after
 * doInBackground, without subscribing.
 */
package com.bribemex.pethome.module.common.article.mvp

import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.net.retrofit.ClassRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground

import io.reactivex.Observable

class ArticlePublishModel : IModel {
    fun addArticle(title: String, cover: String, detail: String, writerId: Long?, actionid: String?) : Observable<HttpResult<Any>>{
        return ClassRetrofitManager.addClassBlog(title, cover, detail, writerId, actionid).doInBackground()
    }
}
