/*
 * Builds 27 letter cells, "#" then A to Z. Each has zero height and weight 1, so they share the
 * bar's height equally.
 */
package com.bribemex.pethome.module.mall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 品牌索引条：竖排 "#"、A–Z，点击字母回调该字母
 */
class LetterBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Starts as a no-op and is read at tap time, so replacing it affects the cells already
     * created.
     */
    private var listener: (letter: String) -> Unit = {}

    init {
        orientation = VERTICAL
        (listOf("#") + ('A'..'Z').map { it.toString() }).forEach { letter ->
            addView(TextView(context).apply {
                text = letter
                textSize = 11f
                gravity = Gravity.CENTER
                setOnClickListener { listener(letter) }
            }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    fun setOnLetterSelectListener(listener: (letter: String) -> Unit) {
        this.listener = listener
    }
}
