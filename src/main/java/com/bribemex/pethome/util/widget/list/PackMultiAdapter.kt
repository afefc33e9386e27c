/*
 * Multi-type counterpart of PackAdapter for items implementing MultiItemEntity. Its addData
 * overloads and setNewData also replace the empty view with the owning PackRecyclerView's
 * noDataView after each update.
 */
package com.bribemex.pethome.util.widget.list

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class PackMultiAdapter<T : MultiItemEntity, K : BaseViewHolder?> : BaseMultiItemQuickAdapter<T,K>{
    constructor(data: MutableList<T>?):super(data)

    override fun addData(newData: Collection<T>) {
        // The swap follows super, so the list already holds the new items when the empty view
        // changes.
        super.addData(newData)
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
