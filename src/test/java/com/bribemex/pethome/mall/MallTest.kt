/*
 * Robolectric tests of the mall flows: the mall home, the category menu and search, the goods page
 * and cart, and buying and cancelling an order. They also cover receipt, rating and deleting
 * orders, address management, and after-sales requests. setUp signs in a new random phone number
 * for every test and stores its token, so lists and counts start empty for that user. api prepares
 * server data directly as that user, while paidOrder and shippedOrder add Backend.dev steps the
 * app never takes. Screens started by the app are taken one at a time with next or nextForResult
 * and built with follow; that call consumes the start, so each test must follow starts in the
 * order they happen.
 */
package com.bribemex.pethome.mall

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bribemex.pethome.Backend
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.R
import com.bribemex.pethome.waitUntil
import com.bribemex.pethome.bean.netbean.CommodityListBean
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.module.main.mine.order.AftermarketActivity
import com.bribemex.pethome.module.main.mine.order.AllOrderActivity
import com.bribemex.pethome.module.main.mine.order.fragment.OrderListFragment
import com.bribemex.pethome.module.main.mine.setting.MyAddressActivity
import com.bribemex.pethome.module.main.mine.shopingcart.ShoppingCartActivity
import com.bribemex.pethome.module.mall.activity.MallCommentActivity
import com.bribemex.pethome.module.mall.activity.commodity.MallCommodityActivity
import com.bribemex.pethome.module.mall.activity.menu.MallMenuActivity
import com.bribemex.pethome.module.mall.activity.search.MallSearchActivity
import com.bribemex.pethome.module.mall.custom.CounterView
import com.bribemex.pethome.services.pickPhoto
import com.bribemex.pethome.util.common.SPUtil
import com.bribemex.pethome.util.widget.list.RefreshRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.bribemex.pethome.latestToast
import com.bribemex.pethome.mine.postAsUser
import com.bribemex.pethome.mine.rebindARouter
import com.bribemex.pethome.home.noPermissionBridge
import com.bribemex.pethome.grantPermissions
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import com.bribemex.pethome.module.main.MainActivity
import com.bribemex.pethome.module.main.mall.MallFragment
import com.bribemex.pethome.module.mall.activity.PaySuccessActivity
import com.bribemex.pethome.tap
import com.bribemex.pethome.util.widget.custom.MainRadioView
import android.content.pm.ActivityInfo
import org.greenrobot.eventbus.EventBus
import androidx.viewpager.widget.ViewPager
import com.youth.banner.Banner
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MallTest {
    /**
     * Read anew on each access, so it follows the application of the test running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        Backend.use()
        rebindARouter()
        // 139 followed by eight digits from 10000000..99999999 gives an 11-digit number such as
        // 13912345678. A random number per test keeps earlier tests' carts, orders and addresses
        // out of the counts asserted here.
        val phone = "139" + (10000000..99999999).random()
        api("user/app/v1/login/sendVerificationCode", JSONObject().put("phone", phone))
        // The login code is read from Backend.smsCode for the same phone; getJSONObject throws if
        // the answer carries no data.
        val token = api("user/app/v1/login/loginCode", JSONObject().put("phone", phone).put("phoneCode", Backend.smsCode(phone)))
            .getJSONObject("data").getString("token")
        // Screens and api calls made after this line act as the new user.
        SPUtil.putString("token", token)
    }

    /** A call of the signed-in user to the stand-in, for what a test needs before its screens. */
    private fun api(path: String, body: JSONObject) = JSONObject(postAsUser(path, body.toString()))

    /**
     * The first goods line of the first shop in the cart; it throws if the cart is empty.
     */
    private fun cartLine() = api("mall/app/v1/cart/findCartList", JSONObject()).getJSONArray("data")
        .getJSONObject(0).getJSONArray("goodsList").getJSONObject(0)

    /**
     * setClass points the caller's intent, with its extras, at cls before the activity is built.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent?.setClass(app, cls)).setup().get()

    /** The next screen started as [name] (ARouter starts it after its interceptor pass on another thread). */
    private fun next(name: String): Intent {
        while (true) {
            // Waits until something was started, then takes it; starts whose class name doesn't
            // end with name are consumed and dropped, and the loop ends only on a match.
            waitUntil { shadowOf(app).peekNextStartedActivity() != null }
            val intent = shadowOf(app).nextStartedActivity
            if (intent.component!!.className.endsWith(name)) return intent
        }
    }

    /**
     * The same loop for starts-for-result of one activity; the returned intent is the one
     * receiveResult needs to answer it.
     */
    private fun nextForResult(a: Activity, name: String): Intent {
        while (true) {
            waitUntil { shadowOf(a).peekNextStartedActivityForResult() != null }
            val intent = shadowOf(a).nextStartedActivityForResult.intent
            if (intent.component!!.className.endsWith(name)) return intent
        }
    }

    /** Opens the screen the app just started, with the intent it was started with. */
    private fun follow(name: String): Activity = follow(next(name))

    @Suppress("UNCHECKED_CAST")
    private fun follow(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun orderList(a: AllOrderActivity, status: Int): RecyclerView {
        // The order screen holds one OrderListFragment per status; the lookup is repeated until
        // the fragment with that status has a view, e.g. -1 for the all-orders tab.
        val f = { a.supportFragmentManager.fragments.firstOrNull { (it as? OrderListFragment)?.status == status }?.view }
        waitUntil { f() != null }
        return f()!!.findViewById(R.id.order_list)
    }

    /** Picks one reason in the wheel sheet the view opens. */
    private fun pickInSheet(opener: View) {
        opener.performClick()
        // wheel_select confirms whatever value the wheel shows, without scrolling it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wheel_select).performClick()
    }

    /** Opens the order of the list's first row and chooses after-sales service [kind] there. */
    private fun afterSales(position: Int, status: Int, kind: Int): Activity {
        // position chooses the order screen's tab and status picks the list within it, e.g. 2 and
        // 220 for refunds, 3 and 300 for shipped orders.
        val list = orderList(open(AllOrderActivity::class.java, Intent().putExtra("position", position)), status)
        // Exactly one order is expected, so the first row is the order just created.
        waitUntil { list.adapter!!.itemCount == 1 }
        // The goods area of a row opens the order's detail.
        list.row(0).findViewById<View>(R.id.goods_zone).performClick()
        val detail = follow("OrderDetailActivity")
        detail.findViewById<View>(R.id.btn_after_sale).performClick()
        val select = follow("AfterSalesSelectActivity")
        select.findViewById<View>(kind).performClick()
        // Each after-sales kind opens its own form; any kind other than refund or return leads to
        // HuanhuoActivity.
        return follow(when (kind) { R.id.bt_tuikuan -> "TuikuanActivity"; R.id.bt_tuihuo -> "TuihuokuanActivity"; else -> "HuanhuoActivity" })
    }

    /** Opens the detail of the list's newest after-sale (reason, [photos] and [goods] shown), revokes it and sees it cancelled. */
    private fun detailAndRevoke(list: RecyclerView, photos: Int, goods: Int) {
        list.row(0).findViewById<View>(R.id.btn_detail).performClick()
        val detail = follow("SouhouDetalActivity")
        // The detail loads asynchronously; the reason label shows once its data has arrived.
        waitUntil { text(detail.window.decorView, R.id.tv_tuikuan_liyou) == "七天无理由" }
        val pics = detail.findViewById<RecyclerView>(R.id.rv_pics_tuikuan)
        // One thumbnail per uploaded photo; each thumbnail must be at least 90dp tall.
        assertEquals(photos, pics.adapter!!.itemCount)
        (0 until photos).forEach { assertTrue(pics.row(it).height >= 90 * pics.resources.displayMetrics.density) }
        // One child per product of the order, e.g. 2 for an order of two SKUs.
        assertEquals(goods, detail.findViewById<android.widget.LinearLayout>(R.id.goods_zone).childCount)
        val revoke = detail.findViewById<TextView>(R.id.btn_cexiao_tuikuan)
        // the theme's button style: a centred label inside an outline
        assertEquals(Gravity.CENTER, revoke.gravity)
        // A positive stroke width on the QMUI background means the outline is drawn.
        assertTrue((revoke.background as QMUIRoundButtonDrawable).strokeWidth > 0)
        revoke.performClick()
        // Revoking relabels the button instead of closing the screen.
        waitUntil { text(detail.window.decorView, R.id.btn_cexiao_tuikuan) == "已撤销" }
        val again = open(AftermarketActivity::class.java).findViewById<RecyclerView>(R.id.aftermarket_list)
        // A new after-sales list shows the request as cancelled by the user.
        assertEquals("用户取消售后申请", text(again.row(0), R.id.shop_flag))
    }

    /** Fills the address form and picks 西湖区 as the region the city picker would return. */
    private fun fillAddress(edit: Activity, name: String) {
        edit.findViewById<EditText>(R.id.et_contact_name).setText(name)
        edit.findViewById<EditText>(R.id.et_contact_phone).setText("13800000000")
        edit.findViewById<EditText>(R.id.et_address_detail).setText("文三路 100 号")
        edit.findViewById<View>(R.id.tv_select_address).performClick()
        // The region picker is started for result; its intent is taken here so the answer goes to
        // the same request.
        val pick = nextForResult(edit, "SelectCityActivity")
        // The region comes back as city_bean; id 330106 is also the cityId used when addresses are
        // added through api.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK,
            Intent().putExtra("city_bean", ThreeRegionBean().apply { id = "330106"; mername = "浙江省杭州市西湖区" }))
    }

    /**
     * v!! makes a missing row or screen fail the test at once.
     */
    private fun text(v: View?, id: Int) = v!!.findViewById<TextView>(id).text.toString()

    private fun RecyclerView.row(i: Int): View {
        // Waits until a view holder exists at adapter position i, i.e. the row is bound, unlike
        // getChildAt, which counts laid-out children.
        waitUntil { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** A paid order the seller has shipped (payment and shipping are outside the app: /__dev/). */
    private fun shippedOrder(skuId: Int): String = paidOrder(skuId).also { Backend.dev("__dev/ship?orderId=$it") }

    /**
     * Adds a default address, submits one order with one unit of each SKU, and pays it through
     * Backend.dev; returns the order id.
     */
    private fun paidOrder(vararg skuIds: Int): String {
        api("mall/app/v1/addr/addAddress", JSONObject().put("contact", "王五").put("phone", "13900000000")
            .put("cityId", "330106").put("address", "文三路 1 号").put("isDefault", 1))
        // The first address in the answer; for a new user this is the one just added.
        val addrId = api("mall/app/v1/addr/getAddress", JSONObject()).getJSONArray("data").getJSONObject(0).getString("id")
        // buyItemMap maps each SKU id, as a string, to a quantity of 1, e.g. {"91":1,"92":1}.
        val order = api("order/app/v1/createOrder/submit", JSONObject().put("addrId", addrId).put("paymentMethod", 4)
            .put("feeCalVO", JSONObject().put("buyType", "item").put("buyItemMap", JSONObject().apply { skuIds.forEach { put("$it", 1) } })))
            .getJSONObject("data").getJSONObject("order").getString("id")
        // Payment is recorded by Backend.dev, not by the app's pay screen.
        Backend.dev("__dev/pay?kind=mall&id=$order")
        return order
    }

    @Test
    fun mallHomeBannerGuessYouLikePagesAndACategoryTile() {
        grantPermissions()
        // The main screen needs the same permission setup as the home tests.
        noPermissionBridge()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.main_radiobutton_mall).performClick()
        // The mall fragment is created only after its tab is chosen, so the banner appears later.
        waitUntil { main.findViewById<Banner>(R.id.mall_banner) != null }
        // The banner's first child is the pager that holds the slides.
        val banner = main.findViewById<Banner>(R.id.mall_banner).getChildAt(0) as ViewPager
        waitUntil { banner.adapter?.count == 3 }
        val guess = main.findViewById<PackRecyclerView>(R.id.scroll_recyclerView)
        // data is the adapter's live list, so the waits below see it grow as pages arrive.
        val goods = (guess.adapter as BaseQuickAdapter<*, *>).data
        waitUntil { goods.size == 10 }
        // The first page holds 10 goods; scrolling to the last item loads the next page, bringing
        // the total to 11.
        guess.scrollToPosition(guess.adapter!!.itemCount - 1)
        waitUntil { goods.size == 11 }
        main.findViewById<View>(R.id.mall_food).performClick()
        // The food tile starts the search with categoryName 主粮; next consumes that start.
        assertEquals("主粮", next("MallSearchActivity").getStringExtra("categoryName"))
        // the toolbar floats over the banner and takes the taps
        val toolBar = main.supportFragmentManager.fragments.filterIsInstance<MallFragment>().first().requireView()
        // Each toolbar tap must start its own screen; next consumes it, so later checks see only
        // later starts.
        tap(toolBar.findViewById(R.id.toolBarSearch_edit)); next("MallSearchActivity")
        val classify = toolBar.findViewById<ImageView>(R.id.toolBarSearch_backIv)
        val cart = toolBar.findViewById<ImageView>(R.id.toolBarSearch_rightIv)
        // The category and cart icons must be different images, compared pixel by pixel.
        assertFalse((classify.drawable as BitmapDrawable).bitmap.sameAs((cart.drawable as BitmapDrawable).bitmap))
        tap(classify); next("MallMenuActivity")
        tap(cart); next("ShoppingCartActivity")
    }

    @Test
    fun browseCategoryTreeBrandsSearchFilterAndPaging() {
        // turned once its categories are shown, the menu comes back with them
        val turned = Robolectric.buildActivity(MallMenuActivity::class.java).setup()
        // The screen is recreated only after its second-level categories are shown, so the rebuilt
        // screen must restore them itself.
        waitUntil { turned.get().findViewById<RadioGroup>(R.id.radioGroup)?.childCount == 2 }
        val menu = turned.recreate().get()
        val tabs = menu.findViewById<TabLayout>(R.id.table_layout)
        // Six top-level tabs: the five categories and the brand tab.
        waitUntil { tabs.tabCount == 6 }
        assertEquals(listOf("主粮", "零食", "日用品", "清洁用品", "医疗用品", "品牌"), (0 until 6).map { tabs.getTabAt(it)!!.text.toString() })
        val level2 = menu.findViewById<RadioGroup>(R.id.radioGroup)
        // The rebuilt screen shows two second-level entries again.
        waitUntil { level2.childCount == 2 }
        assertEquals("猫粮", text(level2.getChildAt(1), R.id.rb_dried_food))
        val level3 = menu.findViewById<RecyclerView>(R.id.recyclerView)
        // The third-level list's first row shows its group name and first goods name.
        assertEquals("狗粮", text(level3.row(0), R.id.classify_name))
        assertEquals("幼犬粮", text(level3.row(0), R.id.goods_name))

        // Without extras, search lists all goods, 10 per page, and loads more at the end like the
        // mall home.
        val search = open(MallSearchActivity::class.java)
        val list = search.findViewById<RefreshRecyclerView>(R.id.mallSearch_rv).recyclerView
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        waitUntil { adapter.data.size == 10 }
        list.scrollToPosition(adapter.itemCount - 1)
        waitUntil { adapter.data.size == 11 }
        search.findViewById<EditText>(R.id.toolBarSearch_edit).apply {
            setText("猫")
            // The keyboard's search action runs the keyword search, leaving 5 results for 猫.
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        waitUntil { adapter.data.size == 5 }
        // Choosing tab 2 reorders the results; the expected first goods confirms the new order.
        search.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        waitUntil { (adapter.data[0] as CommodityListBean.GoodsSpuDto).goodsName == "汪喵成猫粮 全价冻干" }
    }

    @Test
    fun specCountAddToCartThenCartTotalsCountAndDelete() {
        // The goods page takes the goods id as a Long extra.
        val goods = open(MallCommodityActivity::class.java, Intent().putExtra("commodityId", 1L))
        waitUntil { text(goods.window.decorView, R.id.commodity_name) == "优宠幼犬粮 鸡肉配方" }
        // The click is repeated until a sheet appears, since the button does nothing before the
        // goods data has loaded.
        waitUntil { goods.findViewById<View>(R.id.add_shopping_cart).performClick(); ShadowDialog.getLatestDialog() != null }
        val sheet = ShadowDialog.getLatestDialog()
        (sheet.findViewById<RadioGroup>(R.id.frg).getChildAt(1) as RadioButton).performClick()
        // The second spec costs ￥169.00.
        assertEquals("￥169.00", text(sheet.window!!.decorView, R.id.tv_price))
        // Child 2 of CounterView is the plus button: the count goes from 1 to 2.
        sheet.findViewById<CounterView>(R.id.ct).getChildAt(2).performClick()
        // Adding closes the sheet once the cart accepts it.
        sheet.findViewById<View>(R.id.btn_add_cart).performClick()
        waitUntil { !sheet.isShowing }

        val cart = open(ShoppingCartActivity::class.java)
        val list = cart.findViewById<RecyclerView>(R.id.cart_recyclerlistview)
        // Two adapter items: the shop header and the one goods line.
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("宠家自营旗舰店", text(list.row(0), R.id.shop_name))
        list.row(1).findViewById<CheckBox>(R.id.item_chlid_check).performClick()
        // Selecting the line totals 169 × 2 = ￥338.0, with one line counted.
        assertEquals("￥338.0", text(cart.window.decorView, R.id.tv_total))
        assertEquals("结算(1)", text(cart.window.decorView, R.id.tv_calculate))
        // Plus again: count 3, total 169 × 3 = ￥507.0.
        list.row(1).findViewById<CounterView>(R.id.goods_count).getChildAt(2).performClick()
        assertEquals("￥507.0", text(cart.window.decorView, R.id.tv_total))
        // The new count is also saved on the server.
        waitUntil { cartLine().getString("goodsCnt") == "3" }
        // 全选 off and on again: the total and the count follow
        cart.findViewById<View>(R.id.check_all).performClick()
        // Clearing select-all leaves nothing counted.
        assertEquals("结算(0)", text(cart.window.decorView, R.id.tv_calculate))
        cart.findViewById<View>(R.id.check_all).performClick()
        // Selecting all again restores the total of ￥507.0 and a count of 1.
        assertEquals("￥507.0", text(cart.window.decorView, R.id.tv_total))
        assertEquals("结算(1)", text(cart.window.decorView, R.id.tv_calculate))

        // A new cart screen must show the saved count of 3 in the counter's middle child.
        val again = open(ShoppingCartActivity::class.java)
        val list2 = again.findViewById<RecyclerView>(R.id.cart_recyclerlistview)
        waitUntil { list2.adapter!!.itemCount == 2 }
        assertEquals("3", ((list2.row(1).findViewById<CounterView>(R.id.goods_count)).getChildAt(1) as TextView).text.toString())
        // The right title switches the cart into the mode where checked lines can be deleted.
        again.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        list2.row(1).findViewById<CheckBox>(R.id.item_chlid_check).performClick()
        again.findViewById<View>(R.id.delete_goods).performClick()
        // Deleting the only goods line empties the list, its shop header included.
        waitUntil { list2.adapter!!.itemCount == 0 }
        // The goods page from the start of the test is still open; its back arrow finishes it.
        tap(goods.findViewById(R.id.gradual_returnIv))
        assertTrue(goods.isFinishing)
    }

    @Test
    fun buyNowAddsAddressSubmitsUnpaidOrderThenCancel() {
        // Goods 5 costs 27.90 in the chosen spec with a count of 1.
        val goods = open(MallCommodityActivity::class.java, Intent().putExtra("commodityId", 5L))
        waitUntil { goods.findViewById<View>(R.id.commodity_toBuy).performClick(); ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        val confirm = follow("ConfirmOrderActivity")
        // The confirm screen loads its total asynchronously.
        waitUntil { text(confirm.window.decorView, R.id.confirm_total) == "27.90" }
        assertEquals("请添加收货地址", text(confirm.window.decorView, R.id.confirm_address_name))
        confirm.findViewById<View>(R.id.confirm_submit).performClick()
        // Submitting without an address is refused with a message.
        assertEquals("请选择地址!", latestToast())

        confirm.findViewById<View>(R.id.confirm_address_zone).performClick()
        // The address area starts the address editor for result, as the user has none yet.
        val add = nextForResult(confirm, "EditAddressActivity")
        val edit = follow(add)
        // Saving an empty form is refused, naming the receiver first.
        edit.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        assertEquals("请填写收货人", latestToast())
        fillAddress(edit, "张三")
        edit.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        waitUntil { edit.isFinishing }
        // A canceled result with no data still makes the confirm screen reload its address, shown
        // by the wait.
        shadowOf(confirm).receiveResult(add, Activity.RESULT_CANCELED, null)
        waitUntil { text(confirm.window.decorView, R.id.confirm_address_name) == "张三" }

        confirm.findViewById<View>(R.id.confirm_submit).performClick()
        // Submitting starts the pay selection for the same 27.90.
        val pay = follow("PaySelectActivity")
        assertEquals("27.90", text(pay.window.decorView, R.id.pay_money))
        pay.findViewById<View>(R.id.bt_queren).performClick()
        // The order is not paid here, so confirming leads to the error page.
        val unpaidPay = next("PayErrorActivity")
        // had the cashier answered paid, the same order would reach the success page: back to the one main screen's Mall tab
        grantPermissions()
        noPermissionBridge()
        // The controller is kept so this main screen can be destroyed later.
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()
        // The success page is built from the error page's intent with only the class changed, so
        // it sees the same order extras.
        val paid = follow(Intent(unpaidPay).setClass(app, PaySuccessActivity::class.java))
        paid.findViewById<View>(R.id.bt_fanhuishouye).performClick()
        val home = next("MainActivity")
        // MainActivity is singleTask, so the existing main screen handles the start and switches
        // to its Mall tab.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(home.component!!, 0).launchMode)
        assertTrue(main.findViewById<MainRadioView>(R.id.main_radiobutton_mall).isSelect)
        // with the main screen gone, the one that the success page starts opens on the Mall tab; the event is spent
        // there, so a main screen started later opens on the home tab
        mainScreen.pause().stop().destroy()
        // main screens of earlier tests stay on the process-wide bus and would take the event: a new bus leaves them out
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // With the first main screen destroyed and a new bus in place, this tap's start opens a
        // new main screen.
        follow(Intent(unpaidPay).setClass(app, PaySuccessActivity::class.java)).findViewById<View>(R.id.bt_fanhuishouye).performClick()
        val fresh = Robolectric.buildActivity(MainActivity::class.java, next("MainActivity")).setup().get()
        assertTrue(fresh.findViewById<MainRadioView>(R.id.main_radiobutton_mall).isSelect)
        // A main screen started without that start opens on the home tab.
        val later = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(later.findViewById<MainRadioView>(R.id.main_radiobutton_home).isSelect)
        // Clears the sticky events still on the bus, so later tests start without them.
        EventBus.getDefault().removeAllStickyEvents()

        val orders = open(AllOrderActivity::class.java, Intent().putExtra("position", 1))
        // Tab 1 lists unpaid orders, status 201.
        val unpaid = orderList(orders, 201)
        waitUntil { unpaid.adapter!!.itemCount == 1 }
        assertEquals("等待买家付款", text(unpaid.row(0), R.id.shop_flag))
        assertEquals("27.90", text(unpaid.row(0), R.id.payment))
        unpaid.row(0).findViewById<View>(R.id.cancel_order).performClick()
        // Cancelling removes the order from the unpaid list.
        waitUntil { unpaid.adapter!!.itemCount == 0 }
        // turned, the order screen comes back with each tab's own list
        val all = orderList(Robolectric.buildActivity(AllOrderActivity::class.java).setup().recreate().get(), -1)
        // The cancelled order remains in the all-orders list, with its cancelled state.
        waitUntil { all.adapter!!.itemCount == 1 }
        assertEquals("未支付买家取消", text(all.row(0), R.id.shop_flag))
    }

    @Test
    fun shippedOrderLogisticsConfirmReceiptEvaluateAndDelete() {
        // Two shipped orders, of SKUs 51 and 81; the ids are kept for the final check.
        val first = shippedOrder(51)
        val second = shippedOrder(81)
        val orders = open(AllOrderActivity::class.java, Intent().putExtra("position", 3))
        // Tab 3 lists shipped orders, status 300.
        val shipped = orderList(orders, 300)
        waitUntil { shipped.adapter!!.itemCount == 2 }
        val row = shipped.row(1)
        assertEquals("卖家已发货", text(row, R.id.shop_flag))
        // On a shipped row, the cancel_order button opens logistics for that order.
        row.findViewById<View>(R.id.cancel_order).performClick()
        val logistics = follow("LogisticsActivity")
        waitUntil { text(logistics.window.decorView, R.id.kuaidi_name) == "顺丰速运" }
        // The logistics list holds one tracking entry.
        assertEquals(1, logistics.findViewById<RecyclerView>(R.id.logistics_list).adapter!!.itemCount)
        row.findViewById<View>(R.id.payment_btn).performClick()
        // payment_btn confirms receipt; the order leaves the shipped list, leaving 1.
        waitUntil { latestToast() == "已确认收货" && shipped.adapter!!.itemCount == 1 }
        // The other order is confirmed through api, so both reach the to-rate list.
        api("order/app/v1/myOrder/confirmReceipt", JSONObject().put("id", second))

        // Tab 4 lists orders to rate, status 310.
        val toRate = orderList(open(AllOrderActivity::class.java, Intent().putExtra("position", 4)), 310)
        waitUntil { toRate.adapter!!.itemCount == 2 }
        toRate.row(1).findViewById<View>(R.id.payment_btn).performClick()
        // On a to-rate row, payment_btn opens the rating screen.
        val rate = follow("EvaluationOrderActivity")
        // the stars go down to none and back: no star has no label
        val stars = rate.findViewById<RatingBar>(R.id.rb_evaluation)
        stars.rating = 0f
        // A rating of 0 shows an empty label.
        assertEquals("", text(rate.window.decorView, R.id.evaluation_desc))
        stars.rating = 5f
        rate.findViewById<EditText>(R.id.et_evaluation).setText("狗狗很爱吃")
        rate.findViewById<View>(R.id.tijiaopingjia).performClick()
        // Submitting the rating finishes the screen.
        waitUntil { rate.isFinishing }
        val comments = open(MallCommentActivity::class.java,
            Intent().putExtra("id", "5")).findViewById<RecyclerView>(R.id.rv_pingjia)
        // The new review appears first among goods 5's comments.
        assertEquals("狗狗很爱吃", text(comments.row(0), R.id.itemMallComment_userReply))

        val rest = orderList(open(AllOrderActivity::class.java, Intent().putExtra("position", 4)), 310)
        waitUntil { rest.adapter!!.itemCount == 1 }
        // On a to-rate row, cancel_order deletes the order.
        rest.row(0).findViewById<View>(R.id.cancel_order).performClick()
        waitUntil { rest.adapter!!.itemCount == 0 }
        // The all-orders query (-1) now returns a single order.
        assertTrue(api("order/app/v1/myOrder/orderList", JSONObject().put("orderStatus", -1)).getJSONArray("data").length() == 1)
        // The order left is the one created first.
        assertEquals(first, api("order/app/v1/myOrder/orderList", JSONObject().put("orderStatus", -1))
            .getJSONArray("data").getJSONObject(0).getString("id"))
    }

    @Test
    fun addressesAddDefaultEditDelete() {
        val my = open(MyAddressActivity::class.java)
        // The right title starts the address editor for result.
        my.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        val add = nextForResult(my, "EditAddressActivity")
        val edit = follow(add)
        edit.findViewById<EditText>(R.id.et_contact_name).setText("李四")
        edit.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        // With only a name, saving is refused for the missing phone.
        assertEquals("请填写手机号", latestToast())
        fillAddress(edit, "李四")
        edit.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        waitUntil { edit.isFinishing }
        // A canceled result with no data still refreshes the address list.
        shadowOf(my).receiveResult(add, Activity.RESULT_CANCELED, null)
        val first = my.findViewById<RecyclerView>(R.id.address_list)
        // The first address of a new user is shown alone.
        waitUntil { first.adapter!!.itemCount == 1 && text(first.row(0), R.id.user_name) == "李四" }
        // A second address is added through api with isDefault 0.
        api("mall/app/v1/addr/addAddress", JSONObject().put("contact", "赵六").put("phone", "13700000000")
            .put("cityId", "330106").put("address", "古墩路 2 号").put("isDefault", 0))

        val list = open(MyAddressActivity::class.java).findViewById<RecyclerView>(R.id.address_list)
        waitUntil { list.adapter!!.itemCount == 2 }
        // The default address is listed first and its checkbox is checked.
        assertEquals("李四", text(list.row(0), R.id.user_name))
        assertTrue(list.row(0).findViewById<CheckBox>(R.id.update_defalut_address).isChecked)
        // Setting row 1 as default makes the server list 赵六 first.
        list.row(1).findViewById<View>(R.id.set_default_zone).performClick()
        waitUntil { api("mall/app/v1/addr/getAddress", JSONObject()).getJSONArray("data").getJSONObject(0).getString("contact") == "赵六" }
        val byDefault = open(MyAddressActivity::class.java)
        val list2 = byDefault.findViewById<RecyclerView>(R.id.address_list)
        // A new list shows the new default on top, with 李四 moved to row 1.
        waitUntil { list2.adapter!!.itemCount == 2 && text(list2.row(0), R.id.user_name) == "赵六" }

        list2.row(1).findViewById<View>(R.id.address_edit).performClick()
        val change = nextForResult(byDefault, "EditAddressActivity")
        val edit2 = follow(change)
        // The editor opens prefilled with the row's address.
        assertEquals("李四", edit2.findViewById<EditText>(R.id.et_contact_name).text.toString())
        edit2.findViewById<EditText>(R.id.et_contact_name).setText("李四四")
        edit2.findViewById<View>(R.id.simple_rightTitleTv).performClick()
        waitUntil { edit2.isFinishing }
        shadowOf(byDefault).receiveResult(change, Activity.RESULT_CANCELED, null)
        // The edited name shows on the same row after the canceled result.
        waitUntil { text(list2.row(1), R.id.user_name) == "李四四" }

        // Deleting row 0 removes 赵六, leaving only the edited address.
        list2.row(0).findViewById<View>(R.id.address_delete).performClick()
        waitUntil { list2.adapter!!.itemCount == 1 }
        assertEquals("李四四", text(list2.row(0), R.id.user_name))
    }

    @Test
    fun refundWithPhotoThenAfterSalesListDetailAndRevoke() {
        // Two SKUs, so the after-sales detail later shows two goods.
        paidOrder(91, 92)
        // Tab 2 lists paid, unshipped orders (status 220); the refund form opens from there.
        val refund = afterSales(2, 220, R.id.bt_tuikuan)
        // Filling only the first sheet is not enough to submit.
        pickInSheet(refund.findViewById(R.id.bt_huowu))
        refund.findViewById<View>(R.id.bt_tijiaotuikuan).performClick()
        // Without a reason, the submission is refused.
        assertEquals("请选择退款原因", latestToast())
        pickInSheet(refund.findViewById(R.id.bt_tuihuo))
        refund.findViewById<EditText>(R.id.et_tuikuanshuoming).setText("拍错了")
        // One photo is attached through pickPhoto.
        pickPhoto(refund, refund.findViewById(R.id.rv_images))
        refund.findViewById<View>(R.id.bt_tijiaotuikuan).performClick()
        // A complete request finishes the form.
        waitUntil { refund.isFinishing }

        val list = open(AftermarketActivity::class.java).findViewById<RecyclerView>(R.id.aftermarket_list)
        assertEquals("退款中", text(list.row(0), R.id.shop_flag))
        // One photo and two goods, matching the request above.
        detailAndRevoke(list, 1, 2)
    }

    @Test
    fun returnAndExchangeWithPhotoOfAShippedOrderThenRevokeTheExchange() {
        // Set in each pass; after the loop it holds the list shown after the exchange.
        lateinit var list: RecyclerView
        // Two passes over a new shipped order each: a return first, then an exchange, each with
        // its expected state label.
        for ((kind, state) in listOf(R.id.bt_tuihuo to "换货退款中", R.id.bt_huanhuo to "换货中")) {
            shippedOrder(101)
            // afterSales expects exactly one shipped order, so the order from the first pass must
            // already have left that list.
            val back = afterSales(3, 300, kind)
            pickInSheet(back.findViewById(R.id.bt_tuihuo))
            back.findViewById<EditText>(R.id.et_tuikuanshuoming).setText("瓶子漏了")
            // The exchange attaches two photos and the return one.
            repeat(if (kind == R.id.bt_huanhuo) 2 else 1) { pickPhoto(back, back.findViewById(R.id.rv_images)) }
            back.findViewById<View>(R.id.bt_tijiaotuikuan).performClick()
            waitUntil { back.isFinishing }
            list = open(AftermarketActivity::class.java).findViewById(R.id.aftermarket_list)
            // The newest after-sales entry shows the state of the request just sent.
            assertEquals(state, text(list.row(0), R.id.shop_flag))
        }
        // The newest entry is the exchange, with 2 photos and 1 goods.
        detailAndRevoke(list, 2, 1)
    }
}
