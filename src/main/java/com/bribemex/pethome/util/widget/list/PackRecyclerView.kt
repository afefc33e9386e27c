/*
 * Drives paged loading for a list backed by a BaseQuickAdapter. Setting the adapter registers this
 * view as the adapter's load-more listener. Each load-more request then either ends loading, once
 * currentSize reaches totalSize, or asks the setLoadMore callback for the next page. Callers must
 * update totalSize and currentSize after each page arrives.
 */
package com.bribemex.pethome.util.widget.list

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class PackRecyclerView : NiceRecyclerView,
    BaseQuickAdapter.RequestLoadMoreListener {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  var loadSize = 10
  var totalSize = 0
  // Stored as the overall count: items of earlier pages plus the given size of the current page
  var currentSize = 0
    set(value) {
      // The setter reads page, so page must already be advanced when this is assigned. With
      // loadSize 10 on page 3, assigning 4 stores 24.
      field = (page - 1) * loadSize + value
    }

  var page = 1

  private var loadMoreListener: OnLoadMoreListener? = null

  interface OnLoadMoreListener {
    fun onLoadMore(page: Int, loadSize: Int)
  }

  fun setLoadMore(onLoadMore: (page: Int, loadSize: Int) -> Unit) {
    this.loadMoreListener = object : OnLoadMoreListener {
      override fun onLoadMore(page: Int, loadSize: Int) {
        onLoadMore.invoke(page, loadSize)
      }
    }
  }

  override fun setNoDataClick(noDataClick: (View) -> Unit): PackRecyclerView {
    super.setNoDataClick(noDataClick)
    return this
  }

  /**
   * Throws if the adapter is not a BaseQuickAdapter, and only logs and returns when no listener is
   * set. The size check runs 200 ms later. Page is pre-incremented, so after the first page the
   * callback receives 2.
   */
  override fun onLoadMoreRequested() {
    val baseAdapter = if (adapter is BaseQuickAdapter<*, *>) {
      adapter as BaseQuickAdapter<*, *>
    } else {
      throw IllegalArgumentException("请使用BaseQuickAdapter")
    }
    if (loadMoreListener == null) {
      Log.e("===>${tag as String? ?: "未知PackRecyclerView"}", "请设置 OnLoadMoreListener 接口")
      return
    }
    postDelayed({
      if (currentSize >= totalSize) {
        baseAdapter.loadMoreEnd()
      } else {
        loadMoreListener!!.onLoadMore(++page, loadSize)
      }
    }, 200)
  }

  /**
   * The cast is unconditional, so a null adapter or any adapter that is not a BaseQuickAdapter
   * throws here.
   */
  override fun setAdapter(adapter: Adapter<*>?) {
    super.setAdapter(adapter)
    parent
    (adapter as BaseQuickAdapter<*, *>).setOnLoadMoreListener(this, this)
  }
}
