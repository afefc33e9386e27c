/*
 * Bottom sheet wheel picker over a list of SeekRewardMoney entries, each shown by its money value.
 * findViews only styles the wheel and wires cancel. setNewData supplies the entries and wires the
 * confirm button, so it must be called after the views exist, and until then confirm does nothing.
 */
package com.bribemex.pethome.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.SeekRewardMoney
import com.bribemex.pethome.util.widget.custom.BaseSheetDialog
import com.zyyoona7.wheel.WheelView

class RewardDialog : BaseSheetDialog {
    private lateinit var cancel: TextView
    private lateinit var select: TextView
    private var listener: OnSelectListener? = null
    private lateinit var picker: WheelView<String>
    lateinit var list :ArrayList<SeekRewardMoney>

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onViewCreated(v: View) {
        findViews(v)
    }

    /**
     * The lambda is wrapped in an OnSelectListener, replacing any earlier one. The confirm handler
     * reads it at click time, so it can be set before or after setNewData.
     */
    fun setSelectListener(onSelect: (selectedDate: SeekRewardMoney) -> Unit) {

        listener = object : OnSelectListener {
            override fun onSelect(selectedDate: SeekRewardMoney) {
                onSelect.invoke(selectedDate)
            }
        }

    }
    private fun findViews(v: View) {
        cancel = v.findViewById<View>(R.id.wheel_cancel) as TextView
        select = v.findViewById<View>(R.id.wheel_select) as TextView
        picker  = v.findViewById<View>(R.id.wheel) as WheelView<String>

        picker.setTextSize(18f, true)
        picker.setVisibleItems(8)


        cancel.setOnClickListener { dismiss() }


    }

    fun setNewData(t:ArrayList<SeekRewardMoney>){

        this.list=t

        // Wheel rows follow t's order, so a wheel position indexes straight into t.
        picker.setData( t.mapTo(ArrayList(t.size)) {
            it.money.toString()
        })

        select.setOnClickListener {
            listener?.onSelect(t[picker.selectedItemPosition] )
            dismiss()
        }

    }
    /**
     * Throws if setNewData has not yet assigned list, since list is lateinit.
     */
    fun getSelectedItem():SeekRewardMoney{
        return list[picker.selectedItemPosition]
    }

    override fun initContentId(): Int {
        return R.layout.part_wheel_single
    }

    interface OnSelectListener {
        fun onSelect(selectedDate: SeekRewardMoney)
    }

}
