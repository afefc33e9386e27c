/*
 * A LinearLayout subclass with the three standard view constructors. The two that take an
 * AttributeSet call initView, and the context-only constructor does not.
 */
package com.bribemex.pethome.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CartCounter : LinearLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView(){

    }
}
