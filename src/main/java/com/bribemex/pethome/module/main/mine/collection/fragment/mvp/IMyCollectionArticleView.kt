/*
 * Callbacks the article collection presenter drives: an error, or the non-null list of collected
 * articles.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.CollectionArticleBean

interface IMyCollectionArticleView :IView{
    fun onError(errorCode: Int?, errMessage: String?)
    fun onCollectionList(dataList: List<CollectionArticleBean.Data>)
}
