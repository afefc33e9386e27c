/*
 * Callbacks for the goods collection list: the whole response bean on success, or an error code
 * and message.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.CollectionGoodsListBean

interface IMyCollectionGoodsView :IView{
    fun onListSuccess(msg: String?, t : CollectionGoodsListBean)
    fun onError(errorCode: Int?, errMessage: String?)
}
