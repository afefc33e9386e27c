/*
 * Shows a list in a PackRecyclerView whose first item is a header view inflated from the
 * subclass's layout id, with rows supplied by the adapter the subclass builds.
 */
package com.bribemex.pethome.module.common.base

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseFragment
import com.bribemex.pethome.util.widget.list.PackRecyclerView

abstract class ScrollFragment<D, V: BaseViewHolder>: BaseFragment() {
    final override fun setContentId(): Int = R.layout.base_scroll
    /**
     * 用于给布局设置headView
     */
    abstract fun initHeadView():Int
    abstract fun initRecyclerAdapter():BaseQuickAdapter<D, V>

    private lateinit var headView: View
    /**
     * Built once while the fragment is constructed, before onCreated, by calling the abstract
     * initRecyclerAdapter.
     */
    val adapter = initRecyclerAdapter()

    override fun onCreated() {
        headView = View.inflate(context, initHeadView(), null)
        adapter.addHeaderView(headView)
        val recyclerView = view!!.findViewById<PackRecyclerView>(R.id.scroll_recyclerView)
        recyclerView.setAdapter(adapter)
    }

    /**
     * Searches only inside the header view; calling it before onCreated throws because headView is
     * lateinit.
     */
    fun <T: View>getView(id: Int): T = headView.findViewById<T>(id)

    fun getRecyclerView(): PackRecyclerView = view!!.findViewById<PackRecyclerView>(R.id.scroll_recyclerView)
}
