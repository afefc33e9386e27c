/*
 * Shows each goods category as a text row, colored orange when its isChecked flag is set and
 * half-black otherwise; selection lives on the items, so a change appears only once the row is
 * rebound.
 */
package com.bribemex.pethome.module.mall.activity.search.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.BrandAndCategoryListBean

class MallCategoryFilterAdapter: BaseQuickAdapter<BrandAndCategoryListBean.GoodsCategory, BaseViewHolder>(R.layout.item_text) {
    override fun convert(helper: BaseViewHolder, item: BrandAndCategoryListBean.GoodsCategory?) {
        // A null item returns early and leaves the recycled row with its previous text and color.
        if(item == null) return
        val tvText: TextView = helper.itemView.findViewById(R.id.tv_text)
        tvText.text  = item.categoryName
        if (item.isChecked){
            tvText.setTextColor(mContext.getColor(R.color.common_orange_color))
        }else{
            tvText.setTextColor(mContext.getColor(R.color.half_common_black_text_color))
        }
    }
}
