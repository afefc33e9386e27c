/*
 * Receives a loaded article as a PetsBlogInfoBean with its message, or an error code and text.
 */
package com.bribemex.pethome.module.common.article.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.PetsBlogInfoBean

interface IArticleContentView2 : IView {
    fun onSuccess(msg:String?,article: PetsBlogInfoBean)
    fun onError(errorCode: Int?, errMessage: String?)
}
