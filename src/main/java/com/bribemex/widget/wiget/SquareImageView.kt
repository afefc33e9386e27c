/*
 * Measures an image view as a square whose side is an equal share of its parent's width, for use
 * in grids. The column count starts from an XML attribute. At measure time it is replaced by the
 * span count of a RecyclerView's GridLayoutManager or by the column count of a GridLayout parent.
 * Images are center-cropped to fill the square.
 */
package com.bribemex.widget.wiget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.GridLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.widget.R

class SquareImageView : ImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView)
        // The default of 1 gives a square as wide as the parent, less margins.
        times = typedArray.getInteger(R.styleable.SquareImageView_square_image_times, 1)
        scaleType = ScaleType.CENTER_CROP
        typedArray.recycle()
    }

    private var times = 1

    // Side length is the parent width divided by the column count, minus horizontal margins
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parent = parent as ViewGroup
        var width = parent.measuredWidth
        // A count taken from the parent overrides the attribute and is written back into times on
        // each measure.
        if (getParent() is RecyclerView) {
            val recyclerView: RecyclerView = getParent() as RecyclerView
            if (recyclerView.layoutManager is GridLayoutManager) {
                times = (recyclerView.getLayoutManager() as GridLayoutManager).spanCount
            }
        }
        if (getParent() is GridLayout) {
            times = (getParent() as GridLayout).columnCount
        }
        // A parent that has not been measured yet reports 0, so the display width is used instead.
        if (width == 0) {
            val wm = context.getSystemService(
                WindowManager::class.java
            )
            val display = wm.defaultDisplay
            width = display.width
        }
        // Integer division, for example width 1080, three columns and 10 px margins on each side:
        // 1080 / 3 - 10 - 10 = 340, giving a 340 by 340 square; the incoming measure specs are
        // ignored.
        val actualWith = width / times - ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        setMeasuredDimension(actualWith, actualWith)
    }
}
