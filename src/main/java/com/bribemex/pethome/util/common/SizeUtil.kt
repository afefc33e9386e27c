/*
 * Converts dp and sp to pixels and reads system bar and display sizes, taking metrics from the
 * given Context or, when it is null, from the application's resources.
 */
package com.bribemex.pethome.util.common

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

import com.bribemex.pethome.MyApplication

object SizeUtil {
    fun getStatusBarHeight(context: Context): Int {
        val result: Int
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it is
        // absent, which gives a height of 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        result = if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        return result
    }

    fun getActionBarHeight(context: Context): Int {
        var actionBarHeight = 0
        // Resolves actionBarSize against the context's theme and falls back to 0; the typed array
        // must be recycled after it is read.
        val tv = context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        actionBarHeight = tv.getDimension(0, 0f).toInt()
        tv.recycle()
        return actionBarHeight
    }

    fun dp2px(
        size: Float,
        context: Context? = null
    ): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            size,
            (if (context == null) MyApplication.instance.resources.displayMetrics else context.resources.displayMetrics)
        )

    /**
     * Rounds to the nearest pixel instead of truncating: a density of 2.75 and 10 dp give 27.5 +
     * 0.5, which becomes 28 px.
     */
    fun dp2px2(
        size: Float,
        context: Context? = null
    ): Int =
        ((context?.resources?.displayMetrics ?: MyApplication.instance.resources.displayMetrics).density * size + 0.5f).toInt()

    /**
     * The SP unit also scales by the user's font size setting, and the result is truncated toward
     * zero.
     */
    fun sp2px(
        size: Float,
        context: Context? = null
    ): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            size,
            (context?.resources?.displayMetrics ?: MyApplication.instance.resources.displayMetrics)
        ).toInt()

    fun getScreenWidth(activity: Activity): DisplayMetrics = DisplayMetrics().also {
        activity.windowManager.defaultDisplay.getMetrics(it)
    }
}
