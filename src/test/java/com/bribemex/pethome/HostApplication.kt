package com.bribemex.pethome

import android.os.SystemClock

/**
 * The app under Robolectric, started as MyApplication is, after three things of the host: Robolectric leaves
 * ApplicationInfo.nativeLibraryDir unset, where a device always has one (Fresco's SoLoader reads it); ARouter
 * keeps its state in statics that outlive one test's application, so it is marked uninitialised to start afresh;
 * and Robolectric's clock moves only when told to, where WaitDialog.dismiss() waits for it to move (on a device
 * SystemClock.currentThreadTimeMillis() is the thread's CPU time), so a ticker keeps it moving.
 */
class HostApplication : MyApplication() {
    override fun onCreate() {
        ticker.isAlive
        applicationInfo.nativeLibraryDir = "${applicationInfo.dataDir}/lib"
        listOf("ARouter", "_ARouter").forEach {
            Class.forName("com.alibaba.android.arouter.launcher.$it").getDeclaredField("hasInit")
                .apply { isAccessible = true }.setBoolean(null, false)
        }
        super.onCreate()
    }

    companion object {
        private val ticker = Thread {
            while (true) {
                Thread.sleep(10)
                SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 10)
            }
        }.apply { isDaemon = true; start() }
    }
}
