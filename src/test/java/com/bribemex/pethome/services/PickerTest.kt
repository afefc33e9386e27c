/*
 * Exercises the two shared pickers in Robolectric. The three-level city picker is opened from the
 * clinic list, and the two-level pet picker from the consultation form. Each picker runs inside
 * `forResult` and is checked by what its caller shows once the result comes back.
 */
package com.bribemex.pethome.services

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.R
import com.bribemex.pethome.module.common.city.SelectCityActivity
import com.bribemex.pethome.module.common.pet.PetSelectActivity
import com.bribemex.pethome.module.hospital.HospitalListActivity
import com.bribemex.pethome.module.hospital.HospitalPublishActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PickerTest {
    @Before
    fun setUp() = servicesSetUp()

    @Test
    fun pickCityAndBreed() {
        // the clinic list's city button: 浙江省 > 宁波市 > 海曙区
        val hospitals = launch(HospitalListActivity::class.java)
        hospitals.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        forResult(hospitals, SelectCityActivity::class.java) { city ->
            fun pick(list: Int, name: String) {
                val rv = city.findViewById<RecyclerView>(list)
                await { (rv.adapter?.itemCount ?: 0) > 0 }
                val i = (0 until rv.adapter!!.itemCount).first { rv.row(it).findViewById<TextView>(R.id.itemSelect_text).text == name }
                rv.row(i).findViewById<View>(R.id.itemSelect_text).performClick()
            }
            pick(R.id.selectCity_province, "浙江省")
            pick(R.id.selectCity_city, "宁波市")
            pick(R.id.selectCity_area, "海曙区")
        }
        // The city button shows the district without its trailing 区, so 海曙区 appears as 海曙.
        assertEquals("海曙", hospitals.findViewById<TextView>(R.id.simple_rightTitleTv).text.toString())

        // the consultation form's breed row: 猫咪 > 布偶猫
        val publish = launch(HospitalPublishActivity::class.java)
        publish.findViewById<View>(R.id.hospitalPublish_kind).performClick()
        // Two pickers are nested: row 1 of the kind list opens a second `PetSelectActivity`, and
        // row 2 of that list is the breed. Its result passes back through the kind picker to the
        // form.
        forResult(publish, PetSelectActivity::class.java) { kinds ->
            val rv = kinds.findViewById<RecyclerView>(R.id.recyclerView)
            await { (rv.adapter?.itemCount ?: 0) > 1 }
            rv.row(1).performClick()
            forResult(kinds, PetSelectActivity::class.java) { breeds ->
                val list = breeds.findViewById<RecyclerView>(R.id.recyclerView)
                await { (list.adapter?.itemCount ?: 0) > 2 }
                list.row(2).performClick()
            }
        }
        assertEquals("布偶猫", publish.findViewById<View>(R.id.hospitalPublish_kind).findViewById<TextView>(R.id.simpleRow_endTv).text.toString())
    }
}
