/*
 * Shows an appraisal's pictures in a RecyclerView, one square image per entry of picList, and
 * opens a full-size gallery when one is tapped. Holders are anonymous ViewHolder subclasses with
 * no cached views, so each bind looks the image view up again. Replacing picList needs a notify
 * call from the caller before the list redraws.
 */
package com.bribemex.pethome.module.appraisal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.AppraisalResultBean
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.widget.wiget.SquareImageView

class ImgListAdapter constructor(val context: Context, var picList: List<AppraisalResultBean.PetAuthenticatePic?>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val root = LayoutInflater.from(context).inflate(R.layout.item_blog_info_image, parent, false)
        return object : RecyclerView.ViewHolder(root) {

        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return picList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Entries may be null, in which case a null url is passed to Glide.
        val item = picList?.get(position)
        Glide.with(context)
                .load(item?.url )
                .placeholder(R.drawable.ic_launcher_background)
                .into(holder.itemView.findViewById<SquareImageView>(R.id.blogInfo_itemImage))
        holder.itemView.setOnClickListener {

            picList?.apply {
                //跳转大图浏览
                MediaUtil.showBigPhotoList(context, this.map {
                    it?.url ?: ""
                }, position)
            }

        }

    }

}
