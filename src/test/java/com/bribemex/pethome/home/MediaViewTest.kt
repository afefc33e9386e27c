/*
 * Checks three media viewers: the image page reached by an ARouter route, the full-screen picture
 * viewer opened from a pet-circle post, and the video player opened from a video post. The newest
 * list shows the later post first, so row 1 is the picture post and row 0 the video post.
 */
package com.bribemex.pethome.home

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.common.ImageActivity
import com.bribemex.pethome.grantPermissions
import com.bribemex.pethome.util.video.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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
        // Navigates by the route path /main/image with two string extras; open then builds the
        // ImageActivity that ARouter asked to start.
        ARouter.getInstance().build("/main/image").withString("imageUrl", "http://media.example/a.png")
            .withString("title", "鉴定图片").navigation()
        val page = open(ImageActivity::class.java)
        assertEquals("鉴定图片", page.findViewById<TextView>(R.id.simple_titleTv).text)
        assertEquals("http://media.example/a.png", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun pictureOfAPostFullScreenAndItsVideoPlays() {
        signIn()
        savePost("两张照片", Backend.url + "img/a.png" to 0, Backend.url + "img/b.png" to 0)
        savePost("一段视频", Backend.url + "img/cover.png" to 0, Backend.url + "files/walk.mp4" to 1)
        val list = petCircle(0)
        list.row(1).findViewById<View>(R.id.blog_image2).performClick()
        val viewer = ShadowDialog.getLatestDialog()
        // The viewer is a dialog whose content root holds the pager at child 0 and the counter
        // text at child 1; tapping the second picture opens it on page 1, shown as 2/2.
        val root = viewer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals(1, (root.getChildAt(0) as ViewPager).currentItem)
        assertEquals("2/2", (root.getChildAt(1) as TextView).text)

        list.row(0).findViewById<View>(R.id.blog_image1).performClick()
        val player = open(VideoPlayerActivity::class.java)
        // The player gets the video URL, not the cover picture saved with it.
        assertEquals(Backend.url + "files/walk.mp4", shadowOf(player.findViewById<VideoView>(R.id.videoPlayer_video)).videoPath)
    }
}
