/*
 * Callbacks through which the presenter delivers a fetched page, or a request error, to the view.
 */
package com.bribemex.pethome.module.classroom.fragment.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.ClassBlogListBean

interface IClassroomView : IView {
    fun onSuccess(list: MutableList<ClassBlogListBean.Data>?)
    fun onError(errorCode: Int?, errMessage: String?)
}
