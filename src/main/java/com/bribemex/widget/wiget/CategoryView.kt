/*
 * A selectable category tile with a title and an icon; clicking a tile selects it and clears every
 * CategoryView sibling in the same parent. The normal and selected looks are each stored as a
 * size, a color and an icon. setSelect animates the title's text size and color between the two
 * looks over 200 ms and swaps the icon once the size animation ends. setNormalState applies its
 * look at once, while setSelectState only stores values for later animations.
 */
package com.bribemex.widget.wiget

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bribemex.widget.R

class CategoryView : LinearLayout {

    private var isSelect = false

    private lateinit var iconIv: ImageView
    private lateinit var titleTv: TextView

    private var noSelectSize = 14f
    private var noSelectColor = 0xff000000.toInt()
    private var noSelectIcon = 0

    private var selectSize = 14f
    private var selectColor = 0xff000000.toInt()
    private var selectIcon = 0

    private val sizeAnim = ValueAnimator()
    private val colorAnim = ValueAnimator()

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    fun isSelect(): Boolean {
        return isSelect
    }

    fun setSelect(value: Boolean) {
        isSelect = value
        startAnim()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.custom_category_view, this, true)
        titleTv = findViewById(R.id.category_text)
        iconIv = findViewById(R.id.category_img)
        // Both states start at 14 sp black, which also loads the default normal icon; callers
        // override them afterwards.
        setNormalState(14f, 0xff000000.toInt())
        setSelectState(14f, 0xff000000.toInt())

        this.setOnClickListener {
            // Requires the tile to sit in a ViewGroup, or this cast fails on click.
            val viewParent = parent as ViewGroup
            var allNotSelect = true
            for (i in 0 until viewParent.childCount) {
                val childAt = viewParent.getChildAt(i)
                if (childAt is CategoryView) {
                    if (childAt.isSelect()) {
                        allNotSelect = false
                    }
                    if (childAt != this && childAt.isSelect()) {
                        childAt.setSelect(false)
                    }

                }
            }
            // Checked case by case, a click always ends with this tile selected. With none
            // selected, it toggles from false to true. With another selected, that one was cleared
            // above and this one is set. If this one was already selected, nothing changes.
            if (allNotSelect) {
                //如果都没有被选中，则点击后正常切换
                setSelect(!isSelect())
            } else {
                //本来就被选中了，不再切换
                if (!isSelect()) {
                    setSelect(!isSelect())
                }
            }
        }

    }

    fun setText(text: String) {
        titleTv.text = text
    }

    fun setNormalState(
        size: Float,
        color: Int,
        icon: Int = R.drawable.icon_filter_inactivated
    ) {
        noSelectSize = size
        noSelectColor = color
        noSelectIcon = icon
        titleTv.textSize = noSelectSize
        titleTv.setTextColor(noSelectColor)
        iconIv.setImageResource(noSelectIcon)
    }

    fun setSelectState(
        size: Float,
        color: Int,
        icon: Int = R.drawable.icon_filter_selected
    ) {
        selectSize = size
        selectColor = color
        selectIcon = icon
    }

    private fun startAnim() {
        // Ending a running animation jumps it to its final value and fires its end listener, which
        // sets the icon for the current isSelect, so rapid clicks never leave a half-finished
        // look.
        if (sizeAnim.isRunning) {
            sizeAnim.end()
        }
        if (colorAnim.isRunning) {
            colorAnim.end()
        }
        if (isSelect) {
            sizeAnim.setFloatValues(noSelectSize, selectSize)
            colorAnim.setIntValues(noSelectColor, selectColor)
        } else {
            sizeAnim.setFloatValues(selectSize, noSelectSize)
            colorAnim.setIntValues(selectColor, noSelectColor)
        }
        sizeAnim.duration = 200
        // Clearing first means each call leaves one update listener per animator and one end
        // listener on sizeAnim, instead of piling up callbacks.
        sizeAnim.removeAllUpdateListeners()
        colorAnim.removeAllUpdateListeners()
        sizeAnim.removeAllListeners()
        sizeAnim.addUpdateListener {
            titleTv.textSize = it.animatedValue as Float
        }
        colorAnim.duration = 200
        colorAnim.addUpdateListener {
            titleTv.setTextColor(it.animatedValue as Int)
        }
        // ArgbEvaluator blends each color channel separately rather than interpolating the packed
        // integer.
        colorAnim.setEvaluator(ArgbEvaluator())
        sizeAnim.start()
        colorAnim.start()
        sizeAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isSelect()) {
                    iconIv.setImageResource(selectIcon)
                } else {
                    iconIv.setImageResource(noSelectIcon)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }
}
