/*
 * Resizes a bitmap to exactly dst_w by dst_h, scaling each axis on its own, so the aspect ratio is
 * not kept: 200x100 to 100x100 halves only the width.
 */
package com.bribemex.widget.util

import android.graphics.Bitmap
import android.graphics.Matrix

object ImageUtil {
    fun imageScale(bitmap: Bitmap, dst_w: Int, dst_h: Int): Bitmap {
        val src_w = bitmap.width
        val src_h = bitmap.height


        val matrix = Matrix()
        matrix.postScale(dst_w.toFloat() / src_w, dst_h.toFloat() / src_h) //长和宽放大缩小的比例
        val dstbmp = Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true)
        return dstbmp
    }
}
