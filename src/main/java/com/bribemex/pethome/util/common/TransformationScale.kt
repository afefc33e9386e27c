/*
 * A Glide target that shows the bitmap and then sets the ImageView height so the image keeps its
 * aspect ratio at the view's content width.
 */
package com.bribemex.pethome.util.common

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * 按控件宽度等比缩放图片高度
 */
class TransformationScale(private val target: ImageView) : ImageViewTarget<Bitmap>(target) {
    override fun setResource(resource: Bitmap?) {
        if (resource == null) return
        view.setImageBitmap(resource)
        // The width is measured inside the padding, so the view must already be laid out; while it
        // is zero the height is left as it is.
        val width = target.width - target.paddingLeft - target.paddingRight
        if (width > 0 && resource.width > 0) {
            val params = target.layoutParams
            // For a 300px content width and a 600x400 bitmap, the height becomes 300*400/600 = 200
            // plus the top and bottom padding.
            params.height = width * resource.height / resource.width + target.paddingTop + target.paddingBottom
            target.layoutParams = params
        }
    }
}
