/*
 * Binds each foster hospital in a paged list to a card showing its header image, name, distance,
 * star rating and price per day. The raw distance is rounded down to metres and shown in km when
 * it is over 1000.
 */
package com.bribemex.pethome.module.foster.adapter

import android.widget.RatingBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.FosterHospitalListBean

class FosterListAdapter(layoutResId: Int) : BaseQuickAdapter<FosterHospitalListBean.PetFosterHospital, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: FosterHospitalListBean.PetFosterHospital) {
        // Registering the child click each time a row is bound lets the adapter's item-child click
        // callback receive taps on fosterItem_one.
        helper.addOnClickListener(R.id.fosterItem_one)

       val view= helper.itemView

        Glide.with(mContext).load(item.header).into(view.findViewById<QMUIRadiusImageView>(R.id.iv_pic))
        view.findViewById<TextView>(R.id.tv_hospital_name).text=item.name
        // Only the part before the first "." is used as whole metres. For example, "2345.6" gives
        // "2345", shown as 2345/1000=2 and 2345%1000/100=3, so "2.3km". "800.2" shows "800m".
        // Exactly 1000 shows "1000m", because the test is strictly greater than.
        val km = item.distance?.split(".")
        km?.apply {
            if (this.isNotEmpty()) {
                val meter = this[0]
                if (meter.toInt() > 1000) {
                    val m = meter.toInt()
                    view.findViewById<TextView>(R.id.tv_distance).text = (m / 1000).toString() + "." + m % 1000 / 100 + "km"
                } else {
                    view.findViewById<TextView>(R.id.tv_distance).text = meter.toInt().toString() + "m"
                }
            }
        }
        // A missing star rating shows as zero stars.
        view.findViewById<RatingBar>(R.id.foster_score).rating=item.star?:0f
        view.findViewById<TextView>(R.id.tv_price).text="￥:${item.price}/天起"

    }
}
