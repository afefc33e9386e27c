/*
 * Callbacks a cart screen implements to receive flattened cart rows, delete completion, or an
 * error code and message.
 */
package com.bribemex.pethome.module.main.mine.shopingcart.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.ShoppingCartGoodsListEntity

interface IShoppingCartView: IView {
    fun onListSuccess(t: ArrayList<ShoppingCartGoodsListEntity>?)
    fun onDeleteSuccess();
    fun onError(errorCode: Int?, errMessage: String?)
}
