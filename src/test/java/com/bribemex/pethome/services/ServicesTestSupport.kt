package com.bribemex.pethome.services

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.home.started
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Runs the main looper's tasks until [done] holds, moving the clock 150 ms before each task: WaitDialog.dismiss spins
 * until its clock is 100 ms past show, and Robolectric's clock only moves when the test moves it.
 */
fun await(timeoutMs: Long = 10000, seen: View? = null, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // one task per clock step, so a wait dialog's show and dismiss never fall on the same instant
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        do {
            ShadowSystemClock.advanceBy(Duration.ofMillis(150))
            looper.runOneTask()
        } while (!looper.isIdle && ++tasks < 200)
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting; toast: " + com.bribemex.pethome.latestToast() + (seen?.let { "; shown: " + texts(it) } ?: ""))
        Thread.sleep(20)
    }
}

/** The texts shown under [view], for failure messages. */
fun texts(view: View): String = when {
    view.visibility != View.VISIBLE -> ""
    view is android.widget.TextView -> view.text.toString() + " | "
    view is android.view.ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
    else -> ""
}

/** Starts the [type] screen with [intent]; the clock moves between its creation and its first idle (see [await]). */
fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()): T =
    Robolectric.buildActivity(type, intent).create().also { ShadowSystemClock.advanceBy(Duration.ofMillis(150)) }
        .start().postCreate(null).resume().visible().get()

/** Each test: the app talks to the backend stand-in, the user allows what the app asks, ARouter serves this test's app. */
fun servicesSetUp() {
    com.bribemex.pethome.Backend.use()
    com.bribemex.pethome.grantPermissions()
    com.bribemex.pethome.mine.rebindARouter()
}

/** The row at adapter [position] once the list has it laid out. */
fun RecyclerView.row(position: Int): View {
    await { (adapter?.itemCount ?: 0) > position }
    await {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position) != null
    }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Opens the [type] screen [from] asked for, hands it to [drive], and returns its result to [from] as the system would. */
fun <T : Activity> forResult(from: Activity, type: Class<T>, drive: (T) -> Unit) {
    val request = shadowOf(from).nextStartedActivityForResult
    val intent = request?.intent ?: started(type)
    val screen = launch(type, intent)
    drive(screen)
    await { screen.isFinishing }
    val result = shadowOf(screen)
    // by request code: Robolectric's receiveResult finds the code from the intent, and two picker intents look alike
    if (request != null) shadowOf(from).callOnActivityResult(request.requestCode, result.resultCode, result.resultIntent ?: Intent())
}

/** Picks a breed through the two-level pet picker [from] opened: 猫咪 > 布偶猫. */
fun pickBreed(from: Activity) = forResult(from, com.bribemex.pethome.module.common.pet.PetSelectActivity::class.java) { kinds ->
    kinds.findViewById<RecyclerView>(com.bribemex.pethome.R.id.recyclerView).row(1).performClick()
    forResult(kinds, com.bribemex.pethome.module.common.pet.PetSelectActivity::class.java) { breeds ->
        breeds.findViewById<RecyclerView>(com.bribemex.pethome.R.id.recyclerView).row(2).performClick()
    }
}

/** The view [id] of the bottom sheet showing now. */
fun <T : View> sheetView(id: Int): T {
    await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
    return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id)
}

/** Confirms the wheel sheet showing now (its first row). */
fun confirmSheet() = sheetView<View>(com.bribemex.pethome.R.id.wheel_select).performClick()

/** In the area sheet showing now, picks the first district of the first city (北京市 北京市 东城区). */
fun pickArea() {
    val picker = sheetView<android.view.ViewGroup>(com.bribemex.pethome.R.id.wheel_area)
    (picker.getChildAt(2) as android.widget.NumberPicker).value = 1
    confirmSheet()
}

/** Polls [get] (off the main looper's work) until it gives a value. */
fun <T> waitFor(get: () -> T?): T {
    var v: T? = null
    await { v = get(); v != null }
    return v!!
}

/** Posts [json] to a backend route as the signed-in user. */
fun postAsUser(path: String, json: String): String = com.bribemex.pethome.mine.postAsUser(path, json)

/** Taps the add cell of the media grid [list] of [screen] and picks one photo, as the gallery picker would return it. */
fun pickPhoto(screen: Activity, list: RecyclerView) {
    val count = list.adapter!!.itemCount
    await { list.findViewHolderForAdapterPosition(count - 1) != null }
    com.bribemex.pethome.tap(list.findViewHolderForAdapterPosition(count - 1)!!.itemView)
    val request = shadowOf(screen).nextStartedActivityForResult
    org.junit.Assert.assertEquals("PictureSelectorActivity", request.intent.component?.shortClassName?.substringAfterLast('.'))
    val file = com.bribemex.pethome.home.picture("pet${System.nanoTime()}.png")
    val media = com.luck.picture.lib.entity.LocalMedia(file.path, 1).apply { compressPath = file.path }
    // the picker hands back the whole selection: what the screen showed as picked, and the new one
    val picked = request.intent.getParcelableArrayListExtra<com.luck.picture.lib.entity.LocalMedia>("selected") ?: arrayListOf()
    shadowOf(screen).callOnActivityResult(request.requestCode, Activity.RESULT_OK,
        Intent().putParcelableArrayListExtra("picture_selector_result", ArrayList(picked + media)))
    await { list.adapter!!.itemCount == count + 1 }
}

/** The list's first row that shows [text]. */
fun RecyclerView.rowShowing(text: String): View = (0 until adapter!!.itemCount).asSequence().map { row(it) }.first { shows(it, text) }

/** Whether some shown text under [view] contains [text]. */
fun shows(view: View, text: String): Boolean = when {
    view is RecyclerView && view.adapter != null && view.childCount < view.adapter!!.itemCount -> {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
        (0 until view.childCount).any { shows(view.getChildAt(it), text) }
    }
    view.visibility != View.VISIBLE -> false
    view is android.widget.TextView && view.text.contains(text) -> true
    view is android.view.ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
    else -> false
}

/** The first id (as "id": n) in a backend reply. */
fun firstId(json: String): Long = Regex("\"id\": *(\\d+)").find(json)!!.groupValues[1].toLong()

/** The device's GPS reports a fix in 杭州 (the location service asks the system for one). */
fun provideLocation() {
    val manager = com.bribemex.pethome.MyApplication.instance.getSystemService(android.location.LocationManager::class.java)
    val shadow = shadowOf(manager)
    for (provider in listOf(android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER)) {
        shadow.setProviderEnabled(provider, true)
        shadow.simulateLocation(android.location.Location(provider).apply {
            latitude = 30.2741; longitude = 120.1551; accuracy = 10f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
    }
}

/** The [type] screen the app asked for, or a failure that tells the app's latest toast. */
fun <T : Activity> startedOrToast(type: Class<T>): Intent =
    runCatching { started(type) }.getOrElse { throw AssertionError("${type.simpleName} not started; toast: ${com.bribemex.pethome.latestToast()}") }
