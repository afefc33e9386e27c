/*
 * Hides the soft keyboard for an activity.
 */
package com.bribemex.pethome.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘工具
 */
object KeyBoardUtils {

    /** 收起 activity 当前焦点处的软键盘 */
    fun hideKeyboard(activity: Activity) {
        // With nothing focused, the decor view still supplies the window token the input manager
        // needs.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
