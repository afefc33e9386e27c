/*
 * Shows the user's collected stores in a paged list. On setup it attaches the adapter, routes
 * load-more and no-data clicks to the same request, and asks the presenter to fetch a page whose
 * size and number come from the list widget. Results come back through the view callbacks, which
 * append rows or toast the error.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.netbean.CollectionStoreListBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.main.mine.collection.fragment.adapter.MyCollectionStoreAdapter
import com.bribemex.pethome.module.main.mine.collection.fragment.mvp.IMyCollectionStoreView
import com.bribemex.pethome.module.main.mine.collection.fragment.mvp.MyCollectionStorePresenter
import com.bribemex.pethome.util.common.toast
import kotlinx.android.synthetic.main.fragment_my_collection_store.*

class MyCollectionStoreFragment :
    BaseMVPFragment<IMyCollectionStoreView, MallModel, MyCollectionStorePresenter>(),
    IMyCollectionStoreView {
    // Created once for the fragment and kept, so each successful page is appended to the rows
    // already shown.
    private val adapter = MyCollectionStoreAdapter()


    override fun initPresenter(): MyCollectionStorePresenter {
        return MyCollectionStorePresenter()
    }

    override fun setContentId(): Int {
        return R.layout.fragment_my_collection_store
    }

    override fun onCreated() {
        presenter.bindView(this)
    }

    override fun initEvent() {
        // The list is configured before the first request so the adapter and its hooks are in
        // place when the reply arrives.
        initView()
        loadData()
    }

    private fun initView(){
        prv.adapter = adapter
        // Both lambda parameters are ignored, because the presenter reads prv.page and
        // prv.loadSize itself.
        prv.setLoadMore { totalItemCount, page -> loadData() }
        prv.setNoDataClick { loadData() }
    }

    private fun loadData(){
        presenter.findUserShopCollect(prv)
    }

    override fun onListSuccess(msg: String?, t: CollectionStoreListBean) {
        t.shopCollectList?.let { adapter.addData(it) }
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(errMessage)
    }
}
