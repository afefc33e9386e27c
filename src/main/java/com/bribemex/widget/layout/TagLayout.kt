/*
 * A row of tags. Each addTag call appends one single-line, centred TextView; by default it uses
 * the shape_tag background, the common orange text colour and a 12sp size.
 */
package com.bribemex.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bribemex.widget.R

class TagLayout : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun addTag(
        text: String,
        @DrawableRes backgroundRes: Int = R.drawable.shape_tag,
        textColor: Int = context.getColor(R.color.common_orange_f0),
        size: Float = 12F
    ) {
        val view = TextView(context)
        view.background = context.getDrawable(backgroundRes)
        view.setTextColor(textColor)
        view.textSize=size
        view.gravity= Gravity.CENTER
        view.isSingleLine=true
        view.text = text
        addView(view)
        // The LayoutParams exist only after addView, because LinearLayout assigns them there. The
        // margin and padding values are raw pixels, not dp.
        view.layoutParams =(view.layoutParams as LayoutParams).apply {
            rightMargin = 6
        }
        view.setPadding(12,0,12,0)
    }
}
