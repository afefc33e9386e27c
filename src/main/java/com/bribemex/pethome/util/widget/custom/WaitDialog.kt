/*
 * A progress dialog that stays visible for a minimum time: show records when it appeared, and
 * dismiss waits out the rest before closing.
 */
package com.bribemex.pethome.util.widget.custom

import android.app.Dialog
import android.content.Context
import android.os.SystemClock
import android.widget.TextView

import com.bribemex.pethome.R

class WaitDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.AlertDialog_WaitProgress) : Dialog(context, themeResId) {

    var textView: TextView? = null
        private set

    private var startTime = 0L

    private var leastTime = 100L

    init {
        init()
    }

    private fun init(){
        setContentView(R.layout.dialog_progress)
        textView = findViewById(R.id.progress_content)
    }

    override fun show() {
        super.show()
        // Taken after super.show. If dismiss runs without a prior show, startTime is 0 and the
        // wait ends at once.
        startTime = SystemClock.uptimeMillis()
    }

    /**
     * Blocks the calling thread, yielding, until more than leastTime has passed since show,
     * measured with uptimeMillis.
     */
    override fun dismiss() {
        var currentTime = SystemClock.uptimeMillis()
        // Example: shown at 1000 ms and dismissed at 1040, the loop spins until uptime reaches
        // 1101.
        while (currentTime - startTime <= leastTime){
            Thread.yield()
            currentTime = SystemClock.uptimeMillis()
        }
        super.dismiss()
    }
}
