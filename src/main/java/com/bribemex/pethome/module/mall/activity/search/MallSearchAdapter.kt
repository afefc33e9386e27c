/*
 * Binds each commodity search result to one row of a BaseQuickAdapter list, filling image, title,
 * price, buyer count and first-level category name, and registers the whole row for child-click
 * callbacks.
 */
package com.bribemex.pethome.module.mall.activity.search

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.CommodityListBean
import com.bribemex.pethome.util.common.colorInto

class MallSearchAdapter: BaseQuickAdapter<CommodityListBean.GoodsSpuDto, BaseViewHolder>{

    /**
     * The layout defaults to the search item layout; any other layout passed in must contain the
     * same view ids that convert looks up.
     */
    constructor(layoutResId: Int = R.layout.item_mall_search) : super(layoutResId) {
    }

    override fun convert(holder: BaseViewHolder, item: CommodityListBean.GoodsSpuDto) {

        holder.addOnClickListener(R.id.mallSearch_all)

        // The image URL is loaded as given; a null image passes null
        // to Glide.
        Glide.with(mContext)
                .load(item.image)
                .colorInto(holder.getView(R.id.iv_picture))

        holder.setText(R.id.tv_title , item.goodsName)
        holder.setText(R.id.price , "￥" + item.price)
        // A null sale count is shown as 0, giving "0人购买"; a price of 12.5 is shown as ￥12.5.
        holder.setText(R.id.buyCount , "" + (item.saleNum?:0) + "人购买")
        holder.setText(R.id.category_one , item.oneCategoryName)
    }


}
