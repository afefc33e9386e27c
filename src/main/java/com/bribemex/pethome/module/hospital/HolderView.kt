/*
 * Banner page holder for ConvenientBanner: each page's data is an image URL string, which Glide
 * loads into the banner image view found once in initView.
 */
package com.bribemex.pethome.module.hospital

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.bribemex.pethome.R

class HolderView(val context: Context, itemView: View) : Holder<String>(itemView) {

    private var imageView: ImageView? = null

    override fun initView(itemView: View) {
        imageView = itemView.findViewById(R.id.iv_banner) as ImageView
    }

    /**
     * initView must have run first, because imageView is only assigned there and the non-null
     * assertion throws otherwise.
     */
    override fun updateUI(data: String?) {
        Glide.with(context)
            .load(data)
            .into(imageView!!)
    }
}
