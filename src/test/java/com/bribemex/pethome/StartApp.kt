/*
 * Builds LoginActivity against Backend and gives it one pass of queued work. It then walks the
 * window's decor view tree, printing every visible text, and draws the same tree into a bitmap
 * that is written as a PNG. NATIVE graphics mode is what lets draw() produce real pixels.
 */
package com.bribemex.pethome

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bribemex.pethome.module.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: the README's start command runs this to launch the app's launcher activity under
 * Robolectric against the backend stand-in, print what the screen shows and save it as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Backend.use()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil { true }
        val decor = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        printTexts(decor)
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/screenshots/start.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${png.absolutePath}")
    }

    private fun printTexts(view: View) {
        // Returning on a hidden view skips its whole subtree, so views inside a GONE or INVISIBLE
        // parent are never printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotBlank() || view.hint?.isNotBlank() == true)) {
            // A blank text falls back to the hint in parentheses: an empty EditText with hint 手机号
            // prints as (手机号).
            println("  [${view.javaClass.simpleName}] ${view.text.ifBlank { "(${view.hint})" }}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
