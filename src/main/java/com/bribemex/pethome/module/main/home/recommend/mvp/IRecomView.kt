/*
 * Callbacks the recommend presenter uses to pass a banner response, converted hot blogs, or an
 * error to its view.
 */
package com.bribemex.pethome.module.main.home.recommend.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.netbean.HomeBannerListBean

interface IRecomView : IView {
    fun onBannerListSuccess(bean: HomeBannerListBean)
    fun onPetsHotBlogList(list: ArrayList<BlogListEntity>)
    fun onError(code: Int?, errorMessage: String?)
}
