/*
 * Fills each appraiser row of item_appraisal_gemmologist. The head image is loaded with Glide, and
 * name, resume, daily balance, completion percentage and waiting count are set as text through the
 * holder.
 */
package com.bribemex.pethome.module.appraisal.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.AppraiserListBean

class AppraiserAdapter : BaseQuickAdapter<AppraiserListBean.PetAppraiser, BaseViewHolder>(R.layout.item_appraisal_gemmologist) {

    override fun convert(helper: BaseViewHolder, item: AppraiserListBean.PetAppraiser) {
        Glide.with(mContext).load(item.head).into(helper.getView<ImageView>(R.id.iv_photo))
        helper.setText(R.id.tv_appraiser, item.name)
        helper.setText(R.id.tv_qualified, item.resume)
        helper.setText(R.id.tv_daily, item.balanceAuthenticate)
        // percentageComplete is treated as a fraction and scaled by 100 before the % sign. For a
        // Double, 0.5 shows as "50.0%".
        helper.setText(R.id.tv_percentage_complete, "${item.percentageComplete * 100}%")
        helper.setText(R.id.tv_wait_count, item.size)
    }

}
