/*
 * Extends the app bar's scroll behavior so that a new touch stops any fling still moving the
 * header. On each ACTION_DOWN, the intercept hook reads a private scroller field by reflection and
 * aborts it. It then hands the event to the normal handling.
 */
package com.bribemex.widget.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.OverScroller

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

class FixBehavior : AppBarLayout.Behavior {

    private var mScroller: OverScroller? = null

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {

        // Stop any running fling of the header scroller as soon as a new touch starts
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val superSuperField = getSuperSuperField(this, "scroller")
            if (superSuperField != null && superSuperField is OverScroller) {
                superSuperField.abortAnimation()
            }
        }

        // Delegating after the abort keeps the normal drag and intercept handling.
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    /**
     * Looks up fieldName three superclass levels above the runtime class of target. Any failure,
     * such as a missing superclass or field, is printed and returns null, so the caller skips the
     * abort.
     */
    private fun getSuperSuperField(target: Any, fieldName: String): Any? {
        var result: Any? = null
        try {
            val declaredField = target.javaClass.superclass!!.superclass!!.superclass!!.getDeclaredField(fieldName)
            declaredField.isAccessible = true
            result = declaredField.get(target)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }
}
