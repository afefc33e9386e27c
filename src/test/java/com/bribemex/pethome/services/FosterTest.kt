/*
 * Books a foster stay in Robolectric. It finds a foster home near the supplied location, checks a
 * class's two prices, and fills in the pet form, first making the photo upload fail once and then
 * succeed. It then picks start and end days in both orders and submits, confirming the order on
 * the server. Calendar days are set through reflection, because `pickDay` calls the calendar's own
 * date listener directly.
 */
package com.bribemex.pethome.services

import android.view.View
import android.widget.CalendarView
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.R
import com.bribemex.pethome.latestToast
import com.bribemex.pethome.home.signIn
import com.bribemex.pethome.home.started
import com.bribemex.pethome.module.foster.FosterActivity
import com.bribemex.pethome.module.foster.FosterIntroActivity
import com.bribemex.pethome.module.foster.FosterOrderActivity
import com.bribemex.pethome.module.foster.FosterOrderInfoActivity
import com.bribemex.pethome.util.widget.list.RefreshRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FosterTest {
    @Before
    fun setUp() = servicesSetUp()

    /** Picks day [day] of this month in the calendar dialog showing now. */
    private fun pickDay(day: Int) {
        val calendar = ShadowDialog.getLatestDialog().findViewById<CalendarView>(R.id.calendar)
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(calendar)
        var type: Class<*>? = delegate.javaClass
        while (type!!.declaredFields.none { it.name == "mOnDateChangeListener" }) type = type.superclass
        val listener = type.getDeclaredField("mOnDateChangeListener").apply { isAccessible = true }.get(delegate) as CalendarView.OnDateChangeListener
        val now = java.util.Calendar.getInstance()
        listener.onSelectedDayChange(calendar, now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), day)
    }

    @Test
    fun browseFosterHomesOpenOneAndBook() {
        signIn()
        val list = launch(FosterActivity::class.java)
        val rv = list.findViewById<RefreshRecyclerView>(R.id.foster_listRv).recyclerView
        // the list waits for the location service: with its fix or, without one, the default city's point, nearest first
        await(30000) { provideLocation(); (rv.adapter?.itemCount ?: 0) > 0 && shows(rv, "汪喵之家寄养中心") }
        // Rows are picked by text rather than by position, because their order depends on
        // distance.
        rv.rowShowing("汪喵之家寄养中心").performClick()
        val intro = launch(FosterIntroActivity::class.java, started(FosterIntroActivity::class.java))
        await { intro.findViewById<TextView>(R.id.fosterIntroduce_hospitalName).text == "汪喵之家寄养中心" }
        val classList = intro.findViewById<RecyclerView>(R.id.fosterIntroduce_listRv)
        await { (classList.adapter?.itemCount ?: 0) > 1 }
        // each class shows its discounted price before its list price
        val small = classList.rowShowing("小型犬(10kg以下)")
        // The discounted price and the list price are joined with one space, e.g. "68.0" and "￥80"
        // become "68.0 ￥80".
        assertEquals("68.0 ￥80", listOf(R.id.tv_true_price, R.id.tv_old_price).joinToString(" ") { small.findViewById<TextView>(it).text })
        intro.findViewById<View>(R.id.fosterIntroduce_orderTv).performClick()

        val order = launch(FosterOrderActivity::class.java, started(FosterOrderActivity::class.java))
        order.findViewById<View>(R.id.iv_order_info).performClick()
        forResult(order, FosterOrderInfoActivity::class.java) { info ->
            pickPhoto(info, info.findViewById(R.id.fosterOrderInfo_imgRv))
            info.findViewById<View>(R.id.fosterOrderInfo_nameRow).findViewById<EditText>(R.id.simpleRow_edit).setText("团子")
            info.findViewById<View>(R.id.fosterOrderInfo_kindRow).performClick(); pickBreed(info)
            info.findViewById<View>(R.id.fosterOrderInfo_ageRow).performClick(); confirmSheet()
            info.findViewById<View>(R.id.fosterOrderInfo_weightRow).findViewById<EditText>(R.id.simpleRow_edit).setText("4.5")
            // the photo is gone when saving: the upload fails and the form is free for another try
            val photos = info.findViewById<RecyclerView>(R.id.fosterOrderInfo_imgRv).adapter as BaseQuickAdapter<*, *>
            // Deleting the compressed file behind the first photo makes the upload fail; its bytes
            // are kept so the same file can be restored.
            val photo = File((photos.data[0] as LocalMedia).compressPath)
            val bytes = photo.readBytes().also { photo.delete() }
            info.findViewById<View>(R.id.fosterOrderInfo_save).performClick()
            await { latestToast() == "保存失败" }
            // After the failure no progress dialog may remain showing, so the form can be saved
            // again.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            photo.writeBytes(bytes)
            // With the file restored, this second save is expected to succeed and return to
            // `order`.
            info.findViewById<View>(R.id.fosterOrderInfo_save).performClick()
        }
        order.findViewById<View>(R.id.tv_select_start_time).performClick(); pickDay(10)
        order.findViewById<View>(R.id.tv_select_end_time).performClick(); pickDay(12)
        val classes = order.findViewById<RadioGroup>(R.id.rg)
        await { classes.childCount > 0 }
        classes.getChildAt(0).performClick()
        // Days are counted inclusively: from the 10th to the 12th gives 12 − 10 + 1 = 3.
        assertEquals("3", order.findViewById<TextView>(R.id.tv_days).text.toString())
        // picked the other way round, later in the day, the same two days still count 3
        order.findViewById<View>(R.id.tv_select_end_time).performClick(); pickDay(12)
        // The 2 ms pause makes the second pick happen at a strictly later moment than the first.
        Thread.sleep(2)
        order.findViewById<View>(R.id.tv_select_start_time).performClick(); pickDay(10)
        assertEquals("3", order.findViewById<TextView>(R.id.tv_days).text.toString())
        order.findViewById<View>(R.id.tv_submit).performClick()
        await { order.isFinishing }
        // The submitted order is confirmed on the server by the pet name given in the info form.
        assertTrue(postAsUser("find/app/v1/petFoster/getMyPetFosterOrderList", "{\"pageNo\":1,\"pageSize\":10}").contains("团子"))
    }
}
