/*
 * Requests one page of collected stores from MallModel, taking pageSize and pageNo from the list
 * widget, then reports to the view. The store fragment calls it for the first load and again for
 * each load-more or no-data click.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.CollectionStoreListBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class MyCollectionStorePresenter :BasePresenter<IMyCollectionStoreView,MallModel>(){
    override fun initModel(): MallModel {
        return MallModel()
    }

    fun findUserShopCollect(prv: PackRecyclerView){
        // Registers the widget with the presenter before the request, the same first step each
        // list-loading presenter here takes.
        addRecyclerView(prv)
        val map = JSONObject()
        map.put("pageSize", prv.loadSize)
        map.put("pageNo", prv.page)
        modelSelf.findUserShopCollect(map).subscribe(object : HttpObserver<CollectionStoreListBean>(){
            override fun setDisposeList(): ArrayList<Disposable> {
                return disposeList
            }

            override fun setPackRecyclerView(): NiceRecyclerView {
                return prv
            }

            override fun onSuccess(msg: String?, t: CollectionStoreListBean) {
                // A null list or page counts as 0, so the widget's counters are set even on an
                // empty reply.
                prv.currentSize = t.shopCollectList?.size ?: 0
                prv.totalSize = t.page?.total ?: 0
                view?.onListSuccess(msg,t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode,errMessage)
            }
        })
    }
}
