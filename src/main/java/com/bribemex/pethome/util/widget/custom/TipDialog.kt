/*
 * A two-button confirmation dialog whose four text views are bound once at construction, so
 * callers can set the title and content and hook each button.
 */
package com.bribemex.pethome.util.widget.custom

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.bribemex.pethome.R

class TipDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.AlertDialog_Tip) : Dialog(context,themeResId) {

    lateinit var title: TextView
        private set
    lateinit var content: TextView
        private set
    lateinit var cancel: TextView
        private set
    lateinit var sure: TextView
        private set

    init { init() }

    private fun init(){
        setContentView(R.layout.dialog_tip)
        content = findViewById(R.id.dialogTip_content)
        cancel = findViewById(R.id.dialogTip_cancel)
        sure = findViewById(R.id.dialogTip_sure)
        title = findViewById(R.id.dialogTip_title)
        cancel.setOnClickListener {
            dismiss()
        }
    }

    fun onLeftClick(click: (TipDialog) -> Unit){
        // Replaces the default dismiss listener, so the dialog stays open unless the callback
        // calls dismiss on the TipDialog it receives.
        cancel.setOnClickListener { click(this@TipDialog) }
    }

    fun onRightClick(click: (TipDialog) -> Unit){
        // The right button has no action until this is called.
        sure.setOnClickListener { click(this@TipDialog) }
    }
}
