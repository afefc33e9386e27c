/*
 * Shows paged user comments for the item whose id ARouter injects, loading 30 per page into a list
 * shared with the adapter. The first load and pull-to-refresh both restart at page 1 and replace
 * the list. Stopping a scroll on the last item appends the next page. A loading flag blocks
 * overlapping scroll loads, and a request sequence number discards responses from any request a
 * newer one has replaced, so a refresh started mid-load wins.
 */
package com.bribemex.pethome.module.mall.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.bean.netbean.MallCommentBean
import com.bribemex.pethome.module.mall.adapter.MallCommentAdapter
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.layout.AppRefreshLayout
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class MallCommentActivity : BaseActivity() {
    private lateinit var toolBar: SimpleToolBar
    private var adapter: MallCommentAdapter? = null
    private var commentList = arrayListOf<MallCommentBean.GoodsCommentDto>()
    /**
     * Set by getDataFirst so the next successful response clears the list before adding and ends
     * the refresh animation.
     */
    var isRefresh = false
    /**
     * Last page requested; getCommentData increments before sending, so a reset to 0 makes the
     * first request ask for page 1.
     */
    var current = 0
    /**
     * Bumped for every request; a response carrying an older value is ignored.
     */
    private var requestSeq = 0
    /**
     * True while a request is in flight. Only the scroll listener checks it, so a refresh can
     * start during a load.
     */
    private var loading = false

    @JvmField
    var id: String? = null
    override fun onCreated() {

        initToolBar()
        initRecyclerView()
    }

    private fun getDataFirst() {
        isRefresh = true
        current = 0
        getCommentData()
    }

    private fun initRecyclerView() {
        adapter = MallCommentAdapter(this, commentList)
        findViewById<RecyclerView>(R.id.rv_pingjia).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_pingjia).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_pingjia).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires only once scrolling has stopped at the last item, so each stop at the
                // bottom requests the next page unless one is still loading.
                if (!loading && isVisBottom(recyclerView)) {
                    getCommentData()
                }
            }
        })
        findViewById<AppRefreshLayout>(R.id.rl_pingjia).setOnRefreshListener {
            getDataFirst()
        }
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "用户评价"
    }

    override fun initEvent() {
        getDataFirst()
    }

    private fun getCommentData() {
        // The page advances before the request and is rolled back on error.
        current++
        val seq = ++requestSeq
        loading = true
        RetrofitManager.getCommentData(id, current, 30).subscribe(object : HttpObserver<MallCommentBean>() {
            override fun onSuccess(msg: String?, t: MallCommentBean) {
                // A stale response returns before touching loading, because the newer request
                // still owns that flag.
                if (seq != requestSeq) return
                loading = false
                if (isRefresh) {
                    findViewById<AppRefreshLayout>(R.id.rl_pingjia).finishRefresh()
                    commentList.clear()
                    isRefresh = false
                }
                // An empty page adds nothing but keeps the page count, so the next stop at the
                // bottom requests the page after it.
                commentList?.addAll(t.goodsCommentDtoList)
                adapter?.notifyDataSetChanged()

            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                if (seq != requestSeq) return
                loading = false
                // Rolls the page back so the next stop at the bottom retries it; for example, a
                // failed page 3 leaves current at 2.
                current--
                if (isRefresh) {
                    findViewById<AppRefreshLayout>(R.id.rl_pingjia).finishRefresh()
                    isRefresh = false
                }
                toast(this, errMessage)

            }

        })
    }


    fun isVisBottom(recyclerView: RecyclerView): Boolean {
        // The cast relies on the LinearLayoutManager set in initRecyclerView; any other manager
        // would throw here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        //屏幕中最后一个可见子项的position
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        //当前屏幕所看到的子项个数
        val visibleItemCount = layoutManager.childCount
        //当前RecyclerView的所有子项个数
        val totalItemCount = layoutManager.itemCount
        //RecyclerView的滑动状态
        val state = recyclerView.scrollState
        // For example, with 30 items position 29 must be visible, at least one child must be laid
        // out, and scrolling must be idle.
        return visibleItemCount > 0
                && lastVisibleItemPosition == totalItemCount - 1
                && state == RecyclerView.SCROLL_STATE_IDLE
    }

    override fun setContentId(): Int = R.layout.activity_mall_comment
}
