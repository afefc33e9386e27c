package com.bribemex.pethome

/**
 * The app under Robolectric, started as MyApplication is, after two things of the host: Robolectric leaves
 * ApplicationInfo.nativeLibraryDir unset, where a device always has one (Fresco's SoLoader reads it), and ARouter
 * keeps its state in statics that outlive one test's application, so it is marked uninitialised to start afresh.
 */
class HostApplication : MyApplication() {
    override fun onCreate() {
        applicationInfo.nativeLibraryDir = "${applicationInfo.dataDir}/lib"
        listOf("ARouter", "_ARouter").forEach {
            Class.forName("com.alibaba.android.arouter.launcher.$it").getDeclaredField("hasInit")
                .apply { isAccessible = true }.setBoolean(null, false)
        }
        super.onCreate()
    }
}
