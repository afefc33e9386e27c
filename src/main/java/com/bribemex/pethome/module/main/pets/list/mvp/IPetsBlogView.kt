/*
 * Declares the callbacks a pets blog list screen receives: a regular list, a hot list, or an error
 * code with a message.
 */
package com.bribemex.pethome.module.main.pets.list.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.BlogListEntity

interface IPetsBlogView : IView {
    fun onPetsBlogList(list: ArrayList<BlogListEntity>?)
    fun onPetsHotBlogList(list: ArrayList<BlogListEntity>?)
    fun onError(code: Int?, errorMessage: String?)
}
