package com.bribemex.pethome.module.common.blog.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.module.common.blog.BlogInfoActivity
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.video.VideoPlayerActivity

class BlogImageAdapter(layoutResId:Int)
    :BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<ImageView>(R.id.blog_item_image)
        // Glide caches both the source and the transformed image, and loads a thumbnail at 35% of
        // full size first.
        Glide.with(mContext).load(item)
            .apply(RequestOptions().diskCacheStrategy(
                DiskCacheStrategy.ALL).encodeQuality(80))
            .thumbnail(0.35f)
            .into(imageView)
        // The choice comes from BlogInfoActivity's static state, not from the item. For a video
        // blog, any image opens the player with the cover.
        imageView.setOnClickListener {
            if (BlogInfoActivity.isVideo){
                VideoPlayerActivity.start(mContext, BlogInfoActivity.videoCover,
                    BlogInfoActivity.video)
            }
            else {
                // The gallery gets the whole list, opened at the tapped row's position.
                MediaUtil.showBigPhotoList(mContext, mData,holder.layoutPosition)
            }
        }
    }
}
