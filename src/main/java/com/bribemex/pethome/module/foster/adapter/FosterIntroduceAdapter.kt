/*
 * Binds each service category of a foster hospital to one row of a list. Glide loads the category
 * picture, and the row shows its name, its discounted price and its original price.
 */
package com.bribemex.pethome.module.foster.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.FosterHospitalDetailBean

class FosterIntroduceAdapter : BaseQuickAdapter<FosterHospitalDetailBean.PetFosterHospitalClassify,BaseViewHolder>(R.layout.item_foster_introduce) {
    override fun convert(helper: BaseViewHolder, item: FosterHospitalDetailBean.PetFosterHospitalClassify?) {
        val view=helper.itemView
        // A null item updates no view, so a recycled row keeps whatever it showed for its last
        // item.
        item?.apply {
            Glide.with(mContext).load(this.pic).into(view.findViewById<ImageView>(R.id.iv_pic))
            view.findViewById<TextView>(R.id.tv_title).text=this.classifyName
            view.findViewById<TextView>(R.id.tv_true_price).text=this.discountsPrice.toString()
            // Only the original price gets the ￥ prefix. The discounted price above is shown as a
            // bare number.
            view.findViewById<TextView>(R.id.tv_old_price).text="￥" + this.originalPrice
        }
    }

}
