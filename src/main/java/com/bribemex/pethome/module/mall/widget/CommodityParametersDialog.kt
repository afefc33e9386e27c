/*
 * A bottom sheet that shows the commodity parameters layout. It clears the sheet container's
 * background so the layout's own shape and colour show through.
 */
package com.bribemex.pethome.module.mall.widget

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bribemex.pethome.R

class CommodityParametersDialog(context: Context) : BottomSheetDialog(context) {
    init {
        setContentView(R.layout.dialog_commodity_parameters)
        delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
    }
}
