/*
 * Wraps a PackRecyclerView inside a pull-to-refresh layout inflated from custom_refresh_list, with
 * chainable setters that forward to the list. A pull refresh resets the list to page 1 and
 * disables load-more until finishRefresh turns it back on, so refresh and paging do not overlap.
 * setRefreshListener and setAllRefresh throw unless an adapter is already set.
 */
package com.bribemex.pethome.util.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bribemex.pethome.R
import com.bribemex.pethome.util.widget.layout.AppRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * <p>
 * 组合 RefreshLayout 和 RecyclerView, 请为推荐使用PackRecyclerView
 * </p>
 *
 *
 * <p>
 * 已有Adapter请使用 {@link setRecyclerAdapter}
 * </p>
 *
 *
 *
 * <h3>注意事项</h3>
 * * 2.请在{@link setAdapter}后
 * * 使用{@link setAllRefresh}来配置刷新事件
 * * 1.请先配置完适配器
 * * 3.{@link setRefreshListener} 和 {@link setLoadMore} 只需在其中一个配置即可
 * * 4.若使用{@link setAllRefresh}则需要在{@link PackRecyclerView}配置
 * * {@link PackRecyclerView.totalSize}  {@link PackRecyclerView.currentSize}
 * * {@link PackRecyclerView.loadMoreListener} 可减少{@link  setLoadMore} 代码量
 *
 */
class RefreshRecyclerView : AppRefreshLayout {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  lateinit var recyclerView: PackRecyclerView
    private set

  init {
    init()
  }

  /**
   * Inflation attaches the layout to this view, so refresh_rv is found among its children.
   * recyclerView is usable only after this runs during construction.
   */
  private fun init() {
    LayoutInflater.from(context).inflate(R.layout.custom_refresh_list, this, true)
    recyclerView = findViewById(R.id.refresh_rv)
  }

  /**
   * Hands the inner list to the caller to configure, then throws IllegalStateException if the
   * caller left it without an adapter.
   */
  fun setRecyclerAdapter(holderRecyclerView: (PackRecyclerView) -> Unit): RefreshRecyclerView {
    holderRecyclerView(recyclerView)
    if (recyclerView.adapter == null) {
      throw IllegalStateException("请为我们可爱的recyclerView设置Adapter")
    }
    return this
  }

  fun setRefreshListener(onRefresh: () -> Unit): RefreshRecyclerView {
    if (recyclerView.adapter == null) {
      throw IllegalStateException("请为我们可爱的recyclerView设置Adapter")
    }
    setOnRefreshListener(object : OnRefreshListener {
      override fun onRefresh(it: RefreshLayout) {
        val adapter = recyclerView.adapter as BaseQuickAdapter<*, *>
        // Resetting page makes the next load-more request page 2. Disabling load-more keeps a page
        // fetch from running during the reload.
        recyclerView.page = 1
        adapter.setEnableLoadMore(false)
        onRefresh()
      }
    })
    return this
  }

  fun setNoDataClick(noDataClick: (View) -> Unit): RefreshRecyclerView {
    recyclerView.setNoDataClick(noDataClick)
    return this
  }

  fun setLoadMore(onLoadMore: (Int, Int) -> Unit): RefreshRecyclerView {
    recyclerView.setLoadMore(onLoadMore)
    return this
  }

  /**
   * The same callback serves pull-to-refresh and a tap on the no-data view. Only the pull path
   * resets page and disables load-more before calling it.
   */
  fun setAllRefresh(onRefresh: () -> Unit) {
    setRefreshListener(onRefresh)
    recyclerView.setNoDataClick { onRefresh() }
  }

  /**
   * Load-more is re-enabled after every finish. The no-data view becomes the empty view only when
   * success is true, so a failed refresh keeps the current empty view.
   */
  override fun finishRefresh(success: Boolean): RefreshLayout {
    val res = super.finishRefresh(success)
    recyclerView.adapter.apply {
      this as BaseQuickAdapter<*, *>
      setEnableLoadMore(true)
      if (success) setEmptyView(recyclerView.noDataView)
    }
    return res
  }
}
