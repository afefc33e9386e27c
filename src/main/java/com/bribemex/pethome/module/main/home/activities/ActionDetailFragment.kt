/*
 * Fragment listing the posts of one activity, in the order chosen by the type argument. The list
 * data comes from the presenter and is handed to the adapter. Each resume asks the presenter for
 * the first page. Reaching the bottom while idle asks for the next page, but only if the last load
 * filled a whole page. onActionPostSuccess only calls notifyDataSetChanged, so new posts must end
 * up in the data the adapter was given.
 */
package com.bribemex.pethome.module.main.home.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.util.common.toast
import kotlinx.android.synthetic.main.fragment_action_detail.*

/**
 * 活动详情下的帖子列表，type 1 最热、2 最新、3 精选
 */
class ActionDetailFragment : BaseMVPFragment<IActionDetailFragmentView, MallModel, ActionDetailFragmentPresenter>(), IActionDetailFragmentView {

    companion object {
        /**
         * Puts actionId and type into the arguments Bundle, which the framework keeps when it
         * recreates the fragment.
         */
        fun instance(actionId: String, type: Int): ActionDetailFragment {
            val fragment = ActionDetailFragment()
            val bundle = Bundle()
            bundle.putString("actionId", actionId)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var adapter: ActionPostAdapter
    private var actionId = ""
    private var type = 1

    override fun initPresenter(): ActionDetailFragmentPresenter = ActionDetailFragmentPresenter()

    override fun setContentId(): Int = R.layout.fragment_action_detail

    override fun onCreated() {
        presenter.bindView(this)
        // A missing arguments Bundle or a missing key both give an empty id.
        actionId = arguments?.getString("actionId") ?: ""
        // Bundle.getInt returns 0 for a missing key, not null, so the fallback of 1 applies only
        // when there are no arguments at all.
        type = arguments?.getInt("type") ?: 1
        // The adapter is created here, before initEvent and onResume use it.
        adapter = ActionPostAdapter(this, presenter.data)
        actionPost_rv.layoutManager = LinearLayoutManager(context)
        actionPost_rv.adapter = adapter
    }

    override fun initEvent() {
        actionPost_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Example: if pageSize were 10, a last load of 10 posts allows the next request, while
            // 7 posts marks the end.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 上一页是满页且已到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                    && presenter.currentDataCount >= presenter.pageSize)
                    // Sends the same actionId and type as the first-page load, so every page
                    // follows the same ordering.
                    presenter.loadNextPage(actionId, type)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // 发帖返回后刷新
        presenter.loadFirstPage(actionId, type)
    }

    override fun onActionPostSuccess() {
        adapter.notifyDataSetChanged()
    }

    // Errors only show a toast; the posts already listed stay on screen.
    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(errMessage)
    }
}
