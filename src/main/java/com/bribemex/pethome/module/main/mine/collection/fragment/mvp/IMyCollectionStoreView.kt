/*
 * Callbacks for the store collection list: the full response bean on success, or an error code and
 * message.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.CollectionStoreListBean

interface IMyCollectionStoreView :IView{
    fun onListSuccess(msg: String?, t : CollectionStoreListBean)
    fun onError(errorCode: Int?, errMessage: String?)
}
