/*
 * A compound view of a line and a text label. The attribute constructor styles both from XML,
 * while the context-only constructor keeps the inflated layout's own styling.
 */
package com.bribemex.widget.wiget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bribemex.widget.R

class LineTextView : LinearLayout {
    /**
     * Public so callers can restyle the line and label directly after construction.
     */
    lateinit var lineView: View
    lateinit var textView: TextView

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()

        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LineTextView)
        val lineColor = obtainStyledAttributes.getColor(
            R.styleable.LineTextView_lineText_lineColor,
            context.getColor(R.color.common_orange_f0)
        )
        val textColor = obtainStyledAttributes.getColor(
            R.styleable.LineTextView_lineText_textColor,
            0xff000000.toInt()
        )
        // A missing text attribute gives null, which the TextView shows as empty text.
        val text = obtainStyledAttributes.getString(R.styleable.LineTextView_lineText_text)
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX below. The 14f fallback is
        // therefore 14 pixels, not sp, while 16sp in XML at a scale of 2 arrives as 32.
        val textSize = obtainStyledAttributes.getDimension(
            R.styleable.LineTextView_lineText_textSize,
            14f
        )
        obtainStyledAttributes.recycle()
        lineView.setBackgroundColor(lineColor)
        textView.text = text
        textView.setTextColor(textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.custom_line_text_view, this, true)
        lineView = findViewById(R.id.lineText_line)
        textView = findViewById(R.id.lineText_text)


    }

}
