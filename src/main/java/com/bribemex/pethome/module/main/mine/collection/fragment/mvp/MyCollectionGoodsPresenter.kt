/*
 * Requests one page of collected goods from MallModel, with a JSON body built from the list
 * widget's paging fields, and passes the reply to the view. The observer receives the presenter's
 * disposable list and the widget. On success it updates the widget's size counters before the view
 * callback runs.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.CollectionGoodsListBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class MyCollectionGoodsPresenter :BasePresenter<IMyCollectionGoodsView,MallModel>(){
    override fun initModel(): MallModel {
        return MallModel()
    }

    fun findUserGoodsCollect(prv: PackRecyclerView){
        addRecyclerView(prv)
        val map = JSONObject()
        // Both values are read from prv when the request is built. The presenter does not store
        // them.
        map.put("pageSize", prv.loadSize)
        map.put("pageNo", prv.page)
        modelSelf.findUserGoodsCollect(map).subscribe(object : HttpObserver<CollectionGoodsListBean>(){
            override fun setDisposeList(): ArrayList<Disposable> {
                return disposeList
            }

            override fun setPackRecyclerView(): NiceRecyclerView {
                return prv
            }

            override fun onSuccess(msg: String?, t: CollectionGoodsListBean) {
                // Nulls become 0, so a page of 10 goods out of 25 sets currentSize to 10 and
                // totalSize to 25. The view is called even when the list is null.
                prv.currentSize = t.goodsCollectList?.size ?: 0
                prv.totalSize = t.page?.total ?: 0
                this@MyCollectionGoodsPresenter.view?.onListSuccess(msg,t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                this@MyCollectionGoodsPresenter.view?.onError(errorCode, errMessage)
            }
        })
    }
}
