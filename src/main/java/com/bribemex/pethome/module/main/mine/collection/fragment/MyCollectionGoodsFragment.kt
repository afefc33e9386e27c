/*
 * Lists the user's collected goods. The presenter loads pages into the prv list and returns each
 * page through onListSuccess, which appends it to the adapter. Loading starts in initEvent, after
 * the adapter has been attached. Both load-more and a tap on the empty-state view ask for another
 * page, and an error only shows a toast.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.netbean.CollectionGoodsListBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.main.mine.collection.fragment.adapter.MyCollectionGoodsAdapter
import com.bribemex.pethome.module.main.mine.collection.fragment.mvp.IMyCollectionGoodsView
import com.bribemex.pethome.module.main.mine.collection.fragment.mvp.MyCollectionGoodsPresenter
import com.bribemex.pethome.util.common.toast
import kotlinx.android.synthetic.main.fragment_my_collection_goods.*

/**
 * @Description: 我的收藏商品列表
 */
class MyCollectionGoodsFragment :
    BaseMVPFragment<IMyCollectionGoodsView, MallModel, MyCollectionGoodsPresenter>(),
    IMyCollectionGoodsView {
    private val adapter = MyCollectionGoodsAdapter()
    override fun setContentId(): Int = R.layout.fragment_my_collection_goods

    override fun initPresenter(): MyCollectionGoodsPresenter = MyCollectionGoodsPresenter()

    override fun onCreated() {
        presenter.bindView(this)
    }

    override fun initEvent() {
        initView()
        loadData()
    }

    private fun loadData() {
        presenter.findUserGoodsCollect(prv)
    }

    override fun onListSuccess(msg: String?, t: CollectionGoodsListBean) {
        // A null goodsCollectList adds nothing, and pages are only ever appended; nothing here
        // clears earlier items.
        t.goodsCollectList?.also {
            adapter.addData(it)
        }
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(errMessage)
    }

    private fun initView() {
        prv.adapter = adapter

        // isReverse is ignored; every load-more makes the same loadData call.
        prv.setLoadMore { isReverse, _ ->
            loadData()
        }
        prv.setNoDataClick {
            loadData()
        }
    }
}
