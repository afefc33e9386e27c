/*
 * Drives the appraisal service end to end in Robolectric, one screen at a time, each taken from
 * the activity the previous click started. A free request goes to a chosen appraiser, a verdict is
 * set on the server through `Backend.dev`, and the result page is read back. A second request with
 * no appraiser follows from the list screen. The `home` activity and its answered count, read
 * before anything is published, are reused at the end, so the steps must keep their order.
 */
package com.bribemex.pethome.services

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.common.ImageActivity
import com.bribemex.pethome.home.signIn
import com.bribemex.pethome.home.started
import com.bribemex.pethome.module.appraisal.AppraisalActivity
import com.bribemex.pethome.module.appraisal.AppraisalPublishActivity
import com.bribemex.pethome.module.appraisal.AppraisalResultActivity
import com.bribemex.pethome.module.appraisal.AppraiserDetailActivity
import com.bribemex.pethome.module.common.pet.PetSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppraisalTest {
    @Before
    fun setUp() = servicesSetUp()

    /** Picks the first breed of the type sheet's row [kind], once the list shows it as [first] (not its loading row). */
    private fun pickFirstBreed(page: AppraisalPublishActivity, kind: Int, first: String) {
        page.findViewById<View>(R.id.qrb_select_type).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(kind).performClick()
        forResult(page, PetSelectActivity::class.java) { kinds ->
            val breeds = kinds.findViewById<RecyclerView>(R.id.recyclerView)
            await { shows(breeds, first) }
            breeds.row(0).performClick()
        }
    }

    @Test
    fun askAFreeAppraisalAndReadTheVerdict() {
        signIn()
        val home = launch(AppraisalActivity::class.java)
        val appraisers = home.findViewById<RecyclerView>(R.id.gemmologist_listRv)
        // Both conditions are needed: the count text is parsed to an Int on the next line, which
        // throws on an empty string.
        await { (appraisers.adapter?.itemCount ?: 0) >= 3 && home.findViewById<TextView>(R.id.tv_count).text.isNotEmpty() }
        // Baseline for the last check: after one answered request the count must read this value
        // plus one.
        val answered = home.findViewById<TextView>(R.id.tv_count).text.toString().toInt()
        // the completion rate comes as a fraction that the list shows in percent, as the detail does
        val rate = appraisers.row(0).findViewById<TextView>(R.id.tv_percentage_complete).text.toString()
        // The percent sign is stripped before parsing, so "85%" gives 85f; a fraction scaled twice
        // would exceed 100 and fail here.
        assertTrue(rate.removeSuffix("%").toFloat() <= 100f)
        appraisers.row(0).performClick()
        val detail = launch(AppraiserDetailActivity::class.java, started(AppraiserDetailActivity::class.java))
        await { detail.findViewById<TextView>(R.id.tv_name).text == "赵鉴定师" }
        // The detail must show the very same rate text as the list row, followed by " |".
        assertTrue(detail.findViewById<TextView>(R.id.tv_rijun).text.contains("完成率$rate |"))
        detail.findViewById<View>(R.id.qrb_request_appraisal).performClick()

        val publish = launch(AppraisalPublishActivity::class.java, started(AppraisalPublishActivity::class.java))
        assertEquals("发布(免费)", publish.findViewById<TextView>(R.id.tv_publish).text.toString())
        publish.findViewById<View>(R.id.fl_new_need).performClick()
        // `runCatching` turns a failed lookup into false, so the wait simply continues until
        // `ImageActivity` has been started.
        await { runCatching { started(ImageActivity::class.java) }.isSuccess }
        pickFirstBreed(publish, R.id.cl_dog, "金毛")
        assertEquals("金毛", publish.findViewById<TextView>(R.id.qrb_select_type).text.toString())
        publish.findViewById<EditText>(R.id.et_detail).setText("想确认是不是纯种金毛")
        pickPhoto(publish, publish.findViewById(R.id.rv_pics))
        publish.findViewById<View>(R.id.tv_publish).performClick()
        await { publish.isFinishing }

        // Reads the request id from the user's own request list on the server; the verdict below
        // is set for that id.
        val id = firstId(postAsUser("find/app/v1/petAuthenticate/getMyPetAuthenticateList", "{\"pageNo\":1,\"pageSize\":10}"))
        // `result=1` is the case the result page must show as "鉴定为真".
        Backend.dev("__dev/appraisal/verdict?id=$id&result=1&reason=%E8%A1%80%E7%BB%9F%E7%BA%AF%E6%AD%A3")
        // Relaunching with the detail's original intent makes the appraiser's history load again,
        // now with the answered request.
        val again = launch(AppraiserDetailActivity::class.java, detail.intent)
        val history = again.findViewById<RecyclerView>(R.id.rv)
        // At least two rows are required, because row 1 is the one opened next.
        await { (history.adapter?.itemCount ?: 0) > 1 && shows(history, "想确认是不是纯种金毛") }
        history.row(1).performClick()
        val result = launch(AppraisalResultActivity::class.java, started(AppraisalResultActivity::class.java))
        await { result.findViewById<TextView>(R.id.tv_result).text == "鉴定为真" }
        assertEquals("血统纯正", result.findViewById<TextView>(R.id.tv_appraisal_detail).text.toString())

        // 新手鉴定 from the list: no appraiser, free; its cat row lists cat breeds
        home.findViewById<View>(R.id.qrb_publish).performClick()
        val novice = launch(AppraisalPublishActivity::class.java, started(AppraisalPublishActivity::class.java))
        pickFirstBreed(novice, R.id.cl_cat, "英国短毛猫")
        novice.findViewById<EditText>(R.id.et_detail).setText("第一次养猫，看看品种")
        pickPhoto(novice, novice.findViewById(R.id.rv_pics))
        novice.findViewById<View>(R.id.tv_publish).performClick()
        await { novice.isFinishing }
        assertTrue(postAsUser("find/app/v1/petAuthenticate/getMyPetAuthenticateList", "{\"pageNo\":1,\"pageSize\":10}").contains("第一次养猫，看看品种"))
        // 已鉴定 counts the answered request, not the novice one still waiting
        val count = launch(AppraisalActivity::class.java).findViewById<TextView>(R.id.tv_count)
        await { count.text == "${answered + 1}" }
    }
}
