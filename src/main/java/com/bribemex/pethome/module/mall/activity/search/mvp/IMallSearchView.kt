/*
 * Callbacks through which the mall search presenter delivers commodity lists, brand and category
 * filter data, and errors to the screen.
 */
package com.bribemex.pethome.module.mall.activity.search.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.BrandAndCategoryListBean
import com.bribemex.pethome.bean.netbean.CommodityListBean

interface IMallSearchView: IView {
    /**
     * The list is null when the response carried no goods list.
     */
    fun onCommodityList(mallList: List<CommodityListBean.GoodsSpuDto>?)
    fun onError(errorCode: Int?, errMessage: String?)
    fun onBrandAndCategoryListSuccess(msg: String?, t: BrandAndCategoryListBean)
    fun onBrandAndCategoryListError(errorCode: Int?, errMessage: String?)
}
