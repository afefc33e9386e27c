/*
 * Binds GoodsListBean.GoodsSpuDto items into item rows: Glide loads the image, and the name and
 * price are set as text. A click on the row opens the "/mall/commodity" route through ARouter and
 * passes the item's id. A child click on itemCommodity_all is also registered with the adapter's
 * own click mechanism.
 */
package com.bribemex.pethome.module.main.mall.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.GoodsListBean

class MallGuessAdapter(layoutResId: Int) :
    BaseQuickAdapter<GoodsListBean.GoodsSpuDto, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: GoodsListBean.GoodsSpuDto?) {
        // This registration runs even when item is null, before the null check below.
        holder.addOnClickListener(R.id.itemCommodity_all)
        val itemView = holder.itemView
        item?.let {
            Glide.with(mContext).load(it.image)
                .into(itemView.findViewById<ImageView>(R.id.itemCommodity_head))
            itemView.findViewById<TextView>(R.id.itemCommodity_title).text = it.goodsName
            itemView.findViewById<TextView>(R.id.itemCommodity_newPrice).text = it.price

            // Each bind sets a new listener that replaces the previous one, so a recycled row
            // always opens the item bound last. A null id is sent as -1L.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ARouter.getInstance().build("/mall/commodity")
                        .withLong("commodityId", it.id ?: -1L).navigation()
                }
            })
        }

    }


}
