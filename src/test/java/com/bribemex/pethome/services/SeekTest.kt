/*
 * Covers the lost-pet reward notice in Robolectric. `publishRewardNoticeThenBrowseItOncePaid`
 * fills the form with photos, breed, age, time, area and reward, and goes to payment. It then
 * marks the notice paid through `Backend.dev`, finds it in the city list and reads the reward from
 * the notice's 申请赏金 page. `publishWithoutLostTimeAsksForIt` publishes without a lost time and
 * expects a toast asking for one.
 */
package com.bribemex.pethome.services

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.home.signIn
import com.bribemex.pethome.home.started
import com.bribemex.pethome.module.common.blog.BlogInfoActivity
import com.bribemex.pethome.module.common.blog.CommonWebViewActivity
import com.bribemex.pethome.module.mall.activity.PaySelectActivity
import com.bribemex.pethome.module.seek.SeekActivity
import com.bribemex.pethome.module.seek.SeekPublishActivity
import com.bribemex.pethome.util.widget.list.RefreshRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SeekTest {
    @Before
    fun setUp() = servicesSetUp()

    @Test
    fun publishRewardNoticeThenBrowseItOncePaid() {
        signIn()
        val seek = launch(SeekActivity::class.java)
        seek.findViewById<View>(R.id.seekList_beginSearch).performClick()
        val publish = launch(SeekPublishActivity::class.java, started(SeekPublishActivity::class.java))
        publish.findViewById<EditText>(R.id.publish_contentEt).setText("北京东城走失一只布偶猫")
        // Adds two photos, one at a time, to the notice's media list.
        repeat(2) { pickPhoto(publish, publish.findViewById(R.id.publish_mediaRv)) }
        publish.findViewById<View>(R.id.seekPublish_kind).performClick()
        pickBreed(publish)
        assertEquals("布偶猫", publish.findViewById<View>(R.id.seekPublish_kind).findViewById<TextView>(R.id.simpleRow_endTv).text.toString())
        publish.findViewById<View>(R.id.seekPublish_age).performClick(); confirmSheet()
        publish.findViewById<View>(R.id.seekPublish_time).performClick(); confirmSheet()
        publish.findViewById<View>(R.id.seekPublish_area).performClick(); pickArea()
        await { true }
        publish.findViewById<View>(R.id.seekPublish_money).performClick(); confirmSheet()
        // Confirming the reward sheet without changing it gives "10.0", the amount the reward page
        // must show at the end.
        assertEquals("10.0", publish.findViewById<View>(R.id.seekPublish_money).findViewById<TextView>(R.id.simpleRow_endTv).text.toString())
        publish.findViewById<View>(R.id.seekPublish_publish).performClick()

        // the reward goes to payment; the payment stand-in leaves it unpaid, so the notice is not listed yet
        val pay = launch(PaySelectActivity::class.java, startedOrToast(PaySelectActivity::class.java))
        pay.findViewById<View>(R.id.bt_queren).performClick()
        // Captures the digits after the first `"id":` in the user's notice list, allowing spaces
        // after the colon; `!!` fails the test if there is no id.
        val mine = Regex("\"id\": *(\\d+)").find(waitFor { postAsUser("find/app/v1/seekPet/getMySeekPet", "{\"pageNo\":1,\"pageSize\":10}").takeIf { it.contains("布偶猫") } })!!
        // The server's answer to the payment must report `"status": 1` before the notice is looked
        // for in the list.
        assertTrue(Backend.dev("__dev/pay?kind=seek&id=${mine.groupValues[1]}").contains("\"status\": 1"))

        // paid: the notice is listed in 北京
        val list = launch(SeekActivity::class.java)
        list.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        // First province, first city, then area row 1, the district the notice is expected to be
        // listed in.
        forResult(list, com.bribemex.pethome.module.common.city.SelectCityActivity::class.java) { city ->
            city.findViewById<RecyclerView>(R.id.selectCity_province).row(0).findViewById<View>(R.id.itemSelect_text).performClick()
            city.findViewById<RecyclerView>(R.id.selectCity_city).row(0).findViewById<View>(R.id.itemSelect_text).performClick()
            city.findViewById<RecyclerView>(R.id.selectCity_area).row(1).findViewById<View>(R.id.itemSelect_text).performClick()
        }
        val rv = list.findViewById<RefreshRecyclerView>(R.id.seekList_listRv).recyclerView
        // Safe calls, because row 0 may be a view without `blog_desTv`.
        await { (rv.adapter?.itemCount ?: 0) > 0 && rv.row(0).findViewById<TextView>(R.id.blog_desTv)?.text?.contains("布偶猫") == true }

        // its menu's 申请赏金 page shows the reward
        rv.row(0).performClick()
        val notice = launch(BlogInfoActivity::class.java, started(BlogInfoActivity::class.java))
        await { notice.findViewById<TextView>(R.id.blogExtra_varietyName)?.text == "布偶猫" }
        notice.findViewById<View>(R.id.simple_rightIv).performClick()
        val actions = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.actionDialog_rv)
        await { actions.childCount > 0 }
        (0 until actions.childCount).map { actions.getChildAt(it) as TextView }.first { it.text == "申请赏金" }.performClick()
        val reward = launch(CommonWebViewActivity::class.java, started(CommonWebViewActivity::class.java))
        // The reward page's HTML, loaded through `loadDataWithBaseURL`, must contain the 10.0
        // reward chosen on the form.
        assertTrue(shadowOf(reward.findViewById<WebView>(R.id.commonWeb_wv)).lastLoadDataWithBaseURL.data.contains("赏金：10.0"))
    }

    @Test
    fun publishWithoutLostTimeAsksForIt() {
        signIn()
        val publish = launch(SeekPublishActivity::class.java)
        publish.findViewById<EditText>(R.id.publish_contentEt).setText("北京东城走失一只布偶猫")
        publish.findViewById<View>(R.id.seekPublish_area).performClick(); pickArea()
        publish.findViewById<View>(R.id.seekPublish_publish).performClick()
        // Only content and area are filled, and the first complaint must be the missing lost time.
        assertEquals("请选择丢失时间", com.bribemex.pethome.latestToast())
    }
}
