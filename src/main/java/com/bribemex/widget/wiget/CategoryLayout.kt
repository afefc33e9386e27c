/*
 * A horizontal row that adds centred CategoryView items of equal width, in the order added.
 */
package com.bribemex.widget.wiget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * 筛选栏：横向等分排列的 CategoryView，点击时由 CategoryView 自己在兄弟之间切换选中
 */
class CategoryLayout : LinearLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 追加一个标题为 text 的筛选项，按添加顺序排在最后
     */
    fun addElement(text: String): CategoryView {
        val categoryView = CategoryView(context)
        categoryView.gravity = Gravity.CENTER
        categoryView.setText(text)
        // A zero width with weight 1 splits the row evenly. Four items each get a quarter of the
        // width.
        addView(categoryView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        return categoryView
    }
}
