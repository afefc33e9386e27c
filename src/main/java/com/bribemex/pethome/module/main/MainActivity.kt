/*
 * Hosts five bottom tabs, switching fragments through a FragmentSelectManager that is driven by
 * MainRadioView clicks or a sticky EventBus event. On creation it builds the fragments, requests
 * runtime permissions, starts a location lookup, marks the home tab and registers for events.
 * Until the user accepts, it shows a privacy dialog, and acceptance is stored under "isFirst".
 * Five quick home-tab taps open a dialog that rewrites HostAddress.hostAddress. Leaving by back
 * needs a second press within about 1500 ms.
 */
package com.bribemex.pethome.module.main

import android.Manifest
import android.app.AlertDialog
import android.graphics.Color
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.bean.entity.EventBean
import com.bribemex.pethome.bean.entity.EventType
import com.bribemex.pethome.bean.entity.WebViewBean
import com.bribemex.pethome.common.HostAddress
import com.bribemex.pethome.module.common.adapter.FragmentSelectManager
import com.bribemex.pethome.module.main.home.HomeFragment
import com.bribemex.pethome.module.main.live.LiveFragment
import com.bribemex.pethome.module.main.mall.MallFragment
import com.bribemex.pethome.module.main.mine.MineFragment
import com.bribemex.pethome.module.main.pets.PetsFragment
import com.bribemex.pethome.util.common.LocationUtil
import com.bribemex.pethome.util.common.SPUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.custom.MainRadioView
import com.yanzhenjie.permission.AndPermission
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() ,View.OnClickListener{

    /**
     * Held in fields so the button listeners, which are built before the dialogs exist, can
     * dismiss them.
     */
    var alertDialog: AlertDialog? = null
    var firstDialog: AlertDialog? = null

    /**
     * Assigned in initFragments; it must exist before onEvent or onClick runs, since both call
     * select on it.
     */
    private lateinit var tabFragments: FragmentSelectManager
    /**
     * True for 1500 ms after each back press; onBackPressed only exits while it is set.
     */
    private var isClickedBack = false
    /**
     * The order fixes the tab indices: 0 home, 1 live, 2 pets, 3 mall, 4 mine. These match the
     * select calls in onClick and onEvent.
     */
    private val fragments = ArrayList<Fragment>()


    /**
     * Requested together once at startup by initPermissions; no result handler is attached in that
     * chain.
     */
    private val permissions = arrayListOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun setStatusColor(): Int {
        return 0
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun setContentId(): Int {
        return R.layout.activity_main
    }

    override fun onCreated() {
        // Fragments are created before EventBus registration below, because a sticky EventBean is
        // delivered as soon as register is called and onEvent then selects a tab.
        this.initFragments()
        initPermissions()
        getLocation()

        findViewById<MainRadioView>(R.id.main_radiobutton_home).selected()
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // This defaults to true, so the privacy dialog appears on every launch until the OK button
        // stores false.
        if (SPUtil.getShared().getBoolean("isFirst", true)) {
            showFirstDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the subscription is sticky, an event posted before this activity registered still
     * reaches it. It runs on the main thread, where views may be touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBean) {
        when (event.type) {
            EventType.支付跳到商城首页 -> {
                // Removing the sticky copy stops the same event from switching to the mall tab
                // again on a later registration.
                EventBus.getDefault().removeStickyEvent(event)
                tabFragments.select(3)
                findViewById<MainRadioView>(R.id.main_radiobutton_mall).selected()
            }
            else -> {
            }
        }
    }

    private fun showFirstDialog() {
        val view: View = View.inflate(this, R.layout.first_dialog, null)
        val title: TextView = view.findViewById(R.id.title)
        val content: TextView = view.findViewById(R.id.content)
        val no: Button = view.findViewById(R.id.no)
        val ok: Button = view.findViewById(R.id.ok)
        title.text = "隐私政策"
        setPrivacyText(content)
        ok.setOnClickListener(
            View.OnClickListener {
                SPUtil.getEdit {
                    putBoolean("isFirst", false)
                }

                firstDialog?.dismiss()
            })
        no.setOnClickListener(
            View.OnClickListener {
                // Refusing closes the activity without storing anything, so the dialog returns on
                // the next launch.
                firstDialog?.dismiss()
                finish()
            })
        val builder = AlertDialog.Builder(this)
        // Back and outside taps cannot close it, so only the two buttons end the dialog.
        builder.setCancelable(false)
        firstDialog = builder.create()
        firstDialog?.setView(view)
        firstDialog?.show()
    }

    /* 设置隐私政策个性文本策略 */
    fun setPrivacyText(textView: TextView) {
        val contentText = "请你务必审慎阅读《隐私政策》, 如你同意, 请点击\"同意开始\"开始接受我们的服务"
        // The search finds the bracketed title inside the same literal: start 8, end 14 for its
        // six characters. All three spans below cover exactly that range.
        val start = contentText.indexOf("《隐私政策》", 0, false)
        val end = start + "《隐私政策》".length
        val ss = SpannableString(contentText)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#0000ff"))
        // With dip set to true, the size is read as 12 density-independent pixels.
        val absoluteSizeSpan = AbsoluteSizeSpan(12, true)
        ss.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        ss.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            // Overriding without calling super skips the default link colour and underline, so the
            // blue foreground span shows and there is no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val webViewBean = WebViewBean("隐私协议", "https://static.example/base/privacy-protocol.html")
                ARouter.getInstance().build("/mine/webview").withParcelable("webViewBean", webViewBean).navigation()
            }
        }
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // LinkMovementMethod is what lets the clickable span receive taps; the transparent
        // highlight hides the press background.
        textView.highlightColor = Color.TRANSPARENT
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = ss
    }

    override fun initEvent() {
        findViewById<MainRadioView>(R.id.main_radiobutton_home).setOnClickListener(this)
        findViewById<MainRadioView>(R.id.main_radiobutton_live).setOnClickListener(this)
        findViewById<MainRadioView>(R.id.main_radiobutton_pets).setOnClickListener(this)
        findViewById<MainRadioView>(R.id.main_radiobutton_mall).setOnClickListener(this)
        findViewById<MainRadioView>(R.id.main_radiobutton_mine).setOnClickListener(this)
    }

    private fun getLocation() {
        LocationUtil.getLocation(this) {

        }
    }

    override fun onClick(v: View) {
        // This is posted on every tab click, including a repeat of the current tab, before the
        // fragment switch.
        EventBus.getDefault().post(EventBean(EventType.关闭宠圈发布按钮))
        when (v) {
            // when compares views by equality, so each branch looks its view up again and matches
            // only the clicked one.
            findViewById<MainRadioView>(R.id.main_radiobutton_home) -> {
                tabFragments.select(0)
                findViewById<MainRadioView>(R.id.main_radiobutton_home).selected()
                // Only home-tab taps feed the debug tap counter.
                checkDebug()
            }
            findViewById<MainRadioView>(R.id.main_radiobutton_live) -> {
                tabFragments.select(1)
                findViewById<MainRadioView>(R.id.main_radiobutton_live).selected()
            }
            findViewById<MainRadioView>(R.id.main_radiobutton_pets) -> {
                tabFragments.select(2)
                findViewById<MainRadioView>(R.id.main_radiobutton_pets).selected()
            }
            findViewById<MainRadioView>(R.id.main_radiobutton_mall) -> {
                tabFragments.select(3)
                findViewById<MainRadioView>(R.id.main_radiobutton_mall).selected()
            }
            findViewById<MainRadioView>(R.id.main_radiobutton_mine) -> {
                tabFragments.select(4)
                findViewById<MainRadioView>(R.id.main_radiobutton_mine).selected()
            }
        }
    }

    /**
     * Holds the times of the last five home-tab taps, oldest first; it starts as zeros.
     */
    val mHits = LongArray(5)
    // Five quick taps on the home tab open the debug dialog
    private fun checkDebug() {
        // The shift drops the oldest time and the newest goes last. Example: taps at 1000, 1100,
        // 1200, 1300 and 1400 leave mHits[0]=1000, which is at least 1400-500=900, so the dialog
        // opens. If the first of the five had come at 800, it would not open.
        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        if (mHits[0] >= SystemClock.uptimeMillis() - 500) {
            showDebugDialog()
        }
    }

    private fun showDebugDialog() {
        val view: View = View.inflate(this, R.layout.debug_dialog, null)
        val hostAddress: EditText = view.findViewById(R.id.host_address)
        val hostAddressOk: Button = view.findViewById(R.id.host_address_ok)
        hostAddressOk.setOnClickListener {
            val text = hostAddress.text.toString()
            if (text != null) {
                // A missing http prefix only triggers a toast; the text is still stored as the
                // host.
                if (!text.startsWith("http")) toast(this, "别把http或者https给吃了")
                HostAddress.hostAddress = text
            }
            alertDialog?.dismiss()
        }
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        alertDialog = builder.create()
        alertDialog?.setView(view)
        alertDialog?.show()
    }

    private fun initFragments() {
        fragments.add(HomeFragment())
        fragments.add(LiveFragment())
        fragments.add(PetsFragment())
        fragments.add(MallFragment())
        fragments.add(MineFragment())

        tabFragments = FragmentSelectManager(fragments, supportFragmentManager, R.id.main_content)
    }

    private fun initPermissions() {
        AndPermission.with(this)
            .runtime()
            .permission(permissions.toTypedArray())
            .start()
    }


    override fun onBackPressed() {
        // Example: a press at time 0 shows the toast and starts a thread that holds the flag for
        // 1500 ms. A press at 1000 ms finds the flag set and exits.
        if (isClickedBack) {
            super.onBackPressed()
        } else {
            toast(this, getString(R.string.ac_main_tip_quit))
        }
        // A new thread starts on every press, including the one that exits.
        Thread {
            isClickedBack = true
            SystemClock.sleep(1500)
            isClickedBack = false
        }.start()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here and routed to onBackPressed, so the double-press rule also
        // governs the hardware key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
