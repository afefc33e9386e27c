/*
 * A layout for a post's images that tells each added child implementing IShowImage to display its
 * image as soon as it is added.
 */
package com.bribemex.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bribemex.widget.ablity.IShowImage

/**
 * @Desc 动态中的图片布局
 */
class BlogImageContentLayout : LinearLayout {
    companion object {
        const val TYPE_PHOTO = 0
        const val TYPE_VEDIO = 1
    }

    var imageMargin: Int =0

    var type = TYPE_PHOTO
    /**
     * Values are capped at 3, so setting 5 stores 3. Setting 0 hides the layout.
     */
    var count :Int =1
    set(value) {
        field=value
        if(field>3)field=3
        if(field==0) visibility=View.GONE
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is IShowImage) {
            child.disPlayImage()
        }
    }
}
