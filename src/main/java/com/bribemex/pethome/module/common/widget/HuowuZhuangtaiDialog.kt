/*
 * Bottom sheet showing a two-entry wheel picker. Confirming reports the chosen entry's number and
 * label to the registered listener and closes the sheet, while cancel only closes it.
 */
package com.bribemex.pethome.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.bribemex.pethome.R
import com.bribemex.pethome.util.widget.custom.BaseSheetDialog
import com.zyyoona7.wheel.WheelView

class HuowuZhuangtaiDialog : BaseSheetDialog {
    private lateinit var cancel: TextView
    private lateinit var select: TextView
    private var listener : OnSelectListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onViewCreated(v: View) {
        findViews(v)
    }

    fun setSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    private fun findViews(v: View) {
        cancel = v.findViewById(R.id.wheel_cancel)
        select = v.findViewById(R.id.wheel_select)
        val agePicker: WheelView<String> = v.findViewById(R.id.wheel)
        agePicker.setTextSize(18f, true)
        agePicker.setVisibleItems(8)
        // mapOf keeps insertion order, so wheel index 0 shows key 1's label and index 1 shows key
        // 2's.
        val dataList = (mapOf(1 to "未收到货", 2 to "已收到货"))
        val list = ArrayList<String>()
        dataList.forEach{
            list.add(it.value)
        }

        agePicker.setData(list)

        cancel.setOnClickListener {
            dismiss()
        }
        select.setOnClickListener {
            // The wheel index is shifted by one to get the map key, so index 1 gives key 2 and its
            // label. A missing key yields an empty label, and with no listener set the sheet still
            // closes.
            this.listener?.onSelect( agePicker.selectedItemPosition +1,
                dataList.get(agePicker.selectedItemPosition +1 ) ?: "")
            dismiss()
        }

    }


    override fun initContentId(): Int {
        return R.layout.part_wheel_single
    }

    interface OnSelectListener {
        fun onSelect(position : Int,  data: String)
    }
}
