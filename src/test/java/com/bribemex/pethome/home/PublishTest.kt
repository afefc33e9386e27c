/*
 * Robolectric tests for publishing from the main screen's Pets tab: a picture post, a video post,
 * an empty post, and a rich-text article. fromPetsTab opens the main screen, switches tabs, and
 * taps one of three buttons to start either the plain publish screen or the article editor. Media
 * reaches the screen as picker results through pick. Each success case then reads the newest item
 * of the pet circle's first list. It checks the published text, and checks that each uploaded URL
 * serves the same bytes as the local file.
 */
package com.bribemex.pethome.home

import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.grantPermissions
import com.bribemex.pethome.module.common.article.ArticleContentActivity2
import com.bribemex.pethome.module.common.article.ArticlePublishActivity
import com.bribemex.pethome.module.main.MainActivity
import com.bribemex.pethome.module.main.pets.publish.PetsPublishActivity
import com.bribemex.pethome.util.widget.custom.MainRadioView
import com.luck.picture.lib.config.PictureMimeType
import com.sendtion.xrichtext.RichTextEditor
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PublishTest {
    @Before
    fun setUp() {
        Backend.use()
        grantPermissions()
        noPermissionBridge()
    }

    /** The Pets tab's publish button [fab] opens the publish screen. */
    private fun fromPetsTab(fab: Int): Activity {
        // A new main screen each call, so the Pets tab starts from its first load.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<MainRadioView>(R.id.main_radiobutton_pets).performClick()
        // The publish buttons exist only once the Pets tab has been shown, so the lookup waits for
        // the requested one.
        waitFor { main.findViewById<View>(fab) != null }
        main.findViewById<View>(fab).performClick()
        // Only the article button leads to ArticlePublishActivity; either other button leads to
        // PetsPublishActivity.
        return if (fab == R.id.petsFab_article) open(ArticlePublishActivity::class.java) else open(PetsPublishActivity::class.java)
    }

    /**
     * Shared by both publish screens: the same content field and the same right-title button send
     * the post.
     */
    private fun send(screen: Activity, text: String) {
        screen.findViewById<EditText>(R.id.publish_contentEt).setText(text)
        screen.findViewById<View>(R.id.simple_rightTitleTv).performClick()
    }

    /** The newest post of the pet circle's first list, on a new main screen. */
    @Suppress("UNCHECKED_CAST")
    private fun newestPost() = (petCircle(0).adapter as BaseQuickAdapter<BlogListEntity, *>).data.first()

    @Test
    fun publishAPicturePostAndFindItFirst() {
        signIn()
        val screen = fromPetsTab(R.id.petsFab_trends)
        val pictures = arrayOf(picture("a.png"), picture("b.png"))
        // The two files are returned to the screen as one picker result, in array order.
        pick(screen, 188, PictureMimeType.ofImage(), *pictures)
        send(screen, "两张猫咪照片")
        waitFor { screen.isFinishing }
        val post = newestPost()
        assertEquals("两张猫咪照片", post.contentDes)
        assertEquals(2, post.imageList.size)
        // Index i of the stored image list must serve the bytes of pictures[i], so upload keeps
        // the picking order.
        post.imageList.forEachIndexed { i, url -> assertArrayEquals(pictures[i].readBytes(), URL(url).readBytes()) }
    }

    @Test
    fun publishAVideoPostAndFindItFirst() {
        signIn()
        // 4096 bytes of a repeating 0..255 pattern; the content is only compared byte for byte
        // after upload, never decoded.
        val video = File(Environment.getExternalStorageDirectory(), "walk.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        // The device's decoder: without it the thumbnail is "", its upload is refused and the post is never saved.
        ShadowMediaMetadataRetriever.addFrame(video.path, 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
        val screen = fromPetsTab(R.id.petsFab_mediaTrends)
        pick(screen, 188, PictureMimeType.ofVideo(), video)
        send(screen, "遛狗视频")
        // The screen finishes only after the post is saved, so the newest post can be read next.
        waitFor { screen.isFinishing }
        val post = newestPost()
        assertEquals("遛狗视频", post.contentDes)
        assertArrayEquals(video.readBytes(), URL(post.videoUrl).readBytes())
        // The cover is the 40×30 frame added above, uploaded as an image; only its presence is
        // checked.
        assertTrue(URL(post.videoCoverImage).readBytes().isNotEmpty())
    }

    @Test
    fun emptyPostIsRefusedWithAMessage() {
        signIn()
        val screen = fromPetsTab(R.id.petsFab_trends)
        // An empty text is refused before any request.
        send(screen, "")
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        // The refusal leaves the publish screen open.
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun publishAnArticleAndReadIt() {
        signIn()
        val screen = fromPetsTab(R.id.petsFab_article) as ArticlePublishActivity
        // The cover is picked with cut = true, under the screen's cover request code.
        pick(screen, ArticlePublishActivity.REQUEST_CODE_COVER, PictureMimeType.ofImage(), picture("cover.png"), cut = true)
        // the chosen cover shows, drawn over the 添加封面 label
        val cover = screen.findViewById<ImageView>(R.id.article_cover)
        waitFor { cover.drawable != null }
        // Being the parent's last child is what puts the cover above its siblings: e.g. with three
        // children it must sit at index 2.
        assertEquals((cover.parent as ViewGroup).childCount - 1, (cover.parent as ViewGroup).indexOfChild(cover))
        screen.findViewById<EditText>(R.id.article_inputTitle).setText("新手养猫指南")
        val editor = screen.findViewById<RichTextEditor>(R.id.article_inputContent)
        (editor.getChildAt(0) as android.view.ViewGroup).getChildAt(0).let { (it as EditText).setText("先准备猫砂和猫粮。") }
        val inline = picture("inline.png")
        // A second pick under the content request code puts the image into the editor after the
        // typed paragraph.
        pick(screen, ArticlePublishActivity.REQUEST_CODE_CONTENT, PictureMimeType.ofImage(), inline)
        // The right title submits the article; the screen finishes after the server accepts it.
        screen.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        waitFor { screen.isFinishing }
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast())

        // The newly published article is the first row of the circle's first list.
        petCircle(0).row(0).performClick()
        // peekNextStartedActivity checks the pending start without removing it, so open can still
        // take it.
        waitFor { shadowOf(screen.application).peekNextStartedActivity()?.component?.className == ArticleContentActivity2::class.java.name }
        val article = open(ArticleContentActivity2::class.java)
        waitFor { article.findViewById<TextView>(R.id.article_title).text == "新手养猫指南" }
        // The article body reaches the WebView as HTML through loadDataWithBaseURL.
        val html = shadowOf(article.findViewById<WebView>(R.id.wv)).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("先准备猫砂和猫粮。"))
        // The first src attribute in the HTML is the inline image's URL; its bytes must equal the
        // picked file's.
        assertArrayEquals(inline.readBytes(), URL(Regex("src=\"([^\"]+)\"").find(html)!!.groupValues[1]).readBytes())
    }
}
