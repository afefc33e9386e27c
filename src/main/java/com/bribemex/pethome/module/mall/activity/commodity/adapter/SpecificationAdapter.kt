/*
 * Adapter that binds GoodsSpecification items to item_specification rows; BaseQuickAdapter calls
 * convert for each row with its holder and item, and convert sets the row's RadioButton text only
 * when the item is non-null.
 */
package com.bribemex.pethome.module.mall.activity.commodity.adapter

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.GoodsSpecification

class SpecificationAdapter : BaseQuickAdapter<GoodsSpecification, BaseViewHolder>(R.layout.item_specification) {

    override fun convert(helper: BaseViewHolder, item: GoodsSpecification?) {
        helper.itemView.apply {
            item?.apply {
                findViewById<RadioButton>(R.id.cb_specification).text = "dsfasfasdfasdfasdfasdgfasgag"
            }
        }
    }
}
