/*
 * A radio-style tab made of a Lottie view above a title. It shows a static image until it is
 * selected. Then it plays its animation and tells every sibling in the same parent to go back to
 * its static image. The two-argument constructor reads the title styling and both resources from
 * XML attributes. init must run first, because those attributes are applied to the views it looks
 * up. Selection state lives in isSelect, and selected is the only path that clears the other
 * siblings.
 */
package com.bribemex.pethome.util.widget.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bribemex.pethome.R

class MainRadioView : LinearLayout{

    lateinit var lottie: LottieAnimationView
    lateinit var titleTv: TextView
    private var imgRes: Int? = 0
    private var animRes: Int? = 0

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
        // Explicit title text wins over a string resource id. Font size defaults to 40 and is
        // applied in pixels, since getDimension already returns px.
        context.obtainStyledAttributes(attrs, R.styleable.MainRadioView).apply {
            val title = getText(R.styleable.MainRadioView_title)
            val titleId = getResourceId(R.styleable.MainRadioView_title,0)
            val textSize = getDimension(R.styleable.MainRadioView_fontSize,40f)
            val textColor = getColor(R.styleable.MainRadioView_textColor, Color.BLACK)
            imgRes = getResourceId(R.styleable.MainRadioView_src,0)
            animRes = getResourceId(R.styleable.MainRadioView_lottie_res,0)
            //初始化视图
            if(title != null && title.isNotEmpty()){
                titleTv.text = title
            }else if(titleId != 0){
                titleTv.text = context.getString(titleId)
            }
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            titleTv.setTextColor(textColor)
            if(imgRes == null || imgRes != 0){
                lottie.setImageResource(imgRes!!)
            }
            recycle()
        }

    }

    private fun init(){
        LayoutInflater.from(context).inflate(R.layout.custom_main_radio, this,true)
        gravity = Gravity.CENTER
        lottie = findViewById(R.id.mainRadio_lottie)
        titleTv = findViewById(R.id.mainRadio_title)
    }


    var isSelect = false
        set(value) {
            field = value
        }

    /**
     * Returns early when already selected, so tapping the selected tab again does not restart its
     * animation.
     */
    fun selected(){
        if(isSelect) return
        isSelect = true
        // Zero means no animation attribute was given, so the view keeps its static image.
        if(animRes != null && animRes != 0){
            lottie.run {
                setAnimation(animRes!!)
                playAnimation()
            }
        }
        val p = parent as ViewGroup
        val childNum = p.childCount
        for(i in 0 until childNum){
            val child = p.getChildAt(i)
            // Every sibling must be a MainRadioView, or the cast throws ClassCastException.
            if(child != this){
                (child as MainRadioView).unSelected()
            }
        }
    }

    fun unSelected(){
        isSelect = false
        lottie.run {
            clearAnimation()
            // Restores the static image chosen in XML, replacing any animation frame left from
            // selection.
            setImageResource(imgRes ?: 0)
        }
    }
}
