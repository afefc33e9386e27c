/*
 * Loads collected articles through MineModel and hands the list widget straight to the model call.
 * The observer gets the presenter's disposable list and the widget. On success it copies the
 * server total and the returned item count onto the widget, then gives the list to the view.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.CollectionArticleBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.disposables.Disposable

class MyCollectionArticlePresenter : BasePresenter<IMyCollectionArticleView,MineModel>() {
    override fun initModel(): MineModel {
        return MineModel()
    }
    fun getCollectionList(recyclerView: PackRecyclerView){
        addRecyclerView(recyclerView)

        modelSelf.getCollectionArticle(recyclerView)
            .subscribe(object : HttpObserver<CollectionArticleBean>() {
                override fun setPackRecyclerView(): NiceRecyclerView {
                    return recyclerView
                }

                override fun setDisposeList(): ArrayList<Disposable> {
                    return disposeList
                }

                override fun onSuccess(msg: String?, t: CollectionArticleBean) {

                    // A missing page or list counts as 0. For example, a total of 25 with 10 items
                    // returned sets totalSize to 25 and currentSize to 10.
                    recyclerView.totalSize = t.page?.total ?: 0
                    recyclerView.currentSize = t.dataList?.size ?: 0
                    // If dataList is null, the sizes are still updated but the view gets no
                    // callback.
                    t.dataList?.let { view?.onCollectionList(it) }
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }
            })
    }
}
