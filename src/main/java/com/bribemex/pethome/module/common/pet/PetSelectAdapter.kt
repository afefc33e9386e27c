/*
 * Binds each pet variety to a list row, always setting its name. Only when showIcon is true does
 * it show the icon view and load the icon with Glide; otherwise it hides the icon view.
 */
package com.bribemex.pethome.module.common.pet

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.PetsVarietiesBean

class PetSelectAdapter(resourceId: Int) :
    BaseQuickAdapter<PetsVarietiesBean.Varieties, BaseViewHolder>(resourceId) {
    /**
     * Read on each bind, so a change only reaches rows bound afterwards unless the list is
     * refreshed.
     */
    var showIcon = false
    override fun convert(helper: BaseViewHolder, item: PetsVarietiesBean.Varieties?) {
        val iconView = helper.getView<QMUIRadiusImageView>(R.id.headIv)
        if (showIcon) {
            iconView.visibility = View.VISIBLE
            Glide.with(mContext)
                .load(item?.icon)
                .into(iconView)
        } else {
            // GONE, rather than INVISIBLE, also frees the space the icon would take in the row.
            iconView.visibility = View.GONE
        }
        helper.setText(R.id.nameTv, item?.name)
    }
}
