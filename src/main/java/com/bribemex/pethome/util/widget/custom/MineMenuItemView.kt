/*
 * A titled menu block: a header row with an optional right-hand "more" area, above a grid of up to
 * five icon-and-label items, all filled from XML attributes. The two-argument constructor inflates
 * the layout, binds each view, reads the attributes and then applies them. The one-argument
 * constructor only inflates, so the lateinit fields stay unset and reading them throws
 * UninitializedPropertyAccessException.
 */
package com.bribemex.pethome.util.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.bribemex.pethome.R

class MineMenuItemView : GridLayout{

     lateinit var titleTv: TextView
     lateinit var rightTitle: LinearLayout
     lateinit var grid: GridLayout
     lateinit var item1: ImageWithBottomTextView
     lateinit var item2: ImageWithBottomTextView
     lateinit var item3: ImageWithBottomTextView
     lateinit var item4: ImageWithBottomTextView
     lateinit var item5: ImageWithBottomTextView

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init()
        // These lookups run only after init has inflated custom_mine_menu into this view.
        titleTv = rootView.findViewById(R.id.menu_titleTv)
        rightTitle = rootView.findViewById(R.id.menu_titleRight)
        grid = rootView.findViewById(R.id.menu_itemGl)
        item1 = rootView.findViewById(R.id.menu_item_1)
        item2 = rootView.findViewById(R.id.menu_item_2)
        item3 = rootView.findViewById(R.id.menu_item_3)
        item4 = rootView.findViewById(R.id.menu_item_4)
        item5 = rootView.findViewById(R.id.menu_item_5)

        // Attributes left out fall back to these values: showMore false, column count 5, image id
        // 0 and null text.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MineMenuItemView)
        val showMore = a.getBoolean(R.styleable.MineMenuItemView_showMore, false)
        val menuTitle = a.getString(R.styleable.MineMenuItemView_menuTitle)
        val columnCount = a.getInt(R.styleable.MineMenuItemView_columnCount,5)
        val img1 = a.getResourceId(R.styleable.MineMenuItemView_menuItemID1, 0)
        val text1 = a.getString(R.styleable.MineMenuItemView_menuItemText1)
        val img2 = a.getResourceId(R.styleable.MineMenuItemView_menuItemID2, 0)
        val text2 = a.getString(R.styleable.MineMenuItemView_menuItemText2)
        val img3 = a.getResourceId(R.styleable.MineMenuItemView_menuItemID3, 0)
        val text3 = a.getString(R.styleable.MineMenuItemView_menuItemText3)
        val img4 = a.getResourceId(R.styleable.MineMenuItemView_menuItemID4, 0)
        val text4 = a.getString(R.styleable.MineMenuItemView_menuItemText4)
        val img5 = a.getResourceId(R.styleable.MineMenuItemView_menuItemID5, 0)
        val text5 = a.getString(R.styleable.MineMenuItemView_menuItemText5)
        // Recycled once every value is copied out, before any view is touched.
        a.recycle()
        if(showMore){
            rightTitle.visibility = View.VISIBLE
        }else{
            rightTitle.visibility = View.GONE
        }
        titleTv.text = menuTitle
        grid.columnCount = columnCount
        // Only a count of exactly 4 hides the fifth item; a count of 3 or 6 still shows all five.
        if(columnCount == 4){
            item5.visibility = View.GONE
        }else{
            item5.visibility = View.VISIBLE
        }
        // Each item gets its icon and label by position. A missing text attribute sets null, which
        // TextView shows as empty.
        item1.run {
            headImg.setImageResource(img1)
            textTv.text = text1
        }
        item2.run {
            headImg.setImageResource(img2)
            textTv.text = text2
        }
        item3.run {
            headImg.setImageResource(img3)
            textTv.text = text3
        }
        item4.run {
            headImg.setImageResource(img4)
            textTv.text = text4
        }
        item5.run {
            headImg.setImageResource(img5)
            textTv.text = text5
        }
    }

     /**
      * Attaches the inflated layout to this GridLayout itself, so the bound views are its
      * children.
      */
     private fun init(){
        LayoutInflater.from(context).inflate(R.layout.custom_mine_menu, this,true)
    }
}
