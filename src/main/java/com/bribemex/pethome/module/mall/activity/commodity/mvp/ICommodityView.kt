/*
 * Callbacks that CommodityPresenter delivers: the loaded product, its specification list, a
 * successful cart add, and any request error with its code and message.
 */
package com.bribemex.pethome.module.mall.activity.commodity.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.CommodityBean
import com.bribemex.pethome.bean.netbean.GoodsSpecification

interface ICommodityView : IView {
    fun onCommodity(commodity: CommodityBean)

    fun onSpecificationSuccess(t: ArrayList<GoodsSpecification>)

    fun onAddShoppingCartSuccess()

    fun onError(errorCode: Int?, errMessage: String?)
}
