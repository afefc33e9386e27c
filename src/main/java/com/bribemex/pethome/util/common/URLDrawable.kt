/*
 * Lets a bitmap be attached to a drawable after it is created, and draws that bitmap stretched
 * over whatever bounds the drawable is given.
 */
package com.bribemex.pethome.util.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable

class URLDrawable: BitmapDrawable() {

    var bitmap_: Bitmap? = null
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        bitmap_?.let{bitmap_ ->
            val width = bitmap_.width
            val height = bitmap_.height
            val rect = Rect(0, 0, width, height)
            canvas.drawBitmap(bitmap_, rect, bounds, paint)
        }
    }
}
