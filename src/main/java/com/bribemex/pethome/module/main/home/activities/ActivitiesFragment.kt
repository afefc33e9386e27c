/*
 * Shows a paged list of activities. The fragment binds itself to ActivitiesPresenter and gives
 * ActivitiesAdapter the presenter's data list. It asks the presenter for the first page on start
 * and on pull-to-refresh, and for the next page when scrolling stops at the bottom. The presenter
 * answers through onActionSuccess or onError, which end the refresh animation and then either
 * redraw the list or show the message.
 */
package com.bribemex.pethome.module.main.home.activities

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.main.adapter.ActivitiesAdapter
import com.bribemex.pethome.util.common.toast
import kotlinx.android.synthetic.main.fragment_activities.*

/**
 * 首页活动列表：下拉刷新，滑到底部加载下一页，点击进入活动详情
 */
class ActivitiesFragment : BaseMVPFragment<IActivitiesView, MallModel, ActivitiesPresenter>(), IActivitiesView {

    private lateinit var adapter: ActivitiesAdapter

    override fun initPresenter(): ActivitiesPresenter = ActivitiesPresenter()

    override fun setContentId(): Int = R.layout.fragment_activities

    override fun onCreated() {
        presenter.bindView(this)
        // The click callback opens the detail route with the tapped item's activityId.
        adapter = ActivitiesAdapter(this, presenter.getData()) {
            ARouter.getInstance()
                .build("/home/action/detial")
                .withString("actionId", it.activityId)
                .navigation()
        }
        activities_rv.layoutManager = LinearLayoutManager(context)
        activities_rv.adapter = adapter
    }

    override fun initEvent() {
        activities_refresh.setOnRefreshListener { presenter.loadFirstPage() }
        activities_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // canScrollVertically(1) is false once the list cannot move any further down.
            // Requiring a nonzero currentDataCount stops requests after a page came back empty.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 上一页有数据且已到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                    && presenter.currentDataCount > 0)
                    presenter.loadNextPage()
            }
        })
        presenter.loadFirstPage()
    }

    override fun onActionSuccess() {
        activities_refresh.finishRefresh()
        adapter.notifyDataSetChanged()
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        // finishRefresh(false) ends the pull-to-refresh as failed, and the adapter is not
        // notified, so the list keeps its previous rows.
        activities_refresh.finishRefresh(false)
        toast(errMessage)
    }
}
