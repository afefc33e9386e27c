/*
 * Shows each URL string in the list as an image cell loaded with Glide. Tapping a cell opens
 * MediaUtil's large-photo view over the whole list, starting at that cell.
 */
package com.bribemex.pethome.module.mall.activity.aftersales

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bribemex.pethome.R
import com.bribemex.pethome.util.common.MediaUtil

class PicAdapter(val context: Context, val datas: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PicHolder(View.inflate(context, R.layout.item_pic, null))
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as PicHolder) {
            this.bindData(datas[position])
        }
    }

    inner class PicHolder(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * This is looked up once per holder, so a recycled holder reuses the same ImageView on
         * each bind.
         */
        val iv_pic = item.findViewById<ImageView>(R.id.iv_pic)

        fun bindData(data: String) {
            Glide.with(context).load(data).into(iv_pic)
            iv_pic.setOnClickListener {
                // layoutPosition is read when the click happens, not when the cell is bound, so
                // the view opens at the cell's current place in the list.
                MediaUtil.showBigPhotoList(context, datas, layoutPosition)
            }
        }
    }
}
