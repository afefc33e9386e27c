/*
 * Asks a clinic doctor a free question in Robolectric, then has the server answer it. The test
 * finds the clinic near the supplied location, checks its banner and doctor list, and publishes a
 * question from the doctor page. It sets a reply through `Backend.dev` and reads the reply from
 * the doctor's reply list. It ends with a second, free question from the clinic list, which is
 * confirmed only on the server.
 */
package com.bribemex.pethome.services

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.Backend
import com.bribemex.pethome.R
import com.bribemex.pethome.home.signIn
import com.bribemex.pethome.home.started
import com.bribemex.pethome.module.common.blog.BlogInfoActivity
import com.bribemex.pethome.module.hospital.DoctorInfoActivity
import com.bribemex.pethome.module.hospital.HospitalInfoActivity
import com.bribemex.pethome.module.hospital.HospitalListActivity
import com.bribemex.pethome.module.hospital.HospitalPublishActivity
import com.bribemex.pethome.util.widget.list.RefreshRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class HospitalTest {
    @Before
    fun setUp() = servicesSetUp()

    @Test
    fun freeConsultationWithAClinicDoctorGetsAReply() {
        signIn()
        val list = launch(HospitalListActivity::class.java)
        val rv = list.findViewById<RefreshRecyclerView>(R.id.hospital_listRv).recyclerView
        // the list waits for the location service: with its fix or, without one, the default city's point, nearest first
        await(30000) { provideLocation(); (rv.adapter?.itemCount ?: 0) > 1 && shows(rv, "西湖宠物医院") }
        rv.rowShowing("西湖宠物医院").performClick()
        val clinic = launch(HospitalInfoActivity::class.java, started(HospitalInfoActivity::class.java))
        await { clinic.findViewById<TextView>(R.id.hospitalIntroduce_hospitalAddress).text.contains("文三路") }
        val banner = clinic.findViewById<com.youth.banner.Banner>(R.id.hospitalIntroduce_headIv)
        // The banner must be 220 dp tall in pixels, e.g. 220 px at density 1.0 or 660 px at 3.0,
        // and the `ViewPager` that is its first child must hold two pages.
        await { banner.height == (220 * banner.resources.displayMetrics.density).toInt() && (banner.getChildAt(0) as androidx.viewpager.widget.ViewPager).adapter?.count == 2 }
        val doctors = clinic.findViewById<RecyclerView>(R.id.hospitalIntroduce_listRv)
        await { (doctors.adapter?.itemCount ?: 0) > 0 && shows(doctors, "王医生") }
        // The use count must read 在线问诊 followed by one or more digits and 次.
        assertTrue(doctors.row(0).findViewById<TextView>(R.id.itemDoctor_useCount).text.matches(Regex("在线问诊\\d+次")))
        doctors.row(0).performClick()
        val doctor = launch(DoctorInfoActivity::class.java, started(DoctorInfoActivity::class.java))
        await { doctor.findViewById<TextView>(R.id.doctorInfo_hospitalName).text == "西湖宠物医院" }
        doctor.findViewById<View>(R.id.hospital_publish).performClick()

        val ask = launch(HospitalPublishActivity::class.java, started(HospitalPublishActivity::class.java))
        assertEquals("确定发布(免费)", ask.findViewById<TextView>(R.id.tv_publish).text.toString())
        ask.findViewById<View>(R.id.hospitalPublish_kind).performClick(); pickBreed(ask)
        ask.findViewById<EditText>(R.id.publish_contentEt).setText("狗狗这两天不爱吃饭")
        ask.findViewById<View>(R.id.hospitalPublish_city).performClick(); pickArea()
        ask.findViewById<View>(R.id.tv_publish).performClick()
        // `waitFor` keeps asking until the question's text is in the response, and the id is then
        // read from that response.
        val id = firstId(waitFor { postAsUser("find/app/v1/hospital/getMyInterrogation", "{\"pageNo\":1,\"pageSize\":10}").takeIf { it.contains("狗狗这两天不爱吃饭") } })
        // The reply is URL-encoded because it is passed in the query string.
        Backend.dev("__dev/doctor/reply?interrogationId=$id&comment=" + URLEncoder.encode("多喝水，观察一天", "UTF-8"))
        // The doctor page is relaunched with its original intent so its reply list loads again,
        // now with the answered question.
        val again = launch(DoctorInfoActivity::class.java, doctor.intent)
        val asked = again.findViewById<RecyclerView>(R.id.hospitalDoctor_replyRv)
        await { (asked.adapter?.itemCount ?: 0) > 0 && shows(asked, "狗狗这两天不爱吃饭") }
        asked.row(0).performClick()
        val blog = launch(BlogInfoActivity::class.java, started(BlogInfoActivity::class.java))
        await { shows(blog.window.decorView, "多喝水，观察一天") }

        // the clinic list's 免费问诊 asks no doctor in particular
        list.findViewById<View>(R.id.hospital_publish).performClick()
        val free = launch(HospitalPublishActivity::class.java, started(HospitalPublishActivity::class.java))
        free.findViewById<View>(R.id.hospitalPublish_kind).performClick(); pickBreed(free)
        free.findViewById<EditText>(R.id.publish_contentEt).setText("猫咪最近掉毛很多")
        free.findViewById<View>(R.id.hospitalPublish_city).performClick(); pickArea()
        free.findViewById<View>(R.id.tv_publish).performClick()
        // The question from the list has no doctor page to show it, so it is confirmed only
        // through the server list.
        waitFor { postAsUser("find/app/v1/hospital/getMyInterrogation", "{\"pageNo\":1,\"pageSize\":10}").takeIf { it.contains("猫咪最近掉毛很多") } }
    }
}
