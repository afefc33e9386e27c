package com.bribemex.pethome.module.seek.view

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.BlogListEntity

import java.util.ArrayList

/**
 * 寻宠模块view
 */

interface ISeekView : IView {
    /**
     * 显示寻宠列表
     */
    fun onSeekBlogListSuccess(blogs: ArrayList<BlogListEntity>)

    /**
     * 错误回调
     */
    fun onSeekError(msg :String? ,errorCode :Int = 0)

}
