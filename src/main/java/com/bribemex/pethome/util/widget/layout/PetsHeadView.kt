/*
 * Provides a pull-to-refresh header for SmartRefreshLayout, built from an inflated layout that
 * holds a ball and a claw. The refresh layout drives it through onStateChanged. Entering
 * Refreshing starts a worker thread that rotates the ball by posting to the UI thread.
 * RefreshFinish stops that loop, saves the current constraints in oldSet and animates the claw so
 * its top aligns with the ball's top. Returning to None reapplies oldSet. The other RefreshHeader
 * callbacks are left empty.
 */
package com.bribemex.pethome.util.widget.layout

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.bribemex.pethome.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

open class PetsHeadView : LinearLayout, RefreshHeader, Runnable {
    private lateinit var ball: ImageView
    private lateinit var claw: ImageView
    private lateinit var constraintLayout: ConstraintLayout
    /**
     * Written on the UI thread and read by the rotation thread; volatile makes the false write
     * visible so the loop ends.
     */
    @Volatile
    private var startRotate = false
    /**
     * Holds the constraints captured just before the claw moves, so that the None state can put
     * the claw back.
     */
    private val oldSet = ConstraintSet()
    private var spinnerStyle: SpinnerStyle = SpinnerStyle.Scale

    fun setSpinnerStyle(spinnerStyle: SpinnerStyle) {
        this.spinnerStyle = spinnerStyle
        getSpinnerStyle()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }


    private fun init() {
        LayoutInflater.from(context)
            .inflate(R.layout.refresh_app_main, this, true)
        ball = findViewById(R.id.refresh_ball)
        claw = findViewById(R.id.refresh_claw)
        constraintLayout = findViewById(R.id.refresh_cl)
    }

    override fun getSpinnerStyle(): SpinnerStyle = spinnerStyle

    override fun getView(): View = this

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // SmartRefreshLayout waits this many milliseconds after the refresh finishes before
        // closing the header, and the claw transition plays during that time.
        return 500
    }

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            RefreshState.None -> {
                oldSet.applyTo(constraintLayout)
            }
            RefreshState.Refreshing -> {
                startSpinningBall()
            }
            RefreshState.RefreshFinish -> {
                startRotate = false
                // This has to come before applyTo so the constraint change below animates instead
                // of jumping.
                TransitionManager.beginDelayedTransition(constraintLayout)
                // Captured before newSet is applied, so oldSet keeps the layout from before the
                // finish.
                oldSet.clone(constraintLayout)
                val newSet = ConstraintSet()
                newSet.clone(constraintLayout)

                // Clearing the old top anchor first leaves the claw with only the new link to the
                // ball's top.
                newSet.clear(claw.id, ConstraintSet.TOP)
                newSet.connect(
                    claw.id,
                    ConstraintSet.TOP,
                    ball.id,
                    ConstraintSet.TOP
                )
                newSet.applyTo(constraintLayout)
            }
            else -> {
            }
        }
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    private fun startSpinningBall() {
        startRotate = true
        Thread(this).start()
    }

    override fun run() {
        while (startRotate) {
            // The rotation is changed on the UI thread through post. At 3 degrees per 16 ms, a
            // full turn takes 120 steps, roughly 1.9 s.
            ball.post { ball.rotation = ball.rotation + 3 }
            SystemClock.sleep(16)
        }

    }
}
