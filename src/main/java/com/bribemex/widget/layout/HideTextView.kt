/*
 * A collapsible section in which a tappable header, with an optional title, icon and divider, sits
 * above hidden text. init inflates the layout, and a post that runs after the first layout records
 * the collapsed and expanded heights, then hides the text. The attribute constructor fills in the
 * header and the text afterwards. Each tap calls startAnim, which animates the header container's
 * height between those two sizes and flips isShow.
 */
package com.bribemex.widget.layout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bribemex.widget.R

/**
 * @Desc 可隐藏文本框
 */
class HideTextView : LinearLayout {
    private var isShow = false
    private lateinit var topLayout: ViewGroup
    private lateinit var topInner: View
    private lateinit var hideTextTv: TextView

    /**
     * maxHeight is the header plus the text, and minHeight is the header alone; the post in init
     * fills both in.
     */
    private var maxHeight: Int = 0
    private var minHeight: Int = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        // Attributes are read after init because the lookups below need the inflated views. The
        // defaults are a visible divider and no icon, title or text.
        var ta = context.obtainStyledAttributes(attrs, R.styleable.HideTextView)
        var isShowLine = ta.getBoolean(R.styleable.HideTextView_hide_text_view_showLine, true)
        var titleStr = ta.getString(R.styleable.HideTextView_hide_text_View_titleText)
        var icResId = ta.getResourceId(R.styleable.HideTextView_hide_text_View_rightIv, 0)
        var hideStr = ta.getString(R.styleable.HideTextView_hide_text_View_hideText)
        if (!isShowLine) {
            findViewById<View>(R.id.hideView_line).visibility = View.GONE
        }
        if (icResId != 0) {
            var iv = findViewById<ImageView>(R.id.hideView_rightIv)
            iv.setImageResource(icResId)
        }
        if (!titleStr.isNullOrEmpty()) {
            var tv = findViewById<TextView>(R.id.hideView_titleTv)
            tv.text = titleStr
        }
        if (!hideStr.isNullOrEmpty()) {
            hideTextTv.text = hideStr
        }
        ta.recycle()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.custom_hide_text, this, true)
        topLayout = findViewById<ViewGroup>(R.id.hideView_topRl)
        topInner = findViewById<View>(R.id.hideView_topInnerLayout)
        hideTextTv = findViewById<TextView>(R.id.hideView_hideTv)
        topLayout.setOnClickListener {
            startAnim()
        }
        // Posting defers this until layout has run, so measuredHeight holds real values. For
        // example, a header of 48 and text of 120 give a maxHeight of 168 and a minHeight of 48,
        // and the container is then pinned to 48 while collapsed.
        hideTextTv.post {
            if (maxHeight == 0 || minHeight == 0) {
                maxHeight = topInner.measuredHeight + hideTextTv.measuredHeight
                minHeight = topInner.measuredHeight
                hideTextTv.visibility = View.GONE
            }
            if (!isShow) {
                var lp = topLayout.layoutParams
                lp.height = minHeight
                topLayout.layoutParams = lp
            }
        }
    }

    private fun startAnim() {
        var anim = ValueAnimator()
        if (isShow) {
            anim.setIntValues(maxHeight, minHeight)
        } else {
            anim.setIntValues(minHeight, maxHeight)
            // The text is made visible before the container grows so that it shows up while
            // expanding.
            hideTextTv.visibility = View.VISIBLE

        }
        isShow = !isShow
        anim.duration = 100
        anim.interpolator = LinearInterpolator()
        // Each frame writes the animated height into the layout params and reassigns them, which
        // makes the container lay out again.
        anim.addUpdateListener {
            topLayout.layoutParams = topLayout.layoutParams.apply {
                height = (it.animatedValue as Int)

            }
        }
        anim.start()
    }
}
