/*
 * Draws three white, semi-transparent sine-wave bands, each filled from its wave line down to the
 * bottom edge. onSizeChanged records the size and starts a background thread that calls
 * postInvalidate about every 16 ms. Each onDraw then advances the shared phase offset and rebuilds
 * all three paths, so the waves drift once per redraw. The thread runs while isStartAnim is true,
 * and onDetachedFromWindow clears it to end the loop.
 */
package com.bribemex.pethome.util.widget.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.bribemex.pethome.util.common.SizeUtil
import kotlin.math.PI
import kotlin.math.sin

class WaveView : View,Runnable{
    lateinit var wavePath:Path
    lateinit var wavePath2:Path
    lateinit var wavePath3:Path
    lateinit var paint:Paint
    private var amplitude:Int=40 //振幅
    private var waveFrequency= 0.0 //频率
    private var offset = 0f //偏移值
    private var isStartAnim = false
    private var mWidth = 0f
    private var mHeight = 0f

    constructor(context: Context):super(context){
        initUtil()
    }
    constructor(context: Context,attrs:AttributeSet):super(context,attrs){
        initUtil()
    }
    private fun initUtil(){
        wavePath = Path()
        wavePath2 = Path()
        wavePath3 = Path()
        paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // Alpha 100 out of 255 lets the three overlapping fills show through each other, so areas
        // covered by more waves look brighter.
        paint.alpha = 100
        paint.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mWidth = w.toFloat()
        mHeight = h.toFloat()
        // startAnim ignores repeat calls, so a later resize only updates the size and does not
        // start another thread.
        startAnim()
    }

    override fun onDraw(canvas: Canvas) {
        wavePath.reset()
        wavePath2.reset()
        wavePath3.reset()
        val centerY = mHeight / 2
        wavePath.moveTo(0f, mHeight)
        wavePath2.moveTo(0f, mHeight)
        wavePath3.moveTo(0f, mHeight)
        offset -= SizeUtil.dp2px(0.01f,context)
        // The second and third waves trail the first by a fixed phase scaled through
        // SizeUtil.dp2px, so the three lines stay apart while moving together.
        val offsetWave1 = offset - SizeUtil.dp2px((PI*2/10).toFloat(),context)
        val offsetWave2 = offset - SizeUtil.dp2px((PI/10).toFloat(),context)
        // Gives 0.4 cycles across the width; for a 1000 px view this is about 0.00251 radians per
        // pixel.
        waveFrequency = PI * 2 / mWidth * 0.4
        (0..mWidth.toInt()).step(20).forEach {
            wavePath.lineTo(it.toFloat(), (centerY + amplitude * sin(waveFrequency * it + offset)).toFloat())
            wavePath2.lineTo(it.toFloat(), (centerY + amplitude * sin(waveFrequency * it + offsetWave1)).toFloat())
            wavePath3.lineTo(it.toFloat(), (centerY + amplitude * sin(waveFrequency * it + offsetWave2)).toFloat())
        }
        wavePath.lineTo(mWidth, mHeight)
        wavePath.lineTo(0f, mHeight)
        wavePath.close()
        wavePath2.lineTo(mWidth, mHeight)
        wavePath2.lineTo(0f, mHeight)
        wavePath2.close()
        wavePath3.lineTo(mWidth, mHeight)
        wavePath3.lineTo(0f, mHeight)
        wavePath3.close()
        canvas.drawPath(wavePath, paint)
        canvas.drawPath(wavePath2, paint)
        canvas.drawPath(wavePath3, paint)
    }

    private fun startAnim() {
        if (isStartAnim) return
        isStartAnim = true
        Thread(this).start()
    }

    override fun run() {
        while (isStartAnim) {
            postInvalidate()
            Thread.sleep(16)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isStartAnim = false
    }

}
