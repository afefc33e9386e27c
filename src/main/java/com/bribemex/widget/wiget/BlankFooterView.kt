/*
 * A linear layout that inflates one blank view and lets callers set its height in dp and its
 * background color through setters that return the view for chaining.
 */
package com.bribemex.widget.wiget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.bribemex.widget.R

class BlankFooterView : LinearLayout {

    private lateinit var blankView: View

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.custom_blank_footer, this, true)
        blankView = findViewById(R.id.blankView)
    }

    fun setViewHeight(height: Float): BlankFooterView {
        val viewLayoutParams = blankView.layoutParams
        // Converts dp to pixels with the screen density and truncates the result: 10.5 dp at
        // density 1.5 gives 15.75, stored as 15.
        viewLayoutParams.height =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, resources.displayMetrics)
                .toInt()
        // Reassigning the params is what makes the new height take effect.
        blankView.layoutParams = viewLayoutParams
        return this
    }

    fun setBackground(color: Int): BlankFooterView {
        blankView.setBackgroundColor(color)
        return this
    }

}
