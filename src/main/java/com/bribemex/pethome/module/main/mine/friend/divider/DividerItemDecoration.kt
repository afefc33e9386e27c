/*
 * Draws a line after each list item. getItemOffsets reserves a gap of size() pixels below each
 * child, or to its right when horizontal. onDraw then paints the drawable into that gap, spanning
 * the list's width or height inside its padding.
 */
package com.bribemex.pethome.module.main.mine.friend.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线：每行之后画一条 drawable，默认 1px 浅灰
 */
class DividerItemDecoration(context: Context?, private val orientation: Int) : RecyclerView.ItemDecoration() {

    private var divider: Drawable = ColorDrawable(0xFFEEEEEE.toInt())

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    /**
     * A ColorDrawable reports no intrinsic size (-1), so the default divider falls back to 1px.
     * Any orientation other than VERTICAL uses the drawable's width.
     */
    private fun size(): Int {
        val s = if (orientation == RecyclerView.VERTICAL) divider.intrinsicHeight else divider.intrinsicWidth
        return if (s > 0) s else 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are visited, so dividers follow the rows on screen, the last one
        // included.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == RecyclerView.VERTICAL) {
                divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + size())
            } else {
                divider.setBounds(child.right, parent.paddingTop, child.right + size(), parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, size()) else outRect.set(0, 0, size(), 0)
    }
}
