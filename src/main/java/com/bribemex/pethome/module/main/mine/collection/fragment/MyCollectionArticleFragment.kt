/*
 * Shows the user's collected articles in a list that supports refresh and load-more. The presenter
 * fetches a page for the list's RecyclerView and calls back onCollectionList, which posts the page
 * into a LiveData. The observer on that LiveData replaces the adapter contents when a refresh is
 * pending and otherwise appends the page. Tapping an item child opens the article content screen
 * for that item's id.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.netbean.CollectionArticleBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.main.mine.collection.fragment.adapter.MyCollectionArticleAdapter
import com.bribemex.pethome.module.main.mine.collection.fragment.mvp.IMyCollectionArticleView
import com.bribemex.pethome.module.main.mine.collection.fragment.mvp.MyCollectionArticlePresenter
import kotlinx.android.synthetic.main.fragment_my_collection_article.*

class MyCollectionArticleFragment :
    BaseMVPFragment<IMyCollectionArticleView, MineModel, MyCollectionArticlePresenter>(),
    IMyCollectionArticleView {

    // Set by pull-to-refresh and cleared once the next page arrives or an error comes in, so only
    // that one page replaces the list rather than being appended.
    private var isRefresh = false
    private val data = MutableLiveData<MutableList<CollectionArticleBean.Data>>()
    private val adapter = MyCollectionArticleAdapter(R.layout.item_my_collection_article)

    override fun setContentId(): Int = R.layout.fragment_my_collection_article

    override fun initPresenter(): MyCollectionArticlePresenter = MyCollectionArticlePresenter()

    override fun onCreated() {
        presenter.bindView(this)
        initView()
    }

    private fun initView() {
        // Bound to the fragment's lifecycle, so pages are applied only while the fragment is at
        // least started.
        data.observe(this, androidx.lifecycle.Observer {
            if (isRefresh) {
                adapter.setNewData(it)
                isRefresh = false
            } else {
                adapter.addData(it)
            }
        })

        articleList.setRecyclerAdapter {
            it.layoutManager = LinearLayoutManager(context!!)
            it.adapter = adapter
        }.setLoadMore { _, _ ->
            presenter.getCollectionList(articleList.recyclerView)
        }.setAllRefresh {
            isRefresh = true
            presenter.getCollectionList(articleList.recyclerView)
        }

        // The item is cast to CollectionArticleBean.Data; a null id is sent as -1.
        adapter.setOnItemChildClickListener { adapter, _, position ->
            ARouter.getInstance().build("/app/article/content")
                .withLong("blogId", (adapter.data[position] as CollectionArticleBean.Data).id ?: -1L)
                .withBoolean("isClass", true).navigation()
        }
    }

    override fun initEvent() {
        // First load: isRefresh is false here, so the first page is appended to the still-empty
        // adapter.
        presenter.getCollectionList(articleList.recyclerView)
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        // Ends the refresh indicator as failed and clears the flag, so a later load-more appends
        // instead of replacing.
        articleList.finishRefresh(false)
        isRefresh = false
    }

    override fun onCollectionList(it: List<CollectionArticleBean.Data>) {
        // postValue hands the list to the main thread, so the observer updates the adapter there
        // even if this callback runs on another thread.
        data.postValue(it.toMutableList())
    }
}
