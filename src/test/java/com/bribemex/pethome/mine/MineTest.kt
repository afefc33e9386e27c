/*
 * Exercises the Mine tab and the screens it leads to: the header and homepage, nickname and avatar
 * edits, my posts, services and collections, the real-name and merchant entry forms, feedback,
 * wallet, about, settings and logout. Each test signs in a new user with signInAs. Where a list
 * must not be empty, it first seeds server data with postAsUser. It then taps through mineTab and
 * opened, which launches whatever screen the app asked to start. Photo picks are answered by
 * handing the activity a result intent: either a picker result list built by picked, or a content
 * URI served by PhotoProvider.
 */
package com.bribemex.pethome.mine

import com.bribemex.pethome.latestToast
import com.bribemex.pethome.tap
import com.bribemex.pethome.home.waitFor
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.R
import com.bribemex.pethome.home.started
import com.bribemex.pethome.home.open
import com.bribemex.pethome.services.pickPhoto
import com.bribemex.pethome.module.login.LoginActivity
import com.bribemex.pethome.module.main.mine.about.AboutActivity
import com.bribemex.pethome.module.main.mine.business.BusinessEntryActivity
import com.bribemex.pethome.module.main.mine.business.EntryActivity
import com.bribemex.pethome.module.main.mine.business.IdentifyActivity
import com.bribemex.pethome.module.main.mine.collection.MyCollectionActivity
import com.bribemex.pethome.module.main.mine.collection.fragment.MyCollectionArticleFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bribemex.pethome.module.main.mine.feedback.FeedbackActivity
import com.bribemex.pethome.module.main.mine.homepage.HomepageActivity
import com.bribemex.pethome.module.main.mine.live.ApplyForLiveActivity
import com.bribemex.pethome.module.main.mine.publish.MyPublishActivity
import com.bribemex.pethome.module.main.mine.service.MyServiceActivity
import com.bribemex.pethome.module.main.mine.setting.AccountSafeActivity
import com.bribemex.pethome.module.main.mine.setting.EditNicknameActivity
import com.bribemex.pethome.module.main.mine.setting.SettingActivity
import com.bribemex.pethome.module.main.mine.setting.UserInfoActivity
import com.bribemex.pethome.module.main.mine.wallet.MyWalletActivity
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.SPUtil
import com.bribemex.pethome.util.widget.custom.MineMenuItemView
import com.bribemex.pethome.util.widget.list.RefreshRecyclerView
import com.bribemex.pethome.module.common.adapter.FragmentAdapter
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @Before
    fun setUp() = mineSetUp()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The menu view exposes its rows as fields item1, item2 and so on, and the tests click rows
     * through those fields.
     */
    private fun Activity.menu(id: Int) = findViewById<MineMenuItemView>(id)

    /** A small picture file as the picker returns it. */
    private fun picked(vararg names: String) = Intent().putParcelableArrayListExtra("picture_selector_result",
        ArrayList(names.map { n ->
            val f = File(MyApplication.instance.cacheDir, n).apply { writeBytes(ByteArray(64) { it.toByte() }) }
            // The file gets 64 bytes, so it is never empty. The path is used both as the media
            // path and as its compressPath, so whichever field the screen reads names a real file.
            LocalMedia(f.path, 1).apply { compressPath = f.path }
        }))

    @Test
    fun headerShowsTheUserAndOpensTheHomepage() {
        signInAs()
        val main = mineTab()
        assertEquals(AppUtil.getUser()!!.nickName, main.text(R.id.mine_name))
        // Only the 宠＋号 prefix is checked, because the number after it differs for every new user.
        assertTrue(main.text(R.id.mine_num).startsWith("宠＋号"))
        main.findViewById<View>(R.id.ll_user_info).performClick()
        // the homepage shows the avatar and name below its toolbar
        val home = open(HomepageActivity::class.java)
        waitFor { home.text(R.id.homePage_name) == AppUtil.getUser()!!.nickName }
        val bar = home.findViewById<View>(R.id.gradual_returnIv).parent as View
        // top gives a view's y position in the window. The avatar must start at or below the
        // toolbar's bottom edge, so that it is not hidden under the bar.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue(top(home.findViewById(R.id.homePage_head)) >= top(bar) + bar.height)
    }

    /** A new user's own info screen, from settings, once it shows the nickname. */
    private fun userInfo(): UserInfoActivity {
        signInAs()
        // item5 of the first menu opens settings. The info screen counts as ready once its
        // nickname field has been filled from the user data.
        mineTab().menu(R.id.menu).item5.performClick()
        opened(SettingActivity::class.java).findViewById<View>(R.id.fl_user_info).performClick()
        return opened(UserInfoActivity::class.java).also { info -> waitFor { info.text(R.id.user_tv_nickname).isNotEmpty() } }
    }

    @Test
    fun nicknameIsEdited() {
        val info = userInfo()
        (info.findViewById<View>(R.id.user_tv_nickname).parent as View).performClick()
        val edit = opened(EditNicknameActivity::class.java)
        // The surrounding spaces are trimmed on save, since the server copy read back below must
        // hold just 小橘.
        edit.findViewById<EditText>(R.id.edit_nickname).setText("  小橘  ")
        edit.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        waitFor { edit.isFinishing }
        // The raw JSON reply is matched as text, including the space after the colon in the
        // server's formatting.
        assertTrue(postAsUser("/user/app/v1/user/getUser", "{}").contains("\"nickName\": \"小橘\""))
    }

    @Test
    fun avatarIsUploaded() {
        val info = userInfo()
        (info.findViewById<View>(R.id.iv_avatar).parent as View).performClick()
        // Answers the picker the screen just started with an OK result that holds one picked file,
        // without running any picker screen.
        shadowOf(info).receiveResult(shadowOf(info).nextStartedActivity, Activity.RESULT_OK, picked("avatar.png"))
        waitFor { latestToast() == "资料已更新" }
        // After the upload, the user's headPic must hold an http URL rather than a local file
        // path.
        assertTrue(Regex("\"headPic\": \"http[^\"]+\"").containsMatchIn(postAsUser("/user/app/v1/user/getUser", "{}")))
    }

    @Test
    fun myPostsListTheAdoptPost() {
        signInAs()
        // Seeds one adopt post for this user, so the second tab of My Posts holds exactly one row.
        postAsUser("/find/app/v1/adopt/insertAdoptPet", """{"adoptRequire":"按时疫苗","varietiesId":1,"petDetail":"橘猫一只",
            "cityId":"1","adoptPetPic":[{"url":"http://media.example/a.png","type":1}]}""")
        mineTab().menu(R.id.menu_daily_manage).item1.performClick()
        val publish = opened(MyPublishActivity::class.java)
        publish.findViewById<ViewPager>(R.id.vp).currentItem = 1
        // The fragments are not told apart by type, so any fragment whose refresh_rv has exactly
        // one item satisfies the wait.
        waitFor { publish.supportFragmentManager.fragments.any { f -> f.view?.findViewById<RecyclerView>(R.id.refresh_rv)?.adapter?.itemCount == 1 } }
    }

    /** Shows each tab of the screen's pager in turn and waits until its list holds the given rows of data and draws them. */
    private fun Activity.tabsDraw(vararg rows: Pair<Int, Int>) = rows.forEach { (tab, n) ->
        val vp = findViewById<ViewPager>(R.id.vp).apply { currentItem = tab }
        // A tab's prv view is either a plain RecyclerView or a RefreshRecyclerView that wraps one.
        // The check needs the expected data count and at least one drawn child. A fragment with no
        // view yet gives null, which never equals true.
        waitFor { (vp.adapter as FragmentAdapter).getItem(tab).view?.findViewById<View>(R.id.prv)?.let { v ->
            val list = v as? RecyclerView ?: (v as RefreshRecyclerView).recyclerView
            (list.adapter as BaseQuickAdapter<*, *>).data.size == n && list.childCount > 0 } == true }
    }

    @Test
    fun servicesShowTheFourKinds() {
        signInAs()
        postAsUser("/find/app/v1/petAuthenticate/addPetAuthenticate", """{"varietyId":1,"petAuthenticatePic":[{"url":"http://media.example/a.png"}]}""")
        postAsUser("/find/app/v1/hospital/insertInterrogation", """{"condition":"不吃东西","varietiesId":1}""")
        postAsUser("/find/app/v1/checked/insertPetChecked", """{"petName":"豆豆","start":"北京","end":"上海","contactsName":"王五","phone":"13900000000"}""")
        val day = 86400000L
        // Floors the current time to a UTC day boundary and adds two days. For example, 216000000
        // ms (2.5 days) floors to 172800000 and becomes 345600000, with the end one day later at
        // 432000000, so the foster stay lies in the future.
        val start = System.currentTimeMillis() / day * day + 2 * day
        postAsUser("/find/app/v1/petFoster/addOrder", """{"petFosterHospitalClassifyId":1,"startTime":$start,"endTime":${start + day},"petFosterList":[{"petName":"豆豆"}]}""")
        mineTab().menu(R.id.menu_daily_manage).item2.performClick()
        val service = open(MyServiceActivity::class.java)
        val tabs = service.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tl)
        assertEquals(listOf("宠物鉴别", "在线问诊", "宠物托运", "宠物寄养"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // Each of the four seeded services must appear as one drawn row under its own tab.
        service.tabsDraw(0 to 1, 1 to 1, 2 to 1, 3 to 1)
    }

    @Test
    fun collectedArticleIsListed() {
        signInAs()
        // One item is collected for each of three types. The article tab, the shop tab and the
        // goods tab should then each hold one entry.
        postAsUser("/find/app/v1/findCollect/collect", """{"type":"3","id":1}""")
        postAsUser("/find/app/v1/findCollect/collect", """{"type":"1","id":1}""")
        postAsUser("/find/app/v1/findCollect/collect", """{"type":"2","id":11}""")
        mineTab().menu(R.id.menu_daily_manage).item3.performClick()
        val collection = open(MyCollectionActivity::class.java)
        // The article tab is found by its fragment type and passes once its adapter holds exactly
        // one item.
        waitFor { collection.supportFragmentManager.fragments.any { (it as? MyCollectionArticleFragment)?.view
            ?.findViewById<RecyclerView>(R.id.refresh_rv)?.adapter?.let { a -> (a as BaseQuickAdapter<*, *>).data.size == 1 } == true } }
        // the movements tab's six placeholders, the shop and the goods
        collection.tabsDraw(1 to 6, 2 to 1, 3 to 1)
    }

    @Test
    fun realNameNeedsEveryFieldThenSendsThePhotos() {
        // Registers the gallery provider, so the content URIs handed back below resolve to file
        // paths when the screen queries them.
        Robolectric.setupContentProvider(PhotoProvider::class.java, PhotoProvider.AUTHORITY)
        signInAs()
        mineTab().menu(R.id.menu).item2.performClick()
        opened(BusinessEntryActivity::class.java).findViewById<View>(R.id.fl_identify).performClick()
        val identify = opened(IdentifyActivity::class.java)
        identify.findViewById<EditText>(R.id.et_name).setText("张三")
        identify.findViewById<View>(R.id.btn_submit).performClick()
        // Fields are checked one at a time. A name without an ID number is refused for the ID
        // number, and once that is set the front photo is asked for next.
        assertEquals("请填写身份证号", latestToast())
        identify.findViewById<EditText>(R.id.et_id_number).setText("11010119900307001X")
        identify.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请选择身份证正面照", latestToast())
        // Each of the three image slots starts its own pick. The file name includes the slot's id,
        // so the three files differ.
        for (id in listOf(R.id.iv_select_front, R.id.iv_select_back, R.id.iv_select_hold)) {
            identify.findViewById<View>(id).performClick()
            shadowOf(identify).receiveResult(shadowOf(identify).nextStartedActivity, Activity.RESULT_OK,
                Intent().setData(PhotoProvider.uriOf(File(identify.cacheDir, "id$id.png").apply { writeBytes(ByteArray(64)) })))
        }
        identify.findViewById<View>(R.id.btn_submit).performClick()
        waitFor { identify.isFinishing }
        // A complete submission closes the screen and leaves the success toast.
        assertEquals("提交审核成功", latestToast())
    }

    @Test
    fun merchantEntryNeedsEveryFieldThenSendsThePhotos() {
        signInAs()
        mineTab().menu(R.id.menu).item2.performClick()
        val business = opened(BusinessEntryActivity::class.java)
        business.findViewById<View>(R.id.fl_mall_entry).performClick()
        val entry = opened(EntryActivity::class.java)
        assertEquals("商城入驻", entry.text(R.id.simple_titleTv))
        entry.findViewById<EditText>(R.id.et_shop_name).setText("宠物小店")
        entry.findViewById<View>(R.id.tv_submit).performClick()
        // Only the shop name is set, so the first missing field reported is the contact.
        assertEquals("请填写联系人", latestToast())
        fun fill(entry: EntryActivity) {
            entry.findViewById<EditText>(R.id.et_contact_name).setText("李四")
            entry.findViewById<EditText>(R.id.et_contact_phone).setText("13800000000")
            entry.findViewById<View>(R.id.tv_select_area).performClick()
            // The area picker is a dialog built after the click, so the test waits for its
            // wheel_select view before confirming it.
            waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.wheel_select) != null }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.wheel_select).performClick()
            entry.findViewById<EditText>(R.id.et_address_detail).setText("人民路1号")
            // Start and end time each open a dialog that is confirmed at once with its sure
            // button.
            for (id in listOf(R.id.tv_start_time, R.id.tv_end_time)) {
                entry.findViewById<View>(id).performClick()
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure).performClick()
            }
            entry.findViewById<EditText>(R.id.et_introduction).setText("专营猫粮")
        }
        fun photosAndSubmit(entry: EntryActivity) {
            for (id in listOf(R.id.rv_shop_photo, R.id.rv_business_license)) {
                val grid = entry.findViewById<RecyclerView>(id)
                waitFor { grid.childCount > 0 }
                ((grid.getChildAt(grid.childCount - 1) as ViewGroup).getChildAt(0)).performClick()
                shadowOf(entry).receiveResult(shadowOf(entry).nextStartedActivity, Activity.RESULT_OK, picked("p$id.png"))
            }
            entry.findViewById<View>(R.id.tv_submit).performClick()
            waitFor { entry.isFinishing }
            assertEquals("提交审核成功", latestToast())
        }
        fill(entry)
        entry.findViewById<View>(R.id.tv_submit).performClick()
        // With every text field filled but no photos added, the first complaint is the shop
        // photos.
        assertEquals("请选择门店图片", latestToast())
        photosAndSubmit(entry)

        // an appraiser's form has no shop name row: category and variety instead
        business.findViewById<View>(R.id.fl_gemmologist_entry).performClick()
        val appraiser = opened(EntryActivity::class.java)
        assertEquals("鉴定师入驻", appraiser.text(R.id.simple_titleTv))
        fill(appraiser)
        appraiser.findViewById<EditText>(R.id.et_class).setText("犬类")
        appraiser.findViewById<EditText>(R.id.et_varieties).setText("金毛")
        photosAndSubmit(appraiser)
    }

    @Test
    fun feedbackIsSent() {
        signInAs()
        mineTab().menu(R.id.menu).item4.performClick()
        val feedback = open(FeedbackActivity::class.java)
        // Attaches two photos to the feedback grid before the text fields are filled.
        repeat(2) { pickPhoto(feedback, feedback.findViewById(R.id.rv)) }
        feedback.findViewById<EditText>(R.id.name).setText("王五")
        feedback.findViewById<EditText>(R.id.phone).setText("13900000000")
        feedback.findViewById<EditText>(R.id.content).setText("希望增加宠物医院")
        tap(feedback.findViewById(R.id.send))
        waitFor { feedback.isFinishing }
    }

    @Test
    fun walletLiveAboutAndAccountSafetyOpen() {
        signInAs()
        val main = mineTab()
        main.findViewById<View>(R.id.ll_balance).performClick()
        assertEquals("我的钱包", opened(MyWalletActivity::class.java).text(R.id.simple_titleTv))
        // item3 of the first menu must be hidden for a newly signed-up user.
        assertEquals(View.GONE, main.menu(R.id.menu).item3.visibility)
        val live = launch(ApplyForLiveActivity::class.java)
        assertEquals("直播权限申请", live.text(R.id.simple_titleTv))
        main.menu(R.id.menu).item1.performClick()
        val about = opened(AboutActivity::class.java)
        // The version line falls back to 未知 when AppUtil gives null for the version code.
        assertEquals("版本号：${AppUtil.getVersionCode(about) ?: "未知"}", about.text(R.id.about_version))
        main.menu(R.id.menu).item5.performClick()
        opened(SettingActivity::class.java).findViewById<View>(R.id.fl_account_safe).performClick()
        assertEquals("账号安全", opened(AccountSafeActivity::class.java).text(R.id.simple_titleTv))
    }

    @Test
    fun logoutOpensTheLoginScreen() {
        signInAs()
        mineTab().menu(R.id.menu).item5.performClick()
        opened(SettingActivity::class.java).findViewById<View>(R.id.loginOut).performClick()
        // Logout must start the login screen, empty the saved token and delete the cached user
        // file.
        started(LoginActivity::class.java)
        assertEquals("", SPUtil.getString("token"))
        assertFalse(File(MyApplication.cacheUserDir, "user.cache").exists())
    }
}
