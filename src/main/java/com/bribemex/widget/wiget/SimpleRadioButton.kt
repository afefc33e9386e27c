/*
 * Builds a radio control from an inflated layout that holds a rounded image and a text label,
 * styled from XML attributes. The attribute constructor inflates the children first, reads the
 * image, color, shape and padding attributes into fields, then assigns isSelect so that its setter
 * paints the starting state. The isSelect setter switches the image, border, text color and text
 * background between the two states. A click clears every SimpleRadioButton under the same parent
 * before selecting this one, so siblings act as one exclusive group.
 */
package com.bribemex.widget.wiget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.widget.R

class SimpleRadioButton : LinearLayout {

    /**
     * No attributes are read here and isSelect is never assigned, so the children keep the
     * layout's own look until isSelect is set.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflation must come first, because the steps below write into radioImage and radioText.
        init()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleRadioButton)
        val style = typedArray.getInteger(R.styleable.SimpleRadioButton_radio_style, 0)
        // Style 1 hides the image and leaves a text-only button; any other value keeps the image.
        if (style == 1) {
            radioImage.visibility = View.GONE
        }
        imageRes = typedArray.getResourceId(
            R.styleable.SimpleRadioButton_radio_image,
            R.drawable.button_radio_selected
        )
        val text = typedArray.getText(R.styleable.SimpleRadioButton_radio_text)
        val select = typedArray.getBoolean(R.styleable.SimpleRadioButton_radio_isCheck, false)
        // Zero means no shape, and the setter then leaves the text background as it is.
        textShapeResNormal =
            typedArray.getResourceId(R.styleable.SimpleRadioButton_radio_textShape_normal, 0)
        textShapeResSelect =
            typedArray.getResourceId(R.styleable.SimpleRadioButton_radio_textShape_select, 0)

        textColorNormal = typedArray.getColor(
            R.styleable.SimpleRadioButton_radio_textColor_normal,
            Color.BLACK
        )
        textColorSelect = typedArray.getColor(
            R.styleable.SimpleRadioButton_radio_textColor_select,
            Color.BLACK
        )
        // Dimensions arrive as float pixels and toInt below truncates them, so 10.7 becomes 10.
        val textPaddingLeft =
            typedArray.getDimension(R.styleable.SimpleRadioButton_radio_textPaddingLeft, 0f)
        val textPaddingTop =
            typedArray.getDimension(R.styleable.SimpleRadioButton_radio_textPaddingTop, 0f)
        val textPaddingRight =
            typedArray.getDimension(R.styleable.SimpleRadioButton_radio_textPaddingRight, 0f)
        val textPaddingBottom =
            typedArray.getDimension(R.styleable.SimpleRadioButton_radio_textPaddingBottom, 0f)
        radioText.text = text
        // This is assigned after every field is read, so the setter paints with the configured
        // colors, shapes and image.
        isSelect = select
        radioText.setPadding(
            textPaddingLeft.toInt(),
            textPaddingTop.toInt(),
            textPaddingRight.toInt(),
            textPaddingBottom.toInt()
        )
        typedArray.recycle()
    }

    //图片资源类型
    private var imageRes = 0

    //未选中时的形状
    private var textShapeResNormal = 0

    //选中时的形状
    private var textShapeResSelect = 0

    //未选中时的颜色
    private var textColorNormal = 0

    //选中时的颜色
    private var textColorSelect = 0
    var isSelect = false
        set(value) {
            field = value
            if (value) {
                radioImage.setImageResource(imageRes)
                radioImage.setBorderWidth(0)
                radioText.setTextColor(textColorSelect)
                // If only the select shape is set, deselecting keeps that background, because the
                // unselected branch skips a zero shape.
                if(textShapeResSelect!=0){
                radioText.background = resources.getDrawable(textShapeResSelect, null) }
            } else {
                // The unselected state shows the shared white bitmap with a border of width 2
                // instead of the image.
                radioImage.setImageBitmap(blankBitmap)
                radioImage.setBorderWidth(2)
                radioText.setTextColor(textColorNormal)
                if(textShapeResNormal!=0){
                radioText.background = resources.getDrawable(textShapeResNormal, null)}
            }
        }
    private lateinit var blankBitmap: Bitmap
    lateinit var radioText: TextView
    private lateinit var radioImage: QMUIRadiusImageView

    private fun init() {
        LayoutInflater.from(context)
            .inflate(R.layout.custom_radio_button, this, true)
        // This bitmap is created once per view and reused for every unselected state.
        blankBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        blankBitmap.eraseColor(Color.WHITE)
        radioImage = findViewById(R.id.radio_image)
        radioText = findViewById(R.id.radio_text)
        // Clicking clears every sibling radio button in the parent, then toggles this one
        setOnClickListener {
            val viewGroup = parent as ViewGroup
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is SimpleRadioButton) {
                    child.isSelect = false
                }
            }
            // This view was also cleared in the loop, so the toggle always ends selected, and
            // clicking a selected button keeps it selected.
            isSelect = !isSelect
        }
    }
}
