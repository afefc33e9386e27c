package com.bribemex.pethome

import android.Manifest
import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.bribemex.pethome.common.HostAddress
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URL

/** The backend stand-in (stubs/server), started once per JVM; the app is pointed at it through HostAddress. */
object Backend {
    val url: String by lazy {
        val port = System.getProperty("backend.port") ?: start().also { System.setProperty("backend.port", it) }
        "http://127.0.0.1:$port/"
    }

    private fun start(): String {
        val port = ServerSocket(0).use { it.localPort }
        File("target").mkdirs()
        val process = ProcessBuilder("python3", "stubs/server/server.py", "--port", "$port", "--cert", certificate())
            .redirectErrorStream(true).redirectOutput(File("target/backend-$port.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        repeat(100) {
            try {
                Socket("127.0.0.1", port).close(); return "$port"
            } catch (e: Exception) {
                Thread.sleep(100)
            }
        }
        error("backend stand-in did not start")
    }

    /**
     * The hosts the code names (stubs/server/hosts, given to the JVM as jdk.net.hosts.file) are answered by the
     * stand-in on 127.0.0.1:80 and :443, the latter with a certificate made here that this JVM trusts.
     */
    private fun certificate(): String {
        val dir = File("target/stand-in").apply { mkdirs() }
        val pem = File(dir, "stand-in.pem")
        if (!pem.exists()) {
            val names = File("stubs/server/hosts").readLines().mapNotNull { it.split(Regex("\\s+")).getOrNull(1) }
            run("openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "30", "-subj", "/CN=stand-in",
                "-addext", names.joinToString(",", "subjectAltName=") { "DNS:$it" },
                "-keyout", "$dir/key.pem", "-out", "$dir/cert.pem")
            run("keytool", "-importcert", "-noprompt", "-alias", "stand-in", "-file", "$dir/cert.pem",
                "-keystore", "$dir/stand-in.jks", "-storepass", "stand-in")
            pem.writeText(File(dir, "cert.pem").readText() + File(dir, "key.pem").readText())
        }
        return pem.path
    }

    private fun run(vararg command: String) {
        check(ProcessBuilder(*command).redirectErrorStream(true).start().waitFor() == 0) { command.joinToString(" ") }
    }

    fun use() {
        HostAddress.hostAddress = url
    }

    /** A route of the stand-in for what happens outside the app (the SMS sent, a payment notice...). */
    fun dev(path: String): String {
        val c = URL(url + path.removePrefix("/")).openConnection() as HttpURLConnection
        return c.inputStream.bufferedReader().readText()
    }

    fun smsCode(phone: String): String = Regex("\"data\": *\"(\\d+)\"").find(dev("__dev/sms?phone=$phone"))!!.groupValues[1]
}

/** Idles the main looper until [done] holds, while network replies come in on other threads. */
fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        Thread.sleep(20)
    }
}

/** The user allows what MainActivity and LocationUtil ask for at start. */
fun grantPermissions() = shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(
    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

/**
 * Taps the middle of [v] through its window, as a finger does, once it is scrolled into view where it can be: a view
 * drawn over it takes the tap, and one smaller than a fingertip (24 dp) or outside the window can't be hit.
 */
fun tap(v: View) {
    waitUntil { v.isLaidOut }
    v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    val finger = 24 * v.resources.displayMetrics.density
    assertTrue("${v.width}x${v.height} px can't be tapped", v.isShown && v.width >= finger && v.height >= finger)
    assertTrue("below the window", at[1] + v.height / 2 < v.rootView.height)
    val t = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
