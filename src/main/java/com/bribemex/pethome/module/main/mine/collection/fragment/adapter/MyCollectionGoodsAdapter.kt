/*
 * Fills each row of item_my_collection_goods with a collected product's image, name, SKU id and
 * price.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment.adapter

import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.CollectionGoodsListBean

class MyCollectionGoodsAdapter :
    BaseQuickAdapter<CollectionGoodsListBean.GoodsCollect, BaseViewHolder>(R.layout.item_my_collection_goods) {

    override fun convert(helper: BaseViewHolder, item: CollectionGoodsListBean.GoodsCollect?) {
        helper.itemView.apply {
            // For a null item nothing is written, so the row's views keep what they held.
            if (item != null) {
                Glide.with(mContext)
                    .load(item.image)
                    .into(findViewById<QMUIRadiusImageView>(R.id.iv_pic))
                findViewById<TextView>(R.id.tv_name).text = item.goodsName
                // The description slot shows skuId, not a text description.
                findViewById<TextView>(R.id.tv_description).text = item.skuId
                // The price is prefixed with a currency sign and not formatted, so a price of 12.5
                // becomes "￥12.5".
                findViewById<TextView>(R.id.tv_price).text = "￥${item.price}"
            }
        }
    }
}
