/*
 * Three side-by-side NumberPickers show nested lists: the second level is the child list of the
 * first picker's pick, and the third is the child list of both picks. setLinkageData fills the
 * first picker and cascades down. Listeners on the first two pickers repeat the cascade when the
 * user scrolls them, resetting the lower levels to position 0.
 */
package com.bribemex.pethome.util

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.NumberPicker

/**
 * 三级联动选择器：选中第一级后第二级换成它的子列表，选中第二级后第三级换成它的子列表
 */
class OptionsPickerView2<T> : LinearLayout {

    private val pickers = Array(3) { NumberPicker(context) }
    private var data1: List<T?> = emptyList()
    private var data2: List<List<T?>> = emptyList()
    private var data3: List<List<List<T?>>> = emptyList()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    val opt1SelectedPosition: Int
        get() = pickers[0].value
    val opt2SelectedPosition: Int
        get() = pickers[1].value
    val opt3SelectedPosition: Int
        get() = pickers[2].value

    private fun init() {
        orientation = HORIZONTAL
        pickers.forEach {
            it.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // NumberPicker.setValue does not fire this listener, so the resets in showItems do not
        // cascade, and setLinkageData calls linkSecond itself.
        pickers[0].setOnValueChangedListener { _, _, _ -> linkSecond() }
        pickers[1].setOnValueChangedListener { _, _, _ -> linkThird() }
    }

    fun setLinkageData(first: List<T?>, second: List<List<T?>>, third: List<List<List<T?>>>) {
        data1 = first
        data2 = second
        data3 = third
        showItems(pickers[0], data1)
        linkSecond()
    }

    private fun linkSecond() {
        // For first [A, B] and second [[a1, a2], [b1]], picking B shows only b1; an index with no
        // child list shows one blank row.
        showItems(pickers[1], data2.getOrNull(opt1SelectedPosition) ?: emptyList())
        linkThird()
    }

    private fun linkThird() {
        showItems(pickers[2], data3.getOrNull(opt1SelectedPosition)?.getOrNull(opt2SelectedPosition) ?: emptyList())
    }

    /**
     * 空列表显示一个空白项，位置仍为 0；空值显示为空白
     */
    private fun showItems(picker: NumberPicker, items: List<T?>) {
        // Clearing the labels first keeps the old array from clashing with the new range while min
        // and max change.
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = maxOf(items.size - 1, 0)
        picker.displayedValues = if (items.isEmpty()) arrayOf("") else items.map { it?.toString() ?: "" }.toTypedArray()
        picker.value = 0
        picker.wrapSelectorWheel = false
    }

    fun setTextSize(size: Float, isSp: Boolean) {
        val px = if (isSp) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics) else size
        // NumberPicker.setTextSize exists only from Android Q, so earlier versions keep their
        // size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pickers.forEach { it.textSize = px }
        }
    }

    /**
     * 按每行 32dp 设定每一级的高度
     */
    fun setVisibleItems(count: Int) {
        val rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics).toInt()
        // A count of 5 gives each picker a height of 160dp.
        pickers.forEach { it.layoutParams.height = rowHeight * count }
        requestLayout()
    }
}
