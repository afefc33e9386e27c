/*
 * Shows a bottom-sheet picker with three linked wheels: province, city and area. The caller
 * supplies nested ThreeRegionBean lists through setLinkData, and only their names go into
 * OptionsPickerView2. On select, the listener gets the three chosen names joined together plus the
 * chosen area bean. setLinkData reads areaPicker and select, so it must run after onViewCreated.
 * isInitData makes only the first call load data.
 */
package com.bribemex.pethome.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.util.OptionsPickerView2
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.custom.BaseSheetDialog

class AreaDialog: BaseSheetDialog{
    private lateinit var cancel : TextView
    private lateinit var select : TextView
    private lateinit var areaPicker : OptionsPickerView2<String>
    private var listener : OnSelectListener? = null
    /**
     * Once true, later setLinkData calls ignore their lists; setting it back to false lets the
     * next call load again.
     */
    var isInitData = false

    constructor(context: Context): super(context)
    constructor(context: Context,attrs: AttributeSet?): super(context,attrs)


    override fun initContentId(): Int = R.layout.part_wheel_area

    override fun onViewCreated(v: View) {
        findViews(v)
    }

    fun setSelectListener(listener: OnSelectListener){
        this.listener = listener
    }

    private fun findViews(v: View){
        cancel = v.findViewById(R.id.wheel_cancel)
        select = v.findViewById(R.id.wheel_select)
        areaPicker = v.findViewById(R.id.wheel_area)
        areaPicker.setVisibleItems(8)
        areaPicker.setTextSize(18F,true)
        cancel.setOnClickListener { dismiss() }
    }

    /**
     * The lists must be parallel: cList[i] holds the cities of pList[i], and aList[i][j] the areas
     * of cList[i][j]. For example, positions 1, 0 and 2 give pList[1].name + cList[1][0].name +
     * aList[1][0][2].name. The method returns this so calls can be chained.
     */
    fun setLinkData(pList:ArrayList<ThreeRegionBean>,cList:ArrayList<ArrayList<ThreeRegionBean>>,aList:ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>):AreaDialog{
        if (!isInitData) {
            areaPicker.setLinkageData(pList.map { it.name},cList.map { it.map { x->x.name } },aList.map { it.map { p->p.map { q->q.name } } })
            // The select handler is bound here, not in findViews, because it needs these lists.
            select.setOnClickListener {
                // If a selected position has no entry at some level, such as a city with no areas,
                // indexing throws, a toast is shown instead of calling the listener, and the
                // dialog is closed anyway.
                try {
                    listener?.onSelect(pList[areaPicker.opt1SelectedPosition].name + cList[areaPicker.opt1SelectedPosition][areaPicker.opt2SelectedPosition].name + aList[areaPicker.opt1SelectedPosition][areaPicker.opt2SelectedPosition][areaPicker.opt3SelectedPosition].name,
                            aList[areaPicker.opt1SelectedPosition][areaPicker.opt2SelectedPosition][areaPicker.opt3SelectedPosition])
                }catch (e:Exception){
                    toast("数据不全, 请重新选择")
                }

                dismiss()
            }
            isInitData = true
        }
        return this
    }


    interface OnSelectListener{
        /**
         * selectedDate carries the joined province, city and area names; city is the area-level
         * bean.
         */
        fun onSelect(selectedDate:String,city:ThreeRegionBean)
    }
}
