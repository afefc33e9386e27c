/*
 * A horizontal quantity stepper built in code from three square TextViews: a minus button, a count
 * label and a plus button. Taps move goodsCount by one within 1..99, refresh the label through
 * notifyData, and then pass the new count and the step (-1 or +1) to changeListener.
 */
package com.bribemex.pethome.module.mall.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.bribemex.pethome.R
import com.bribemex.pethome.util.common.SizeUtil

class CounterView : LinearLayout {
    /**
     * Side length in pixels of each cell, from 24dp. Property initializers run before the
     * constructor bodies, so it is ready when init() reads it.
     */
    private var size = SizeUtil.dp2px(24f, context).toInt()
    private lateinit var tvCount: TextView
    /**
     * Defaults to a no-op so the click handlers can call it without a null check.
     */
    var changeListener: (count: Int, change: Int) -> Unit = { _, _ -> }

    /**
     * An outside assignment also refreshes the label. Only the buttons enforce the 1..99 range;
     * this setter accepts any value.
     */
    var goodsCount = 1
        set(value) {
            field = value
            notifyData()
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init()
    }

    private fun init() {
        val btnSub = TextView(context).apply {
            width = size
            height = size
            gravity = Gravity.CENTER
            text = "-"
            setOnClickListener {
                // Lower bound: at 1 a minus tap does nothing and the listener is not called. From
                // 2 the tap reports (1, -1).
                if (goodsCount == 1) return@setOnClickListener
                goodsCount--
                notifyData()
                changeListener(goodsCount, -1)
            }
        }
        tvCount = TextView(context).apply {
            width = size
            height = size
            text = goodsCount.toString()
            gravity = Gravity.CENTER
            setOnClickListener {
            }
        }
        val btnAdd = TextView(context).apply {
            width = size
            height = size
            text = "+"
            gravity = Gravity.CENTER
            setOnClickListener {
                // Upper bound: at 99 a plus tap is ignored. From 98 the tap reports (99, 1).
                if (goodsCount == 99) return@setOnClickListener
                goodsCount++
                notifyData()
                changeListener(goodsCount, 1)
            }
        }
        // The order of the addView calls sets the left-to-right order of the cells.
        addView(btnSub)
        addView(tvCount)
        addView(btnAdd)
        background = context.getDrawable(R.drawable.shape_countview)
        dividerDrawable = context.getDrawable(R.drawable.shape_countview_divider)
        // SHOW_DIVIDER_MIDDLE draws dividers only between children, so the three cells get two
        // dividers.
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    private fun notifyData() {
        tvCount.text = goodsCount.toString()
        invalidate()
    }

    fun setChangeLisenter(listener: (count: Int, change: Int) -> Unit) {
        changeListener = listener
    }
}
