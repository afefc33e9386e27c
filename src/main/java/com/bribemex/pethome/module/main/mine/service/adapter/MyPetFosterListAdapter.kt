/*
 * Fills each item_mine_foster row from one foster order: the first picture as the avatar, the
 * stay's date range and paid price, and the first pet name and first variety. Views are found by
 * id on each bind, and a null item leaves the whole row as it was.
 */
package com.bribemex.pethome.module.main.mine.service.adapter

import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.MyFosterOrderListBean
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.widget.list.PackAdapter

class MyPetFosterListAdapter : PackAdapter<MyFosterOrderListBean, BaseViewHolder>(R.layout.item_mine_foster) {
    override fun convert(helper: BaseViewHolder, item: MyFosterOrderListBean?) {
        val itemView = helper.itemView
        item?.run {
            // The avatar, name and variety are set only when their lists are non-empty. Otherwise
            // they are cleared. Only the first picture is loaded.
            if (picList != null && picList!!.isNotEmpty()) {
                Glide.with(mContext)
                        .load(picList!![0])
                        .into(itemView.findViewById<QMUIRadiusImageView>(R.id.iv_avatar))
            } else {
                // Loading null through Glide replaces any earlier request on this view, so a
                // reused avatar view does not keep another row's picture.
                Glide.with(mContext)
                        .load(null as String?)
                        .into(itemView.findViewById<QMUIRadiusImageView>(R.id.iv_avatar))
            }

            // If petFosterMain is null, the date and price views keep whatever text they last had.
            petFosterMain?.run {
                val tv_name = itemView.findViewById<TextView>(R.id.homePage_name)
                val tv_time = itemView.findViewById<TextView>(R.id.tv)
                // A null start or end time formats as 0, the epoch date, and the two dates are
                // joined with 至.
                tv_time.text = AppUtil.formatDate(startTime
                        ?: 0, "yyyy-MM-dd") + "至" + AppUtil.formatDate(endTime
                        ?: 0, "yyyy-MM-dd")
                val tv_price = itemView.findViewById<TextView>(R.id.tv_price)
                // truePrice is concatenated as is, so a null price would read as "null" after the
                // prefix.
                tv_price.text = "实付￥" + truePrice

            }

            if (petNameList != null && petNameList!!.isNotEmpty()) {
                val tv_name = itemView.findViewById<TextView>(R.id.homePage_name)
                tv_name.text = petNameList!![0]
            } else {
                itemView.findViewById<TextView>(R.id.homePage_name).text = ""
            }

            if (varietyList != null && varietyList!!.isNotEmpty()) {
                val tv_varieties = itemView.findViewById<TextView>(R.id.tv_varieties)
                tv_varieties.text = varietyList!![0]
            } else {
                itemView.findViewById<TextView>(R.id.tv_varieties).text = ""
            }

        }
    }
}
