package com.bribemex.pethome.home

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.common.ImageActivity
import com.bribemex.pethome.grantPermissions
import com.bribemex.pethome.module.common.blog.BlogInfoActivity
import com.bribemex.pethome.util.common.SPUtil
import com.bribemex.pethome.util.video.VideoPlayerActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MediaViewTest {
    @Before
    fun setUp() {
        Backend.use()
        grantPermissions()
        noPermissionBridge()
    }

    @Test
    fun imagePageShowsThePictureUrl() {
        ARouter.getInstance().build("/main/image").withString("imageUrl", "http://media.example/a.png")
            .withString("title", "鉴定图片").navigation()
        val page = open(ImageActivity::class.java)
        assertEquals("鉴定图片", page.findViewById<TextView>(R.id.simple_titleTv).text)
        assertEquals("http://media.example/a.png", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
