/*
 * Lays out the radio group's children left to right and wraps them onto a new row when the next
 * child would not fit in the width left after padding. onMeasure measures every child with its
 * margins, groups the children into rows and stores the rows and their heights in mAllViews and
 * mLineHeight. onLayout then reads those two lists to place each row below the one before it.
 * onLayout therefore depends on a measure pass having run first, and both lists are replaced on
 * every measure.
 */
package com.bribemex.pethome.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup

class FlowRadioGroup : RadioGroup {
    /**
     * Children grouped by row, index-aligned with mLineHeight; rebuilt by each onMeasure call.
     */
    var mAllViews: List<List<View>>? = null
    var mLineHeight: List<Int>? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //父容器传过来的宽度和高度，和对应的测量模式
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)

        // 重置每一行的view集合和行高
        val allViews = ArrayList<List<View>>()
        val allLineHeight = ArrayList<Int>()
        mAllViews = allViews
        mLineHeight = allLineHeight
        var lineViews = ArrayList<View>()

        //------------------------测量每一个child的width、height------------------------------//
        //当前容器的宽度、高度
        var width = 0
        var height = 0
        //每一行的宽度、高度
        var lineWidth = 0
        var lineHeight = 0

        //每一行可用的最大宽度
        val sizeMaxWidth = sizeWidth - paddingLeft - paddingRight

        //单个child的宽度、高度
        //单个child如果没有设置margin时，为child的实际宽度；如果有margin时，需要加上margin值
        var cWidth = 0
        var cHeight = 0

        val cCount = childCount
        for (i in 0 until cCount) {
            val childView = getChildAt(i)

            //获取到当前child的宽度、高度的模式，根据模式得到相应的宽度，为widthMeasureSpec、heightMeasureSpec参数值
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            // The cast holds for children carrying RadioGroup.LayoutParams, which extend
            // LinearLayout.LayoutParams. Both margin pairs are added, so row widths and heights
            // include the margins.
            val lp = childView.layoutParams as LinearLayout.LayoutParams

            cWidth = childView.measuredWidth + lp.leftMargin + lp.rightMargin
            cHeight = childView.measuredHeight + lp.topMargin + lp.bottomMargin

            //换行的判断
            //当前行的宽度 + 子控件的宽度，如果大于该行最大宽度
            if (lineWidth + cWidth > sizeMaxWidth) {
                //则开启新的一行
                //开启新一行时，累计上一行的宽度和高度
                width = Math.max(width, lineWidth)
                // Example: with 300 px available and children 120 px wide including margins, the
                // first two fill 240 px. The third would make 360 > 300, so the finished row is
                // closed and the third child starts a new row with its own width and height.
                height += lineHeight
                allViews.add(lineViews)
                allLineHeight.add(lineHeight)
                lineViews = ArrayList()
                lineWidth = cWidth
                lineHeight = cHeight

            } else {
                //否则，继续在当前行添加子控件
                lineWidth += cWidth
                lineHeight = Math.max(lineHeight, cHeight)
            }
            lineViews.add(childView)
            //如果当前child为最后一个控件，则需要计算当前行的宽度和高度
            if (i == cCount - 1) {
                // The last child closes the open row here. With no children the loop never runs,
                // so both lists stay empty and the measured size is padding only.
                width = Math.max(width, lineWidth)
                height += lineHeight
                allViews.add(lineViews)
                allLineHeight.add(lineHeight)
            }
        }

        //如果子控件的宽度值测量模式为MeasureSpec.AT_MOST时，容器的宽就是当前控件的最大宽度，不会超过临界值
        val realWidth = paddingLeft + paddingRight + width
        // Under AT_MOST the content size plus padding is reported, without clamping to the spec
        // size. Any other mode reports the spec size unchanged.
        val realHeight = paddingTop + paddingBottom + height
        //如果宽度值和高度值测量模式为MeasureSpec.AT_MOST时，使用当前容器的实际宽度和高度
        setMeasuredDimension(
            if (modeWidth == MeasureSpec.AT_MOST) realWidth else sizeWidth,
            if (modeHeight == MeasureSpec.AT_MOST) realHeight else sizeHeight
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        //当容器布局发生变化时，或重绘时都会调用
        //当前容器的top和left值、
        var currT = paddingTop
        var currL = paddingLeft

        //取出相应的成员值
        val viewSize = mAllViews!!.size
        for (i in 0 until viewSize) {
            val lineViews = mAllViews!![i]
            val lineHeight = mLineHeight!![i]

            val linesSize = lineViews.size
            for (j in 0 until linesSize) {
                val childView = lineViews[j]
                //如果child为GONE状态
                if (childView.visibility == View.GONE) {
                    continue
                }
                val mlp = childView.layoutParams as LinearLayout.LayoutParams

                //当前child的left,top，right，bottom
                val cl = currL + mlp.leftMargin
                val ct = currT + mlp.topMargin
                val cr = cl + childView.measuredWidth
                val cb = ct + childView.measuredHeight

                //完成这个child容器的layout摆放
                childView.layout(cl, ct, cr, cb)
                // Advancing by the same margin-inclusive width used in onMeasure keeps placement
                // matched to the row breaks chosen there.
                currL += childView.measuredWidth + mlp.leftMargin + mlp.rightMargin
            }

            //换新行，left值恢复起始位置，top值增加当前最大的高度lineHeight
            currL = paddingLeft
            // Row heights already include the tallest child's vertical margins, so the next row
            // starts below them.
            currT += lineHeight
        }
    }
}
