/*
 * Binds one hospital into a list row: name, introduction, formatted distance, logo and top
 * picture, with the whole row registered for child clicks.
 */
package com.bribemex.pethome.module.hospital.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.HospitalListBean
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.widget.list.PackAdapter

class HospitalListAdapter(layoutResId: Int): PackAdapter<HospitalListBean.MgPetHospital, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: HospitalListBean.MgPetHospital) {
        // The click is reported through the adapter's child-click listener, not a plain view
        // listener.
        holder.addOnClickListener(R.id.itemHospital_all)
        holder.setText(R.id.tv_hospital_name,item.name)
        holder.setText(R.id.tv_hospital_introduction,item.introduction)
        // A null distance is formatted as 0.
        holder.setText(R.id.tv_hospital_distance, AppUtil.formatDistance(item.distance?:0L))
        Glide.with(mContext).load(item.logo).into(holder.getView<ImageView>(R.id.img_hospital))
        Glide.with(mContext).load(item.hospitalPic.url).into(holder.getView<ImageView>(R.id.itemHospital_topIv))
    }
}
