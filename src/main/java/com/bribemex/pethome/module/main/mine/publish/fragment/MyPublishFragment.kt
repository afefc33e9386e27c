/*
 * Shows one kind of the user's published posts, chosen by the "type" argument, in a list that
 * supports load-more and pull-to-refresh. Every load goes through the presenter's getMyPublish.
 * Results return through onSuccess and are posted to a LiveData, whose observer either replaces or
 * appends the adapter data depending on isRefresh. The flag is raised before a refresh request and
 * cleared when a result is applied or an error arrives.
 */
package com.bribemex.pethome.module.main.mine.publish.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.common.blog.adapter.NewBlogListAdapter
import com.bribemex.pethome.module.main.mine.publish.mvp.IMyPublishView
import com.bribemex.pethome.module.main.mine.publish.mvp.MyPublishPresenter
import com.bribemex.pethome.util.common.toast

import kotlinx.android.synthetic.main.fragment_my_publish.*

class MyPublishFragment : BaseMVPFragment<IMyPublishView, MineModel, MyPublishPresenter>(), IMyPublishView {
    override fun setContentId(): Int {
        return R.layout.fragment_my_publish
    }

    // When true, the next delivered list replaces the adapter data instead of being appended.
    private var isRefresh = false
    private var type = 0
    private val adapter = NewBlogListAdapter()
    private var list = MutableLiveData<ArrayList<BlogListEntity>>()

    override fun initPresenter(): MyPublishPresenter {
        return MyPublishPresenter()
    }

    override fun onCreated() {
        presenter.bindView(this)
        // With no argument, type stays 0, which the presenter matches to no request.
        type = arguments?.getInt("type", 0) ?: 0
        initView()
    }

    private fun initView() {
        myPublish_rv.setRecyclerAdapter{
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }.setLoadMore { _, _ ->
            presenter.getMyPublish(myPublish_rv.recyclerView, type)
        }.setAllRefresh {
            isRefresh = true
            presenter.getMyPublish(myPublish_rv.recyclerView, type)
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.blog_actionBtn -> {
                    // The tab's type is passed under the "blog_info" key, and a null blogId is
                    // sent as 0L.
                    ARouter.getInstance()
                        .build("/blog/info")
                        .withInt("blog_info", type)
                        .withLong("blog_id", (adapter.data[position] as BlogListEntity).blogId ?: 0L)
                        .withSerializable("blog_entity", adapter.data[position] as BlogListEntity)
                        .navigation()
                }
            }
        }
    }

    override fun initEvent() {
        list.observe(this, Observer<ArrayList<BlogListEntity>> {
            if (isRefresh) {
                adapter.setNewData(it)
                isRefresh = false
            } else {
                adapter.addData(it)
            }
        })
        initData()
    }

    private fun initData() {
        presenter.getMyPublish(myPublish_rv.recyclerView, type)
    }

    override fun onSuccess(dataList: ArrayList<BlogListEntity>) {
        myPublish_rv.finishRefresh()
        // postValue delivers on the main thread later, and if several values are posted before
        // delivery only the last reaches the observer.
        list.postValue(dataList)
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        myPublish_rv.finishRefresh(false)
        // Cleared so the next load-more result is appended rather than replacing the list.
        isRefresh = false
        toast(this, errMessage)
    }
}
