/*
 * Loads paged lists of adoption posts and pair posts for an IAdoptPairListView. Each request
 * copies the list widget's page size and page number into the caller's JSON filter and subscribes
 * through an HttpObserver tied to that widget. On success it records the returned item count and
 * the server total on the widget, then hands the items to the view. Adoption requests go through
 * the base AdoptModel, and pair requests go through a separate PairModel.
 */
package com.bribemex.pethome.module.adopt_pair.presenter

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.AdoptBlogListBean
import com.bribemex.pethome.bean.netbean.PairBlogListBean
import com.bribemex.pethome.model.AdoptModel
import com.bribemex.pethome.model.PairModel
import com.bribemex.pethome.module.adopt_pair.view.IAdoptPairListView
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView

import io.reactivex.disposables.Disposable

import org.json.JSONObject

class AdoptPairListPresenter : BasePresenter<IAdoptPairListView, AdoptModel>() {

    /**
     * Pair queries use this model because the presenter's own model is AdoptModel.
     */
    val pairModel = PairModel()

    override fun initModel(): AdoptModel {
        return AdoptModel()
    }

    fun getAdoptBlogListByCase(recyclerView: PackRecyclerView, jsonObject: JSONObject) {
        addRecyclerView(recyclerView)
        // put replaces any pageSize or pageNo the caller already set, so paging always comes from
        // the widget.
        jsonObject.put("pageSize", recyclerView.loadSize)
        jsonObject.put("pageNo", recyclerView.page)
        modelSelf.getAdoptBlogListByCase(jsonObject)
                .subscribe(object : HttpObserver<AdoptBlogListBean>() {
                    override fun setPackRecyclerView(): NiceRecyclerView {
                        return recyclerView
                    }

                    // Only the adoption request passes disposeList and calls addRecyclerView;
                    // getPairBlogList does neither.
                    override fun setDisposeList(): ArrayList<Disposable> {
                        return disposeList
                    }

                    override fun onSuccess(msg: String?, t: AdoptBlogListBean) {
                        // A null list counts as 0 items. page must be non-null, and a null total
                        // becomes 0; for example, total 45 gives totalSize 45.
                        recyclerView.currentSize = t.adoptPetList?.size ?: 0
                        recyclerView.totalSize = t.page!!.total?.toInt() ?: 0
                        view?.onAdoptSuccess(t.adoptPetList)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
    }

    fun getPairBlogList(recyclerView: PackRecyclerView, jsonObject: JSONObject) {
        jsonObject.put("pageSize", recyclerView.loadSize)
        jsonObject.put("pageNo", recyclerView.page)
        pairModel.getPairBlogList(jsonObject)
                .subscribe(object : HttpObserver<PairBlogListBean>() {
                    override fun setPackRecyclerView(): NiceRecyclerView {
                        return recyclerView
                    }

                    override fun onSuccess(msg: String?, t: PairBlogListBean) {
                        recyclerView.currentSize = t.pairPetList?.size ?: 0
                        recyclerView.totalSize = t.page!!.total?.toInt() ?: 0
                        view?.onPairSuccess(t.pairPetList)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode, errMessage)
                    }
                })
    }
}
