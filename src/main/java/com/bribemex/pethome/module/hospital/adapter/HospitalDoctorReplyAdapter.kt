/*
 * Binds one consultation reply into a list row and makes the whole row open a detail route for
 * that reply's id through ARouter.
 */
package com.bribemex.pethome.module.hospital.adapter

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.DoctorInterrogationListBean
import com.bribemex.pethome.util.common.AppUtil

class HospitalDoctorReplyAdapter(layoutResId: Int): BaseQuickAdapter<DoctorInterrogationListBean.MgInterrogation, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: DoctorInterrogationListBean.MgInterrogation?) {
        val rootView = holder.itemView
        // A null item binds nothing and leaves the row's views as they were last set.
        item?.let {
            Glide.with(mContext).load(it.headPic).into(rootView.findViewById<QMUIRadiusImageView>(R.id.itemMallComment_userHead))
            rootView.findViewById<TextView>(R.id.itemMallComment_userReply).text = it.condition
            // A null createTime is formatted as 0.
            rootView.findViewById<TextView>(R.id.itemHospitalDoctor_time).text = AppUtil.formatDate(it.createTime ?: 0L)
            // Each bind replaces the row's single click listener, so a reused row navigates with
            // the item bound last; a null id is sent as 0.
            rootView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ARouter.getInstance().build("/blog/info").withInt("blog_info", 4).withLong("blog_id", it.id
                        ?: 0L).navigation()
                }
            })
        }
    }
}
