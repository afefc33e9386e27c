/*
 * Inflates a fixed row layout into itself and exposes its head icon, head text, end text, end
 * icon, edit field and end container as public fields. The attribute constructor runs init first
 * so those fields exist, then reads styled attributes and applies icons, text, sizes, colours, an
 * optional left drawable, underline visibility and edit visibility. Callers can change the row
 * afterwards through the fields, headerText or addEndView.
 */
package com.bribemex.pethome.util.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bribemex.pethome.R
import com.bribemex.pethome.util.common.SizeUtil

/**
 * 所有样子全部抽出来，并处理数据传入，自己使用时候不用管customView
 */
class SimpleRowLayout : LinearLayout {

    /**
     * Set by init from the inflated layout; reading any of these before init runs throws, which is
     * why both constructors call init before anything else.
     */
    lateinit var headIv: ImageView
    lateinit var headTv: TextView
    lateinit var endTv: TextView
    lateinit var endIv: ImageView
    lateinit var edit: EditText

    @Deprecated("请使用 #addEndView")
    lateinit var endLayout: LinearLayout

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs) {
        init()
        // Attributes are read by their position in the SimpleRowLayout styleable array. Unset
        // values fall back to resource id 0, null text, the common_text_99 colour, 12dp converted
        // to pixels, underline shown and edit hidden.
        val type = context.obtainStyledAttributes(attrs, R.styleable.SimpleRowLayout)
        val headIconRes = type.getResourceId(4, 0)
        val endIconRes = type.getResourceId(0, 0)
        val headText = type.getText(5)
        val endText = type.getText(1)
        val headTextColor = type.getColor(7, context.getColor(R.color.common_text_99))
        val endTextColor = type.getColor(2, context.getColor(R.color.common_text_99))
        // getDimension returns pixels, so the sizes are applied below with COMPLEX_UNIT_PX rather
        // than as sp.
        val headTextSize = type.getDimension(8, SizeUtil.dp2px(12f, context))
        val endTextSize = type.getDimension(3, SizeUtil.dp2px(12f, context))
        val showLine = type.getBoolean(10, true)
        val showEdit = type.getBoolean(9, false)
        val headDrawableLeft = type.getResourceId(6, 0)

        // setCompoundDrawables does not size the drawable itself, so its bounds are set to its
        // intrinsic size first.
        if (headDrawableLeft != 0) {
            val headDrawableLeftSrc = context.getDrawable(headDrawableLeft)!!.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            headTv.setCompoundDrawables(headDrawableLeftSrc, null, null, null)
        }
        // An id of 0 leaves the image view with no drawable when no icon attribute is given.
        headIv.setImageResource(headIconRes)
        endIv.setImageResource(endIconRes)
        headTv.text = headText
        headTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, headTextSize)
        headTv.setTextColor(headTextColor)


        endTv.text = endText
        endTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize)
        endTv.setTextColor(endTextColor)


        // The underline has no field, so it is looked up by id only when it has to be hidden.
        if (!showLine) {
            val underLine = findViewById<View>(R.id.simpleRow_underLine)
            underLine.visibility = View.GONE
        }
        if (showEdit) {
            edit.visibility = View.VISIBLE
        }

        // Returns the TypedArray to its pool; no attribute may be read after this call.
        type.recycle()
    }

    private fun init() {
        // attachToRoot is true, so the inflated views become children of this row and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.custom_simple_row, this, true)
        headIv = findViewById(R.id.simpleRow_headIv)
        headTv = findViewById(R.id.simpleRow_headTv)
        endTv = findViewById(R.id.simpleRow_endTv)
        endIv = findViewById(R.id.simpleRow_endIv)
        edit = findViewById(R.id.simpleRow_edit)
        endLayout = findViewById(R.id.simpleRow_endLl)
    }

    /**
     * Routes extra views into the end container so callers need not use the deprecated endLayout
     * field.
     */
    fun addEndView(view: View) = endLayout.addView(view)

    fun headerText(headerContent: String) {
        headTv.text = headerContent
    }


}
