/*
 * Feeds an ExpandableListView from two fixed in-memory lists: letter headers become group rows and
 * the string lists become their children, with both drawn as plain TextViews built in code. The
 * group count comes from the child lists, so with 15 of them only the first 15 headers, "#"
 * through "N", are shown. Positions double as ids, and those ids are declared unstable.
 */
package com.bribemex.pethome.module.mall.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

class BrandNavigationAdapter(private val context: Context) : BaseExpandableListAdapter() {


    val headList = arrayListOf("#","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z")

    private val contentList:ArrayList<List<String>> =
            arrayListOf(arrayListOf("123","456"),
                        arrayListOf("Aban"),
                        arrayListOf("Cc","Cd","Cdd"),
                        arrayListOf("Dc","Dd","Ddd"),
                        arrayListOf("Ec","Ed","Edd"),
                        arrayListOf("Fc","Fd","Fdd"),
                        arrayListOf("Cc","Cd","Cdd"),
                        arrayListOf("Cc","Cd","Cdd"),
                        arrayListOf("Cc","Cd","Cdd"),
                        arrayListOf("Cc","Cd","Cdd"),
                        arrayListOf("Cc","Cd","Cdd"),
                        arrayListOf("Cc","Cd","Cdd"),
                        arrayListOf("Cc","Cd","Cdd"),
                        arrayListOf("Cc","Cd","Cdd"),
                        arrayListOf("Cc","Cd","Cdd"))

    override fun getGroup(groupPosition: Int): Any {
        return headList[groupPosition]
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is assumed to be a TextView this adapter created; only its text is
        // replaced, so it keeps the yellow background it was given at creation.
        if (convertView != null){
            val tv = (convertView as TextView)
            tv.text = headList[groupPosition]
            return tv
        }else{
            val tv = TextView(context)
            tv.setBackgroundColor(Color.YELLOW)
            tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            tv.text = headList[groupPosition]
            return tv
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Positions past the last child list report no children instead of indexing out of range.
        if (groupPosition > contentList.size - 1){
            return 0
        }else{
            return contentList[groupPosition].size
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return contentList[groupPosition][childPosition]
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Child rows get no background color, unlike group rows.
        if (convertView != null){
            val tv = (convertView as TextView)
            tv.text = contentList[groupPosition][childPosition]
            return tv
        }else{
            val tv = TextView(context)
            tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            tv.text = contentList[groupPosition][childPosition]
            return tv
        }
    }

    /**
     * This counts the child lists rather than headList, so it decides how many headers appear.
     */
    override fun getGroupCount(): Int {
        return contentList.size
    }

    /**
     * Child ids are unique only within their group: the first child of every group has id 0.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * The ids are plain positions, so they are declared unstable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
