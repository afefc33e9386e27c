/*
 * Shows a bottom-sheet dialog with one wheel of ages and reports the picked age as an integer. The
 * values come from the integer resource array wheel_age and are shown as text through
 * AppUtil.age2String. Views and click handlers are bound in onViewCreated via findViews, so cancel
 * and select stay uninitialized until then. Pressing select passes the raw integer to the listener
 * and closes the dialog.
 */
package com.bribemex.pethome.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.bribemex.pethome.R
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.widget.custom.BaseSheetDialog
import com.zyyoona7.wheel.WheelView

class AgeDialog: BaseSheetDialog{
    private lateinit var cancel : TextView
    private lateinit var select : TextView
    private var listener : OnSelectListener? = null

    constructor(context: Context):super(context)
    constructor(context: Context,attrs: AttributeSet?): super(context,attrs)


    override fun initContentId(): Int = R.layout.part_wheel_single

    override fun onViewCreated(v: View) {
        findViews(v)
    }

    fun setSelectListener(listener: OnSelectListener){
        this.listener = listener
    }

    private fun findViews(v: View){
        cancel = v.findViewById(R.id.wheel_cancel)
        select = v.findViewById(R.id.wheel_select)
        val agePicker = v.findViewById<WheelView<String>>(R.id.wheel)
        agePicker.setTextSize(18F,true)
        agePicker.setVisibleItems(8)
        // The integer list is kept beside the mapped display list; the two are one-to-one, so the
        // wheel's selectedItemPosition indexes both.
        val ageList = context.resources.getIntArray(R.array.wheel_age).toMutableList()
        agePicker.setData(ageList.map { AppUtil.age2String(it) })
        cancel.setOnClickListener { dismiss() }
        select.setOnClickListener {
            // With no listener set, select only dismisses the dialog.
            listener?.onSelect(ageList[agePicker.selectedItemPosition])
            dismiss()
        }
    }

    interface OnSelectListener{
        /**
         * selectedDate receives the integer from wheel_age, not the displayed text.
         */
        fun onSelect(selectedDate:Int)
    }
}
