/*
 * Lets the banner widget load each page's image through Glide. The path is passed to Glide
 * unchanged, so it can be any source type Glide accepts.
 */
package com.bribemex.pethome.common

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

/**
 * Banner 图片加载
 */
class BannerImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        Glide.with(context).load(path).into(imageView)
    }
}
