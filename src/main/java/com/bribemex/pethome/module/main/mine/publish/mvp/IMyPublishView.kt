/*
 * Callbacks through which the presenter hands the list screen one converted page or a failure.
 */
package com.bribemex.pethome.module.main.mine.publish.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.BlogListEntity

interface IMyPublishView : IView {
    fun onSuccess(dataList: ArrayList<BlogListEntity>)
    fun onError(errorCode: Int?, errMessage: String?)
}
