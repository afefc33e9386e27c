package com.bribemex.pethome.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.bribemex.pethome.Backend
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.R
import com.bribemex.pethome.module.login.LoginActivity
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Signs a new user in through the SMS login screen; returns the phone. */
fun signIn(): String {
    val phone = "139" + (10000000..99999999).random()
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.codeLogin_inputUser).setText(phone)
    login.findViewById<TextView>(R.id.codeLogin_getCode).performClick()
    waitFor { runCatching { Backend.smsCode(phone) }.isSuccess }
    login.findViewById<EditText>(R.id.codeLogin_inputCode).setText(Backend.smsCode(phone))
    login.findViewById<TextView>(R.id.login_login).performClick()
    waitFor { File(MyApplication.cacheUserDir, "user.cache").exists() }
    nextStarted()
    return phone
}

/** The next activity the app asked to start (or null), taken off the queue. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** The next start the app asked for of the [type] screen; other starts before it (permission screens...) are passed over. */
fun started(type: Class<out Activity>): Intent {
    while (true) {
        val intent = requireNotNull(nextStarted()) { "${type.simpleName} was not started" }
        if (intent.component?.className == type.name) return intent
    }
}

/** Starts the [type] screen the app asked for. */
fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type, started(type)).setup().get()

/** AndPermission's bridge service is declared only in the library's own manifest: under Robolectric it is not bound. */
fun noPermissionBridge() = shadowOf(RuntimeEnvironment.getApplication())
    .declareActionUnbindable(RuntimeEnvironment.getApplication().packageName + ".andpermission.bridge")

/**
 * Like waitUntil, but the clock runs on 150 ms before each idle: frames are drawn, views laid out, and a wait dialog
 * shown before a reply can be dismissed (WaitDialog.dismiss waits until more than 100 ms have passed since show).
 */
fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(150))
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        Thread.sleep(20)
    }
}
