/*
 * Callbacks MyBlogPresenter invokes with a converted blog list or with an error code and message.
 */
package com.bribemex.pethome.module.main.mine.homepage.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.BlogListEntity

import java.util.ArrayList

interface IMyBlogView : IView {

    fun onError(errorCode: Int?, errMessage: String?)

    fun onMyBlogListSuccess(list:ArrayList<BlogListEntity>)
}
