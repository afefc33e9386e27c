/*
 * Callbacks called by BlogListPresenter: each list arrives as an ArrayList of BlogListEntity, and
 * onPraiseSuccess gets the Int from toPraiseBlog unchanged.
 */
package com.bribemex.pethome.module.common.blog.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.BlogListEntity

import java.util.ArrayList

interface IBlogListView : IView {
    fun onError(code :Int?, errorMessage :String?)
    fun onPetsBlogList(list :ArrayList<BlogListEntity>)
    fun onPetsHotBlogList(list: ArrayList<BlogListEntity>)
    fun onPraiseSuccess(isPraise: Int)
}
