/*
 * Binds one doctor record into a recycled list row: head image, name, years in practice,
 * consultation count and a row of speciality tags built from a comma-separated string.
 */
package com.bribemex.pethome.module.hospital.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.DoctorListBean
import com.bribemex.widget.layout.TagLayout

class DoctorListAdapter(layoutResId: Int) :
    BaseQuickAdapter<DoctorListBean.MgPetDoctor, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: DoctorListBean.MgPetDoctor) {
        holder.addOnClickListener(R.id.itemDoctor_all)
        Glide.with(mContext).load(item.head).into(holder.getView<ImageView>(R.id.itemDoctor_head))
        holder.setText(R.id.itemDoctor_name, item.name)
        // A null count shows as 0, so employmentTime 5 reads "从业5年" and null reads "从业0年".
        holder.setText(R.id.itemDoctor_year, "从业" + (item.employmentTime ?: 0) + "年")
        holder.setText(R.id.itemDoctor_useCount, "在线问诊" + (item.interrogationTimes ?: 0) + "次")
        val tipLl = holder.getView<TagLayout>(R.id.itemDoctor_tagLl)
        // Rows are reused, so tags left by the previously bound doctor are cleared first.
        tipLl.removeAllViews()
        val speciality = item.speciality
        // A null speciality leaves the tag row empty; "a,b" becomes two tags.
        speciality?.let {
            val tagInfo = it.split(",")
            tagInfo.forEach { tag ->
                tipLl.addTag(tag)
            }
        }
    }
}
