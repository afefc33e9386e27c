package com.bribemex.pethome.mine

import com.bribemex.pethome.home.waitFor
import android.app.Activity
import android.content.Intent
import android.view.View
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.grantPermissions
import com.bribemex.pethome.home.nextStarted
import com.bribemex.pethome.home.smsLogin
import com.bribemex.pethome.home.noPermissionBridge
import com.bribemex.pethome.home.started
import com.bribemex.pethome.module.main.MainActivity
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.SPUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL

/** ARouter keeps the Application of the JVM's first test in its statics: it is pointed at this test's one. */
fun rebindARouter() {
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
}

/** Each test: the backend stand-in, the user allows what the app asks, ARouter serves this test's app. */
fun mineSetUp() {
    Backend.use()
    grantPermissions()
    noPermissionBridge()
    rebindARouter()
}

/** Signs [phone] in through the SMS login screen (a new phone makes a new user); returns the user id. */
fun signInAs(phone: String = "138" + (10000000..99999999).random()): Long {
    smsLogin(phone)
    while (nextStarted() != null) Unit
    return AppUtil.getUser()!!.userId
}

/** The home screen switched to the Mine tab. */
fun mineTab(): MainActivity {
    val main = launch(MainActivity::class.java)
    main.findViewById<View>(R.id.main_radiobutton_mine).performClick()
    waitFor { main.findViewById<View>(R.id.menu) != null }
    return main
}

/** Starts the [type] screen; the clock moves after onCreate and after onStart, where screens show a WaitDialog. */
fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()): T = Robolectric.buildActivity(type, intent).create()
    .also { tick() }.start().also { tick() }.postCreate(null).resume().visible().get()

/** Starts the [type] screen the app asked for. */
fun <T : Activity> opened(type: Class<T>): T = launch(type, started(type))

private fun tick() = ShadowSystemClock.advanceBy(Duration.ofMillis(150))

/** Posts [json] to a backend route as the signed-in user (data other screens would have made). */
fun postAsUser(path: String, json: String): String {
    val c = URL(Backend.url + path.removePrefix("/")).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.setRequestProperty("token", SPUtil.getString("token"))
    c.outputStream.use { it.write(json.toByteArray()) }
    return c.inputStream.bufferedReader().readText()
}

