/*
 * Supplies images for HTML shown in a TextView. Each image source gets an empty URLDrawable at
 * once, while Glide fetches the bitmap in the background. The listener then attaches the bitmap
 * and sizes the drawable to screenWidth. Reassigning the TextView's text makes it lay out again
 * with the new size.
 */
package com.bribemex.pethome.util.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bribemex.pethome.MyApplication

class URLImageParser(
    val textView: TextView,
    val screenWidth: Int
) : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable {
        val bitmapDrawable = URLDrawable()
        Glide.with(MyApplication.instance)
            .asBitmap()
            .load(source)
            .addListener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    bitmapDrawable.bitmap_ = resource
                    // The height keeps the aspect ratio at screenWidth: an 800x400 image gives a
                    // scale of 2.0, so a width of 1080 gives a height of 540.
                    val scale = resource.width.toFloat() / resource.height.toFloat()
                    val calculateHeight = (screenWidth / scale).toInt()
                    // Posting moves the bounds and text changes onto the TextView's message queue.
                    textView.post {
                        bitmapDrawable.setBounds(0, 0, screenWidth, calculateHeight)
                        bitmapDrawable.invalidateSelf()
                        textView.invalidate()
                        textView.text = textView.text
                    }
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the drawable keeps no bitmap and its empty bounds, so the image
                    // takes up no space.
                    return true
                }
            })
            .submit()
        return bitmapDrawable
    }
}
