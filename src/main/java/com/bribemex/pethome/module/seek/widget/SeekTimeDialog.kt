/*
 * Shows a bottom sheet with a date wheel and reports the chosen date to a registered listener. The
 * base dialog inflates part_wheel_time and then calls onViewCreated, which binds the cancel and
 * select buttons. Select hands the listener the picker's date string and that date converted to
 * epoch milliseconds, then closes the sheet.
 */
package com.bribemex.pethome.module.seek.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.bribemex.pethome.R
import com.bribemex.pethome.util.widget.custom.BaseSheetDialog
import com.zyyoona7.picker.DatePickerView

import java.text.SimpleDateFormat

class SeekTimeDialog :BaseSheetDialog{
    /**
     * Stays null until setSelectListener is called; with no listener, select only closes the
     * sheet.
     */
    private var listener :OnSelectListener ?= null
    private lateinit var cancel: TextView
    private lateinit var select: TextView

    override fun initContentId(): Int {
        return R.layout.part_wheel_time
    }

    constructor(context: Context):super(context)
    constructor(context: Context,attributeSet: AttributeSet):super(context,attributeSet)

    fun setSelectListener(listener: OnSelectListener){
        this.listener = listener
    }


    override fun onViewCreated(v: View) {
        findViews(v)
    }

    /**
     * Runs from onViewCreated, so the lateinit buttons are assigned before any click can reach
     * them.
     */
    private fun findViews(v: View) {
        cancel = v.findViewById(R.id.wheel_cancel)
        select = v.findViewById(R.id.wheel_select)
        val date = v.findViewById<DatePickerView>(R.id.wheel_date)
        date.setTextSize(18f, true)
        date.setVisibleItems(8)
        cancel.setOnClickListener {
            dismiss()
        }
        select.setOnClickListener {
            listener?.run {
                val results = date.selectedDate
                // The string is parsed as yyyy-MM-dd in the device's default time zone, so
                // timeCode is the epoch milliseconds of local midnight on the chosen day.
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val d = sdf.parse(date.selectedDate)
                val time = d.time
                onSelect(results,time)
            }
            // Runs whether or not a listener exists, so select always closes the sheet.
            dismiss()

        }
    }


    interface OnSelectListener {
        fun onSelect(time: String,timeCode :Long)
    }

}
