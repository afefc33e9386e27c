/*
 * Fills each row of item_my_collection_store with a collected store's header image, name and
 * introduction. Each view is looked up with findViewById on the row's itemView.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment.adapter

import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.CollectionStoreListBean

class MyCollectionStoreAdapter :
    BaseQuickAdapter<CollectionStoreListBean.ShopCollect, BaseViewHolder>(R.layout.item_my_collection_store) {
    override fun convert(helper: BaseViewHolder, item: CollectionStoreListBean.ShopCollect?) {
        helper.itemView.apply {
            // The item parameter is nullable here. When it is null nothing is bound, and the row
            // keeps whatever its views already held.
            if(item != null){
                Glide.with(mContext)
                    .load(item.header)
                    .into(findViewById<QMUIRadiusImageView>(R.id.iv_pic))
                findViewById<TextView>(R.id.tv_name).text = item.name
                findViewById<TextView>(R.id.tv_description).text = item.introduction
            }
        }
    }
}
