/*
 * Checks the home tab's web content: the banner of events, the embedded H5 home page and its
 * JavaScript bridge, the privacy link in the first-run dialog and on the settings screen, and the
 * row of service buttons. Pages are checked through the URL each WebView last loaded.
 */
package com.bribemex.pethome.home

import android.app.AlertDialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.module.main.MainActivity
import com.bribemex.pethome.module.main.mine.setting.SettingActivity
import com.bribemex.pethome.module.me.activity.message.WebViewActivity
import com.bribemex.pethome.util.webview.WebActivity
import com.bribemex.pethome.util.widget.custom.banner.BannerViewPager
import com.bribemex.pethome.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import wendu.webviewjavascriptbridge.WVJBWebView

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @Before
    fun setUp() {
        Backend.use()
        grantPermissions()
        noPermissionBridge()
    }

    /** What the page's script does when it calls the native handler [name] through the bridge. */
    private fun callFromPage(webView: WVJBWebView, name: String, json: String) {
        // Robolectric's WebView shadow keeps each object added with addJavascriptInterface, so the
        // bridge's receiver is fetched by the name WVJBInterface.
        val bridge = shadowOf(webView).getJavascriptInterface("WVJBInterface")
        // Calling its call(name, json, "") by reflection plays the part of the page script, with
        // an empty third argument.
        bridge.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, name, json, "")
        // One idle pass lets the handler's posted work, such as starting a screen, happen before
        // the caller checks.
        waitFor { true }
    }

    @Test
    fun bannerShowsTheEventsAndOpensTheTappedPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The elvis operator binds before >, so a banner not yet inflated counts as 0 children and
        // the wait goes on.
        waitFor { main.findViewById<BannerViewPager>(R.id.homeReco_banner)?.childCount ?: 0 > 0 }
        val banner = main.findViewById<BannerViewPager>(R.id.homeReco_banner)
        assertEquals(2, banner.adapter!!.count)
        // Tapping the first page opens WebActivity on the H5 detail route of event id 1.
        banner.getChildAt(0).performClick()
        val page = open(WebActivity::class.java)
        waitFor { page.findViewById<WebView>(R.id.webview_ext) != null }
        assertEquals("http://h5.example/base/huotiClassify/h5/index.html#/home/action/detail?id=1",
            shadowOf(page.findViewById<WebView>(R.id.webview_ext)).lastLoadedUrl)
        // back stays on the screen while the page has history, and only then closes it
        val web = shadowOf(page.findViewById<WebView>(R.id.webview_ext))
        web.setCanGoBack(true)
        page.onBackPressed()
        assertFalse(page.isFinishing)
        web.setCanGoBack(false)
        page.onBackPressed()
        assertTrue(page.isFinishing)
        // turned, the screen is built again with the same page
        val turned = Robolectric.buildActivity(WebActivity::class.java, page.intent).setup().recreate().get()
        waitFor { turned.findViewById<WebView>(R.id.webview_ext) != null }
        assertEquals("http://h5.example/base/huotiClassify/h5/index.html#/home/action/detail?id=1",
            shadowOf(turned.findViewById<WebView>(R.id.webview_ext)).lastLoadedUrl)
    }

    @Test
    fun homeH5PageOpensRoutesAndClosesThroughTheBridge() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.findViewById<WVJBWebView>(R.id.webview_ext) != null }
        val home = main.findViewById<WVJBWebView>(R.id.webview_ext)
        // The home page and the pages pushed from it load from different hosts: static.example and
        // h5.example.
        assertEquals("http://static.example/base/huotiClassify/h5/index.html#/pages/index/indexH5", shadowOf(home).lastLoadedUrl)

        // A ws_router_push message opens WebActivity on the H5 base with routerUrl after the #:
        // /pages/shop/list gives index.html#/pages/shop/list.
        callFromPage(home, "go", """{"TYPE":"ws_router_push","data":{"routerUrl":"/pages/shop/list"}}""")
        val page = open(WebActivity::class.java)
        waitFor { page.findViewById<WVJBWebView>(R.id.webview_ext) != null }
        val web = page.findViewById<WVJBWebView>(R.id.webview_ext)
        assertEquals("http://h5.example/base/huotiClassify/h5/index.html#/pages/shop/list", shadowOf(web).lastLoadedUrl)

        callFromPage(web, "go", """{"TYPE":"webClose"}""")
        assertTrue(page.isFinishing)
    }

    @Test
    fun privacyLinkOpensThePrivacyPage() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val content = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.content)
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)[0].onClick(content)
        val page = open(WebViewActivity::class.java)
        assertEquals("隐私协议", page.findViewById<TextView>(R.id.simple_titleTv).text)
        assertEquals("https://static.example/base/privacy-protocol.html",
            shadowOf(page.findViewById<WebView>(R.id.webview_xieyi)).lastLoadedUrl)

        // The settings screen's link loads the privacy page from cdn.example, not from the
        // static.example URL the dialog used.
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().findViewById<View>(R.id.gotoXieyi).performClick()
        // peek leaves the start queued so that open can take it off.
        waitFor { shadowOf(page.application).peekNextStartedActivity()?.component?.className == WebViewActivity::class.java.name }
        assertEquals("https://cdn.example/base/privacy-protocol.html",
            shadowOf(open(WebViewActivity::class.java).findViewById<WebView>(R.id.webview_xieyi)).lastLoadedUrl)
    }

    @Test
    fun serviceButtonsOpenTheirScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.findViewById<View>(R.id.homeReco_seek) != null }
        // Adopt and pair both open AdoptPairActivity; only the pair button is checked, for
        // adopt_or_pair = 1, with -1 standing for a missing extra.
        listOf(R.id.homeReco_seek to "SeekActivity", R.id.homeReco_adopt to "AdoptPairActivity", R.id.homeReco_pair to "AdoptPairActivity",
            R.id.homeReco_classroom to "ClassroomActivity", R.id.homeReco_foster to "FosterActivity", R.id.homeReco_appraisal to "AppraisalActivity",
            R.id.homeReco_hospital to "HospitalListActivity", R.id.homeReco_consignment to "ConsignmentActivity").forEach { (button, screen) ->
            main.findViewById<View>(button).performClick()
            // Matching the class-name suffix after a dot accepts the screen whatever its package.
            waitFor { shadowOf(main.application).peekNextStartedActivity()?.component?.className?.endsWith(".$screen") == true }
            // Taking the start off the queue makes the next button's wait see only its own start.
            val intent = nextStarted()!!
            if (button == R.id.homeReco_pair) assertEquals(1, intent.getIntExtra("adopt_or_pair", -1))
        }
    }
}
