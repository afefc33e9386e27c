/*
 * Shows region beans as text rows and tracks selection through each bean's isSelect flag. Tapping
 * a row's text clears the flag on every item and sets it on the tapped one. It then redraws the
 * whole list and passes the row's layout position and bean to the optional itemCLick listener.
 */
package com.bribemex.pethome.module.common.city

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.ThreeRegionBean

class CityAdapter constructor(layoutResId: Int = R.layout.item_select_text,
                              level: Int = LEVEL_PROVINCE) : BaseQuickAdapter<ThreeRegionBean, BaseViewHolder>(layoutResId) {

    companion object {
        const val LEVEL_PROVINCE = 0
        const val LEVEL_CITY = 1
        const val LEVEL_AREA = 2
    }

    var itemCLick: OnItemClick? = null

    override fun convert(holder: BaseViewHolder, item: ThreeRegionBean) {
        val tv = holder.getView<TextView>(R.id.itemSelect_text)
        holder.setText(R.id.itemSelect_text, item.name)
                .addOnClickListener(R.id.itemSelect_all)
        // Both branches set a colour because recycled row views keep whatever colour they had
        // before.
        if (item.isSelect) {
            tv.setTextColor(mContext.getColor(R.color.common_orange_f0))
        } else {
            tv.setTextColor(mContext.getColor(R.color.common_text_58))
        }
        tv.setOnClickListener {
            for (t in data) {
                t.isSelect = false
            }
            item.isSelect = true
            // A full refresh is needed because the row that was selected before, anywhere in the
            // list, must repaint in the unselected colour.
            notifyDataSetChanged()
            itemCLick?.onItemClick(holder.layoutPosition, item)
        }
    }

    interface OnItemClick {
        fun onItemClick(position: Int, city: ThreeRegionBean)
    }
}
