/*
 * Binds the pets chosen for a foster order to rows. Each row shows a completion checkbox and the
 * first photo of the pet.
 */
package com.bribemex.pethome.module.foster.adapter

import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.FosterOrderPetEntity
import java.io.File

class FosterOrderAdapter(layoutResId: Int) : BaseQuickAdapter<FosterOrderPetEntity, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: FosterOrderPetEntity?) {
        item?.apply {
            holder.itemView.findViewById<CheckBox>(R.id.cb_complete).isChecked=isComplete
        }
        // Only the first entry of picList is loaded, and it is read as a local file path. A null
        // or empty list leaves the image view as it was.
        item?.picList?.takeIf { it.isNotEmpty() }?.apply {
                Glide.with(mContext).load(File(this[0])).into(holder.getView<ImageView>(R.id.fosterOrder_itemIv))
        }
    }

}
