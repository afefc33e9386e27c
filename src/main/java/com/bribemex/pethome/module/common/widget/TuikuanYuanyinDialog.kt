/*
 * Bottom sheet offering a fixed seven-entry wheel of text choices. Confirming passes the selected
 * text to the listener and closes the sheet, while cancel only closes it.
 */
package com.bribemex.pethome.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.bribemex.pethome.R
import com.bribemex.pethome.util.widget.custom.BaseSheetDialog
import com.zyyoona7.wheel.WheelView

class TuikuanYuanyinDialog : BaseSheetDialog {
    private lateinit var cancel: TextView
    private lateinit var select: TextView
    private var listener : OnSelectListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onViewCreated(v: View) {
        findViews(v)
    }

    /**
     * The listener is read at click time, so it may be set any time before confirm is tapped.
     */
    fun setSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    private fun findViews(v: View) {
        cancel = v.findViewById(R.id.wheel_cancel)
        select = v.findViewById(R.id.wheel_select)
        val agePicker: WheelView<String> = v.findViewById(R.id.wheel)
        agePicker.setTextSize(18f, true)
        agePicker.setVisibleItems(8)
        // The wheel shows this list in order, so on confirm the wheel's selected position indexes
        // it directly.
        val liyouList : ArrayList<String> =
            arrayListOf(
                "七天无理由",
                "不喜欢/不想要了",
                "空包裹",
                "快递/物流一直未送到",
                "快递/物流无跟踪记录",
                "货物破损已拒签",
                "其他"
            )

        agePicker.setData(liyouList)

        cancel.setOnClickListener {
            dismiss()
        }
        select.setOnClickListener {
            // Only the text is reported, not its position. A null listener skips the callback, but
            // the sheet still closes.
            this.listener?.onSelect( liyouList[agePicker.selectedItemPosition])
            dismiss()
        }

    }


    override fun initContentId(): Int {
        return R.layout.part_wheel_single
    }

    interface OnSelectListener {
        fun onSelect(  data: String)
    }
}
