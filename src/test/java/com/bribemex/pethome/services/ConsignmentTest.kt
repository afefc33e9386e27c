/*
 * Carries one pet shipment order through its states in Robolectric. It publishes the order, edits
 * its contact, adds two quotes through `Backend.dev`, refuses one and accepts the other, checks
 * the order detail and the company's comments, and then cancels the order. The orders screen is
 * held in an activity controller, so `pause().resume()` can stand in for returning to it. After
 * each return the list must show the next status text: waiting for bids, awaiting payment, then
 * cancelled.
 */
package com.bribemex.pethome.services

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.home.signIn
import com.bribemex.pethome.home.started
import com.bribemex.pethome.module.common.city.SelectCityActivity
import com.bribemex.pethome.module.consignment.activity.ConsignmentActivity
import com.bribemex.pethome.module.consignment.activity.ConsignmentCommentActivity
import com.bribemex.pethome.module.consignment.activity.ConsignmentOrderDetailActivity
import com.bribemex.pethome.module.consignment.activity.ConsignmentPublishActivity
import com.bribemex.pethome.module.consignment.activity.ConsignmentQuotationActivity
import com.bribemex.pethome.module.consignment.activity.ConsignmentUpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConsignmentTest {
    @Before
    fun setUp() = servicesSetUp()

    /**
     * Always takes the first province and the first city, then area row `area`, so start (1) and
     * destination (2) end up in different districts of the same city.
     */
    private fun pickDistrict(from: android.app.Activity, area: Int) = forResult(from, SelectCityActivity::class.java) { city ->
        city.findViewById<RecyclerView>(R.id.selectCity_province).row(0).findViewById<View>(R.id.itemSelect_text).performClick()
        city.findViewById<RecyclerView>(R.id.selectCity_city).row(0).findViewById<View>(R.id.itemSelect_text).performClick()
        city.findViewById<RecyclerView>(R.id.selectCity_area).row(area).findViewById<View>(R.id.itemSelect_text).performClick()
    }

    /**
     * Waits for the alert to be showing and then presses its positive button; pressing before it
     * shows would hit an older dialog or none at all.
     */
    private fun confirmAlert() {
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()  // 确定
    }

    @Test
    fun shipAPetThroughQuotesToACancelledOrder() {
        signIn()
        // A controller is built here rather than using `launch`, because its `pause()` and
        // `resume()` are needed later to bring the list back into view.
        val screen = org.robolectric.Robolectric.buildActivity(ConsignmentActivity::class.java).setup()
        val orders = screen.get()
        val rv = orders.findViewById<RecyclerView>(R.id.consignment_listRv)
        orders.findViewById<View>(R.id.consignment_publish).performClick()
        val form = launch(ConsignmentPublishActivity::class.java, started(ConsignmentPublishActivity::class.java))
        form.findViewById<View>(R.id.cl_type).performClick(); pickBreed(form)
        form.findViewById<View>(R.id.cl_start).performClick(); pickDistrict(form, 1)
        form.findViewById<View>(R.id.cl_end).performClick(); pickDistrict(form, 2)
        mapOf(R.id.et_start_detail to "东城区某小区", R.id.et_end_detail to "朝阳区某小区", R.id.et_pet_name to "团子", R.id.et_pet_count to "1",
            R.id.et_weight to "4", R.id.et_contact_name to "张三", R.id.et_phone to "13800000000").forEach { (id, v) -> form.findViewById<EditText>(id).setText(v) }
        // The agreement box is ticked before publishing, along with the filled form fields.
        form.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        form.findViewById<View>(R.id.tv_publish).performClick()
        await { form.isFinishing }

        screen.pause().resume()  // back on the list
        await(seen = orders.window.decorView) { (rv.adapter?.itemCount ?: 0) > 0 && shows(rv, "正等待出价") }
        rv.row(0).findViewById<View>(R.id.fl_order_update).performClick()
        val edit = launch(ConsignmentUpdateActivity::class.java, started(ConsignmentUpdateActivity::class.java))
        // Edits only after the stored contact has loaded, so the loaded value cannot overwrite the
        // new one.
        await { edit.findViewById<EditText>(R.id.et_contact_name).text.toString() == "张三" }
        edit.findViewById<EditText>(R.id.et_contact_name).setText("李四")
        edit.findViewById<View>(R.id.tv_publish).performClick()
        await { edit.isFinishing }

        // The order's id comes from the user's own order list on the server.
        val id = firstId(postAsUser("find/app/v1/checked/myPetChecked", "{\"pageNo\":1}"))
        // Two quotes from companies 1 and 2, at 300 and 260, so the refuse and the accept below
        // each have a row to act on.
        Backend.dev("__dev/consignment/quote?petCheckedId=$id&checkedCompanyId=1&price=300")
        Backend.dev("__dev/consignment/quote?petCheckedId=$id&checkedCompanyId=2&price=260")
        rv.row(0).findViewById<View>(R.id.fl_order_bid).performClick()
        forResult(orders, ConsignmentQuotationActivity::class.java) { quotes ->
            val list = quotes.findViewById<RecyclerView>(R.id.rv)
            // Waits on the adapter's data size rather than its item count, and requires exactly
            // two quotes.
            await(seen = quotes.window.decorView) { ((list.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) == 2 }
            list.row(1).findViewById<View>(R.id.btn_refuse).performClick()
            // Refusing must drop the list to one quote before row 0, the only one left, is
            // accepted.
            await { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
            list.row(0).findViewById<View>(R.id.btn_accept).performClick()
        }
        screen.pause().resume()  // back on the list
        // Once a quote is accepted, the order must be listed as awaiting payment.
        await { shows(rv, "待支付订单") }

        rv.row(0).performClick()
        val detail = launch(ConsignmentOrderDetailActivity::class.java, started(ConsignmentOrderDetailActivity::class.java))
        await { detail.findViewById<TextView>(R.id.tv_order_status).text == "待支付订单" }
        // The sender shown must be the edited contact, which proves the update reached the server.
        assertEquals("李四", detail.findViewById<TextView>(R.id.tv_sender).text.toString())
        assertTrue(shows(detail.window.decorView, "萌宠速递"))
        // the accepted company's newest comment, and all of its comments from 查看全部
        assertEquals("司机很有耐心。", detail.findViewById<TextView>(R.id.tv_comment).text.toString())
        detail.findViewById<View>(R.id.tv_all_comment).performClick()
        val comments = launch(ConsignmentCommentActivity::class.java, started(ConsignmentCommentActivity::class.java))
        await { shows(comments.findViewById(R.id.rv), "司机很有耐心。") }
        // The comment time must begin with a date in yyyy-MM-dd form followed by a space.
        assertTrue(comments.findViewById<RecyclerView>(R.id.rv).row(0).findViewById<TextView>(R.id.user_tv_time).text.matches(Regex("\\d{4}-\\d\\d-\\d\\d .*")))

        detail.findViewById<View>(R.id.btn_cancel).performClick()
        confirmAlert()
        // After the cancel is confirmed, the detail screen must close by itself.
        await { detail.isFinishing }
        screen.pause().resume()  // back on the list
        await { shows(rv, "已取消订单") }
    }
}
