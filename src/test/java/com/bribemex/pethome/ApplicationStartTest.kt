/*
 * Starts the app under Robolectric and checks that the MyApplication singleton, ARouter and the
 * cache directory are available.
 */
package com.bribemex.pethome

import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Robolectric runner creates the application before the test runs.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    @Test
    fun applicationStarts() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        assertNotNull(MyApplication.instance)
        assertNotNull(ARouter.getInstance())
        assertNotNull(app.cacheDir)
    }
}
