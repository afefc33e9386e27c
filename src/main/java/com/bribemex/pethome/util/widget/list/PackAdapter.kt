/*
 * Base BaseQuickAdapter whose addData and setNewData overrides first update the list. They then
 * set the empty view to the noDataView of the owning RecyclerView, but only when that view is a
 * PackRecyclerView. Until data arrives, the adapter keeps whatever empty view it had before.
 */
package com.bribemex.pethome.util.widget.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class PackAdapter<T, K : BaseViewHolder>:BaseQuickAdapter<T, K>{
    constructor(layoutResId: Int, data: MutableList<T>?):super(layoutResId, data)
    constructor(data: MutableList<T>?):super(data)
    constructor(layoutResId: Int):super(layoutResId)

    override fun addData(newData: Collection<T>) {
        super.addData(newData)
        // The type check skips the swap when the adapter is attached to another RecyclerView type
        // or to none.
        if (recyclerView is PackRecyclerView){
            emptyView=(recyclerView as PackRecyclerView).noDataView
        }
    }

    override fun addData(data: T) {
        super.addData(data)
        if (recyclerView is PackRecyclerView){
            emptyView=(recyclerView as PackRecyclerView).noDataView
        }
    }

    override fun setNewData(data: MutableList<T>?) {
        super.setNewData(data)
        if (recyclerView is PackRecyclerView){
            emptyView=(recyclerView as PackRecyclerView).noDataView
        }
    }
}
