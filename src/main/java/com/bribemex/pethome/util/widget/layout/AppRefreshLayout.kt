/*
 * Extends SmartRefreshLayout so that every instance, from either constructor, starts with a
 * full-size PetsHeadView as its first child. resetHead lets callers replace that header with
 * another view.
 */
package com.bribemex.pethome.util.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.SmartRefreshLayout

open class AppRefreshLayout : SmartRefreshLayout {

    private lateinit var headView: PetsHeadView


    constructor(context: Context) : super(context){
        init()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    private fun init(){

        headView= PetsHeadView(context)
          val params=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
           headView.layoutParams = params

        addView(headView,0)
        // kt实现，继承基类，初始化
    }

    /**
     * Removes every child, not only the header, then inserts the given view at index 0 at
     * match-parent size.
     */
    fun resetHead(view:View){
        removeAllViews()
        val params=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = params
        addView(view,0)

    }


}
