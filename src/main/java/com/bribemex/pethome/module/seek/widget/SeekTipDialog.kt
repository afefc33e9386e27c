/*
 * Bottom sheet that shows the static dialog_bottom_seek_tip layout; no views are bound or given
 * click handlers.
 */
package com.bribemex.pethome.module.seek.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.bribemex.pethome.R
import com.bribemex.pethome.util.widget.custom.BaseSheetDialog

class SeekTipDialog : BaseSheetDialog{

    constructor(context: Context):super(context)
    constructor(context: Context,attributeSet :AttributeSet):super(context,attributeSet)

    /**
     * Left empty because the tip layout needs no view wiring.
     */
    override fun onViewCreated(v: View) {
    }

    override fun initContentId(): Int {
        return R.layout.dialog_bottom_seek_tip
    }
}
