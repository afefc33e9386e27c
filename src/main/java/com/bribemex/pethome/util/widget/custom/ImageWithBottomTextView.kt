/*
 * Shows an image above a line of text, both set from XML attributes. When placed in a GridLayout,
 * the view resizes itself to a square cell whose width is an equal share per column.
 */
package com.bribemex.pethome.util.widget.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bribemex.pethome.R

class ImageWithBottomTextView: LinearLayout {

    lateinit var headImg: ImageView
    lateinit var textTv:TextView

    /**
     * 在宫格中是否按正方形测量
     */
    private var isSquare = true

    constructor(context: Context?) : super(context){
        init()
    }

    @SuppressLint("Recycle")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
        // headImg and textTv are assigned only in this constructor.
        headImg = rootView.findViewById(R.id.headIv)
        textTv = rootView.findViewById(R.id.textTv)
        val a = context.obtainStyledAttributes(attrs,
            R.styleable.ImageWithBottomTextView
        )
        val srcId = a.getResourceId(0,R.mipmap.ic_launcher)
        val text = a.getString(2)
        // getDimension returns pixels, which is why the size is set with COMPLEX_UNIT_PX. The
        // default is 40 px.
        val textSize = a.getDimension(4,40f)
        val textColor = a.getColor(3,Color.BLACK)
        val textMargin = a.getDimension(5,0f)
        isSquare = a.getBoolean(1,true)
        headImg.setImageResource(srcId)
        textTv.text = text
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
        textTv.setTextColor(textColor)
        (textTv.layoutParams as LayoutParams).topMargin = textMargin.toInt()
        // Assigning the params back requests a new layout, so the changed top margin is used.
        textTv.layoutParams = textTv.layoutParams
        a.recycle()
    }

    private fun init(){
        LayoutInflater.from(context).inflate(R.layout.custom_image_with_text,this,true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        (parent as? GridLayout)?.let {
            // With a grid 1000 px wide, 20 px of padding on each side and 4 columns, each cell is
            // (1000 - 40) / 4 = 240 px, giving a 240 by 240 square.
            it.columnCount.apply {
                // 按列数均分父布局去掉左右内边距后的宽度
                val w = (it.measuredWidth - it.paddingLeft - it.paddingRight)/this
                if (isSquare) setMeasuredDimension(w,w)
                // gravity here belongs to this LinearLayout. It is set on every measure inside a
                // grid, whether or not the square size was applied.
                gravity = Gravity.CENTER
            }
        }
    }
}
