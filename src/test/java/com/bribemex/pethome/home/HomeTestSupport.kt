package com.bribemex.pethome.home

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureMimeType
import com.bribemex.pethome.module.main.pets.publish.PetsPublishActivity
import android.os.Environment
import android.graphics.Bitmap
import java.io.File
import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.module.common.blog.BlogListFragment
import com.bribemex.pethome.module.login.LoginActivity
import com.bribemex.pethome.module.main.MainActivity
import com.bribemex.pethome.module.main.pets.PetsFragment
import com.bribemex.pethome.util.widget.custom.MainRadioView
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.bribemex.pethome.mine.postAsUser
import org.json.JSONObject

/** Signs [phone] in through the SMS login screen with the code the stand-in sent, until the app has saved the user. */
fun smsLogin(phone: String): LoginActivity {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.codeLogin_inputUser).setText(phone)
    login.findViewById<TextView>(R.id.codeLogin_getCode).performClick()
    waitFor { runCatching { Backend.smsCode(phone) }.isSuccess }
    login.findViewById<EditText>(R.id.codeLogin_inputCode).setText(Backend.smsCode(phone))
    login.findViewById<TextView>(R.id.login_login).performClick()
    waitFor { AppUtil.getUser()?.phone == phone }
    return login
}

/** Signs a new user in through the SMS login screen; returns the phone. */
fun signIn(): String {
    val phone = "139" + (10000000..99999999).random()
    smsLogin(phone)
    nextStarted()
    return phone
}

/** The next activity the app asked to start (or null), taken off the queue. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** The next start the app asked for of the [type] screen; other starts before it (permission screens...) are passed over. */
fun started(type: Class<out Activity>): Intent {
    while (true) {
        val intent = requireNotNull(nextStarted()) { "${type.simpleName} was not started" }
        if (intent.component?.className == type.name) return intent
    }
}

/** Starts the [type] screen the app asked for. */
fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type, started(type)).setup().get()

/** AndPermission's bridge service is declared only in the library's own manifest: under Robolectric it is not bound. */
fun noPermissionBridge() = shadowOf(RuntimeEnvironment.getApplication())
    .declareActionUnbindable(RuntimeEnvironment.getApplication().packageName + ".andpermission.bridge")

/**
 * Like waitUntil, but the clock runs on 150 ms before each idle: frames are drawn, views laid out, and a wait dialog
 * shown before a reply can be dismissed (WaitDialog.dismiss waits until more than 100 ms have passed since show).
 */
fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(150))
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        Thread.sleep(20)
    }
}

/** The pet-circle tab's list [tab] (0 new, 1 hot, 2 followed) on a new main screen, once it has loaded. */
fun petCircle(tab: Int): RecyclerView {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<MainRadioView>(R.id.main_radiobutton_pets).performClick()
    waitFor { main.supportFragmentManager.fragments.filterIsInstance<PetsFragment>().firstOrNull()?.view
        ?.findViewById<ViewPager>(R.id.tabContent_viewPager)?.adapter != null }
    val pets = main.supportFragmentManager.fragments.filterIsInstance<PetsFragment>().first()
    pets.requireView().findViewById<ViewPager>(R.id.tabContent_viewPager).currentItem = tab
    waitFor { pets.childFragmentManager.fragments.filterIsInstance<BlogListFragment>().size > tab }
    val list = pets.childFragmentManager.fragments.filterIsInstance<BlogListFragment>()
        .first { it.requireArguments().getInt("pets_type") == tab }
    waitFor { list.view?.findViewById<PackRecyclerView>(R.id.blogList_rv)?.noDataView?.parent != null }
    return list.requireView().findViewById(R.id.blogList_rv)
}

/** The row of item [i], scrolled into view. */
fun RecyclerView.row(i: Int): View {
    scrollToPosition(i)
    waitFor { findViewHolderForAdapterPosition(i) != null }
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** A pet-circle post of the signed-in user, saved on the stand-in with the given media ([url, type 0 picture / 1 video]). */
fun savePost(text: String, vararg media: Pair<String, Int>) {
    val pics = media.map { JSONObject().put("url", it.first).put("type", it.second) }
    postAsUser("find/app/v1/petCircle/save", JSONObject().put("detail", text).put("petCirclePic", org.json.JSONArray(pics)).toString())
}

/** The files the user picks in the picture selector, handed back as its result. */
fun pick(screen: Activity, requestCode: Int, mime: Int, vararg files: File, cut: Boolean = false) {
    val media = files.map { LocalMedia(it.path, mime).apply { if (cut) cutPath = it.path; compressPath = it.path } }
    val data = Intent().putParcelableArrayListExtra("picture_selector_result", ArrayList(media))
    screen.javaClass.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
        .apply { isAccessible = true }.invoke(screen, requestCode, Activity.RESULT_OK, data)
    waitFor { true }
}

fun picture(name: String): File = File(Environment.getExternalStorageDirectory(), name).apply {
    parentFile!!.mkdirs()
    outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Publishes a pet-circle post of [text] through the publish screen, with one picture the user picked when [picture]. */
fun publish(text: String, picture: Boolean = false) {
    val page = Robolectric.buildActivity(PetsPublishActivity::class.java, Intent()).setup().get()
    if (picture) pick(page, 188, PictureMimeType.ofImage(), picture("cat.png"))
    page.findViewById<EditText>(R.id.publish_contentEt).setText(text)
    page.findViewById<View>(R.id.simple_rightTitleTv).performClick()
    waitFor { page.isFinishing }
}
