package com.bribemex.pethome.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.EditText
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
import com.luck.picture.lib.entity.LocalMedia
import com.sendtion.xrichtext.RichTextEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File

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
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<MainRadioView>(R.id.main_radiobutton_pets).performClick()
        waitFor { main.findViewById<View>(fab) != null }
        main.findViewById<View>(fab).performClick()
        return if (fab == R.id.petsFab_article) open(ArticlePublishActivity::class.java) else open(PetsPublishActivity::class.java)
    }

    /** A file the user picks in the picture selector, handed back as its result. */
    private fun pick(screen: Activity, requestCode: Int, file: File, mime: Int, cut: Boolean = false) {
        val media = LocalMedia(file.path, mime).apply { if (cut) cutPath = file.path; compressPath = file.path }
        val data = Intent().putParcelableArrayListExtra("picture_selector_result", arrayListOf(media))
        screen.javaClass.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(screen, requestCode, Activity.RESULT_OK, data)
        waitFor { true }
    }

    private fun picture(name: String): File = File(Environment.getExternalStorageDirectory(), name).apply {
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun send(screen: Activity, text: String) {
        screen.findViewById<EditText>(R.id.publish_contentEt).setText(text)
        screen.findViewById<View>(R.id.simple_rightTitleTv).performClick()
    }

    @Test
    fun emptyPostIsRefusedWithAMessage() {
        signIn()
        val screen = fromPetsTab(R.id.petsFab_trends)
        send(screen, "")
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun publishAnArticleAndReadIt() {
        signIn()
        val screen = fromPetsTab(R.id.petsFab_article) as ArticlePublishActivity
        pick(screen, ArticlePublishActivity.REQUEST_CODE_COVER, picture("cover.png"), PictureMimeType.ofImage(), cut = true)
        screen.findViewById<EditText>(R.id.article_inputTitle).setText("新手养猫指南")
        val editor = screen.findViewById<RichTextEditor>(R.id.article_inputContent)
        (editor.getChildAt(0) as android.view.ViewGroup).getChildAt(0).let { (it as EditText).setText("先准备猫砂和猫粮。") }
        screen.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        waitFor { screen.isFinishing }
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast())
    }
}
