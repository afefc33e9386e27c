/*
 * Runs a sign-in screen that takes a phone number and an SMS code, with WeChat as a second way in.
 * onCreated goes straight to the main screen when a cached user file already exists. Otherwise it
 * binds the presenter, limits which characters the inputs accept, and sets up two Lottie views
 * that trade places as the code field gains or loses focus. Every click goes through onClick,
 * which checks input locally before handing it to the presenter; the presenter answers through
 * onLogin or onError. WeChat sign-in runs from the WeChat callback to a server exchange, then a
 * JMessage login, then saving the token and user file that the next launch looks for.
 */
package com.bribemex.pethome.module.login

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityOptionsCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.internal.LinkedTreeMap
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.UserLoginBean
import com.bribemex.pethome.jmessage.JMessageManager
import com.bribemex.pethome.jmessage.manager.callback.ICallback
import com.bribemex.pethome.jmessage.manager.callback.JCallbackType
import com.bribemex.pethome.module.login.mvp.ILoginView
import com.bribemex.pethome.module.login.mvp.LoginActivityPresenter
import com.bribemex.pethome.module.login.mvp.LoginModel
import com.bribemex.pethome.module.main.MainActivity
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.SPUtil
import com.bribemex.pethome.util.common.SimpleAnimatorListener
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.custom.ImageWithBottomTextView

import java.io.File
import java.io.InputStream

import me.calvitra.lib_core.app.pattern.PatternCheck
import me.calvitra.lib_core.app.pattern.RegularType
import me.calvitra.lib_tencent.wechat.IWechatCallback
import me.calvitra.lib_tencent.wechat.WechatManager

class LoginActivity : BaseMVPActivity<ILoginView, LoginModel, LoginActivityPresenter>(), View.OnClickListener,
    ILoginView {
    private var wechatLogin: WechatManager? = null /*微信登录api*/
    /**
     * Raw animation streams keyed by name. They are opened once in initAnimSetting, and each key
     * also serves as the cache key passed to setAnimation. onDestroy closes them.
     */
    private val lottieFileMap = mutableMapOf<String, InputStream>()

    /**
     * 倒计时时间
     */
    private val timer = object : CountDownTimer(100000L, 1000L) {
        // Shows whole seconds left, rounded down by integer division: 99400 ms remaining displays
        // "99S". The 100000 ms total gives about a hundred ticks, one per second.
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.codeLogin_getCode).text = "${(millisUntilFinished / 1000)}S"
        }

        // Makes the button clickable again; onClick disabled it when the countdown started.
        override fun onFinish() {
            findViewById<TextView>(R.id.codeLogin_getCode).isClickable = true
            findViewById<TextView>(R.id.codeLogin_getCode).text = "获取验证码"
        }

    }

    override fun initPresenter(): LoginActivityPresenter {
        return LoginActivityPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        // The file written by saveUserInfo marks an existing session. onLogin navigates and
        // finishes, but the setup calls below still run on this instance.
        if (File(MyApplication.cacheUserDir, "user.cache").exists()) {
            this.onLogin()
        }
        // Binds before the input and animation setup so the presenter can report back through
        // onLogin or onError.
        presenter.bindView(this)
        initInputSetting()
        initAnimSetting()
    }

    /**
     * 动画设置
     */
    private fun initAnimSetting() {
        // Each stream is opened once and kept for the activity's lifetime. The keys must match the
        // lookups in the focus listener below.
        lottieFileMap["default"] = resources.openRawResource(R.raw.login_default)
        lottieFileMap["input_back_to_user"] = resources.openRawResource(R.raw.login_input_back_to_user)
        lottieFileMap["input_pwd"] = resources.openRawResource(R.raw.login_input_pwd)


        // Focus on the code field drives the animation. Gaining focus loads "input_pwd" into
        // lottie2. Losing focus plays "input_back_to_user" once on lottie1, then loads the looping
        // "default" on lottie2.
        findViewById<EditText>(R.id.codeLogin_inputCode).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) { // 密码输入界面
                        findViewById<LottieAnimationView>(R.id.login_lottie2).setAnimation(
                            lottieFileMap["input_pwd"],
                            "input_pwd"
                        )
                        // Zero repeats means the password animation plays a single time.
                        findViewById<LottieAnimationView>(R.id.login_lottie2).repeatCount = 0
                    } else { // 失去焦点的情况
                        findViewById<LottieAnimationView>(R.id.login_lottie1).setAnimation(
                            lottieFileMap["input_back_to_user"],
                            "input_back_to_user"
                        )
                        // Plays once, so that onAnimationEnd below fires and hands control back to
                        // lottie2.
                        findViewById<LottieAnimationView>(R.id.login_lottie1).repeatCount = 0
                        findViewById<LottieAnimationView>(R.id.login_lottie1).addAnimatorListener(object :
                            SimpleAnimatorListener() {
                            override fun onAnimationEnd(animation: Animator?) {
                                findViewById<LottieAnimationView>(R.id.login_lottie2).setAnimation(
                                    lottieFileMap["default"],
                                    "default"
                                )
                                findViewById<LottieAnimationView>(R.id.login_lottie2).repeatCount =
                                    LottieDrawable.INFINITE
                                // The listener removes itself, so it does not fire again when
                                // lottie1 later runs a different animation.
                                findViewById<LottieAnimationView>(R.id.login_lottie1).removeAnimatorListener(this)
                            }

                        })
                    }
                }

            }

        // Neither view calls playAnimation when its animation is set. Playback starts here once a
        // composition has loaded, and only the view that just loaded stays visible.
        findViewById<LottieAnimationView>(R.id.login_lottie1).addLottieOnCompositionLoadedListener(object :
            LottieOnCompositionLoadedListener {
            override fun onCompositionLoaded(composition: LottieComposition?) {
                findViewById<LottieAnimationView>(R.id.login_lottie1).playAnimation()
                findViewById<LottieAnimationView>(R.id.login_lottie1).visibility = View.VISIBLE
                findViewById<LottieAnimationView>(R.id.login_lottie2).visibility = View.GONE
            }
        })
        findViewById<LottieAnimationView>(R.id.login_lottie2).addLottieOnCompositionLoadedListener(object :
            LottieOnCompositionLoadedListener {
            override fun onCompositionLoaded(composition: LottieComposition?) {
                findViewById<LottieAnimationView>(R.id.login_lottie2).playAnimation()
                findViewById<LottieAnimationView>(R.id.login_lottie2).visibility = View.VISIBLE
                findViewById<LottieAnimationView>(R.id.login_lottie1).visibility = View.GONE
            }
        })

    }

    /**
     * 输入限制设置
     */
    private fun initInputSetting() {
        // Each field accepts only the characters listed in the matching string resource. Typing is
        // limited, but length is not; toAnalyzeLogin and toSendCode check length.
        findViewById<EditText>(R.id.codeLogin_inputUser).keyListener =
            DigitsKeyListener.getInstance(getString(R.string.digits_input_user))
        findViewById<EditText>(R.id.codeLogin_inputCode).keyListener =
            DigitsKeyListener.getInstance(getString(R.string.digits_input_pwd))
    }

    override fun initEvent() {
        findViewById<TextView>(R.id.password_login).setOnClickListener(this)
        findViewById<TextView>(R.id.login_login).setOnClickListener(this)
        findViewById<TextView>(R.id.login_forget).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_tiaoguo).setOnClickListener(this)
        findViewById<ImageWithBottomTextView>(R.id.login_weChatLogin).setOnClickListener(this)
        findViewById<TextView>(R.id.codeLogin_getCode).setOnClickListener(this)

        // The callback must be registered before login() is called from onClick or
        // onActivityResult, or the resulting code has nowhere to go.
        wechatLogin = WechatManager.getInstance(this)
        // 微信登录回调
        wechatLogin?.setOnLoginCallback(object : IWechatCallback {
            /**
             * 微信登录成功回调
             */
            override fun onSuccess(wxLoginCode: String) {
                // Keeps the code in a field because gotoWechatLogin's error path reads it from
                // there when building the register bundle.
                this@LoginActivity.weixinLoginInfo = wxLoginCode
                this@LoginActivity.gotoWechatLogin(wxLoginCode)
            }

            /**
             * 微信登录失败回调
             */
            override fun onError(errMessage: String?) {
                toast(this, errMessage)
            }

        })
    }

    private var weixinLoginInfo: String? = null
    /**
     * Sends the WeChat code to the server. On success it logs into JMessage, saves the user and
     * opens the main screen. Error code 77701 opens the WeChat register page instead; every other
     * error is only shown as a toast.
     */
    private fun gotoWechatLogin(wxLoginCode: String) {
        RetrofitManager
            .wechatLogin(wxLoginCode)
            .subscribe(object : HttpObserver<Any>() {
                override fun onError(errorCode: Int?, errMessage: String?) {
                    if (errorCode != 77701) {
                        toast(this, errMessage)
                        return
                    } else { // 自动跳转注册页面(通过result)
                        // The register page receives the WeChat code plus the server's error
                        // message under "tempUserInfoKey". Request code 1 sends its result back
                        // through onActivityResult.
                        val bundle = Bundle();
                        bundle.putString("wxLoginCode", weixinLoginInfo)
                        bundle.putString("tempUserInfoKey", errMessage)
                        ARouter.getInstance().build("/login/wechat/register").with(bundle)
                            .navigation(this@LoginActivity, 1)
                    }
                }

                override fun onSuccess(msg: String?, t: Any) {
                    // 微信登录成功
                    val data = t as LinkedTreeMap<String, String>
                    // The user id from the server response is the JMessage user name. The user is
                    // saved only after this second login succeeds; a JMessage failure leaves
                    // nothing saved and the screen stays open.
                    JMessageManager.getInstance().login(data["id"], "jiguangim1234", object : ICallback {
                        override fun onSuccess(type: JCallbackType, message: String?) {
                            // Saving before navigating means user.cache exists on the next launch,
                            // which onCreated checks.
                            saveUserInfo(data)
                            ARouter.getInstance().build("/app/main").navigation()
                            this@LoginActivity.finish()
                        }

                        override fun onError(type: JCallbackType, message: String?) {
                            toast(this, message)
                        }

                    })
                }

            })
    }

    /**
     * 保存用户信息
     */
    internal fun saveUserInfo(data: LinkedTreeMap<String, String>?) {
        // A missing token is stored as an empty string instead of null.
        SPUtil.putString("token", data?.get("token") ?: "")
        // Writes the session object that onCreated looks for. If "id" is missing, the !! throws;
        // if it is not numeric, toLong throws.
        AppUtil.object2File(
            UserLoginBean(
                data?.get("backgroundImg"),
                data?.get("fansNum"),
                data?.get("followNum"),
                data?.get("grade"),
                data?.get("headPic"),
                data?.get("moodLog"),
                data?.get("nickName"),
                data?.get("petNum"),
                data?.get("phone"),
                data?.get("salt"),
                data?.get("sex"),
                data?.get("token") ?: "",
                data?.get("id")?.toLong()!!,
                data?.get("userBackground")
            ),
            File(MyApplication.cacheUserDir, "user.cache")
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code returning result 666 restarts the WeChat login, which comes back
        // through the callback set in initEvent.
        if (resultCode == 666) {
            this@LoginActivity.wechatLogin?.login()
        }
    }

    override fun onClick(v: View) {
        // Each branch compares the clicked view for equality against a view looked up by id. Views
        // not listed here fall through silently.
        when (v) {
            findViewById<TextView>(R.id.login_login) -> { /*登录*/
                // The length checks run on the raw text, but the presenter receives trimmed
                // values.
                if (toAnalyzeLogin()) {
                    presenter.codelogin(
                        findViewById<EditText>(R.id.codeLogin_inputUser).text.toString().trim(),
                        findViewById<EditText>(R.id.codeLogin_inputCode).text.toString().trim()
                    )
                }
            }
            findViewById<TextView>(R.id.password_login) -> { /*查看密码登录*/
                // Shares seven views with the password-login screen through transition names taken
                // from string resources, so matching views animate across.
                val sceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@LoginActivity,
                    *arrayOf(
                        androidx.core.util.Pair(
                            findViewById<ImageView>(R.id.codeLogin_bg),
                            getString(R.string.ts_login_bg)
                        ),
                        androidx.core.util.Pair(
                            findViewById<CardView>(R.id.codeLogin_card_username),
                            getString(R.string.ts_login_input_user)
                        ),
                        androidx.core.util.Pair(
                            findViewById<TextView>(R.id.login_login),
                            getString(R.string.ts_login_bt)
                        ),
                        androidx.core.util.Pair(
                            findViewById<LottieAnimationView>(R.id.login_lottie1),
                            getString(R.string.ts_login_lottie1)
                        ),
                        androidx.core.util.Pair(
                            findViewById<LottieAnimationView>(R.id.login_lottie2),
                            getString(R.string.ts_login_lottie2)
                        ),
                        androidx.core.util.Pair(
                            findViewById<CardView>(R.id.codeLogin_card_inputCode),
                            getString(R.string.ts_mslogin)
                        ),
                        androidx.core.util.Pair(
                            findViewById<CardView>(R.id.codeLogin_card_mescode),
                            getString(R.string.ts_mslogin_send)
                        )
                    )
                )
                startActivity(
                    Intent(this@LoginActivity, RegisterActivity::class.java),
                    sceneTransitionAnimation.toBundle()
                )
            }
            findViewById<TextView>(R.id.login_forget) -> { /*忘记密码*/
                // Same shared-element setup as above, minus the three SMS-code cards, for the
                // forgot-password screen.
                val sceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@LoginActivity,
                    *arrayOf(
                        androidx.core.util.Pair(
                            findViewById<ImageView>(R.id.codeLogin_bg),
                            getString(R.string.ts_login_bg)
                        ),
                        androidx.core.util.Pair(
                            findViewById<CardView>(R.id.codeLogin_card_username),
                            getString(R.string.ts_login_input_user)
                        ),
                        androidx.core.util.Pair(
                            findViewById<TextView>(R.id.login_login),
                            getString(R.string.ts_login_bt)
                        ),
                        androidx.core.util.Pair(
                            findViewById<LottieAnimationView>(R.id.login_lottie1),
                            getString(R.string.ts_login_lottie1)
                        ),
                        androidx.core.util.Pair(
                            findViewById<LottieAnimationView>(R.id.login_lottie2),
                            getString(R.string.ts_login_lottie2)
                        )
                    )
                )
                startActivity(
                    Intent(this@LoginActivity, ForgetPwdActivity::class.java),
                    sceneTransitionAnimation.toBundle()
                )
            }
            findViewById<TextView>(R.id.tv_tiaoguo) -> {
                // Skips sign-in and opens the main screen without saving any user data.
                tiaoguo()
            }
            findViewById<ImageWithBottomTextView>(R.id.login_weChatLogin) -> { /*微信登录*/
                wechatLogin?.login()
            }
            findViewById<TextView>(R.id.codeLogin_getCode) -> { /*发送验证码*/
                // Checks the trimmed text against the library's mobile-phone pattern before the
                // untrimmed 11-character check in toSendCode.
                if (PatternCheck()
                        .check(
                            RegularType.MobilePhone,
                            findViewById<EditText>(R.id.codeLogin_inputUser).text.toString().trim()
                        )
                ) {
                    // The order below matters: the countdown starts and the button is disabled
                    // before the request goes out, so a second tap during the countdown does
                    // nothing until onFinish.
                    if (toSendCode()) {
                        // 手机号校验通过后开始倒计时并发送验证码
                        timer.start()
                        findViewById<TextView>(R.id.codeLogin_getCode).isClickable = false
                        presenter.sendCode(findViewById<EditText>(R.id.codeLogin_inputUser).text.toString().trim())

                        // Hides the keyboard so the code field and animations can be seen.
                        AppUtil.hideSoftInput(this@LoginActivity, this@LoginActivity.window.decorView)
                    }
                } else {
                    toast(this@LoginActivity, "请输入正确的手机号")
                }
            }
        }
    }

    private fun tiaoguo() {
        // Unlike onLogin, this opens MainActivity with an explicit Intent instead of the
        // "/app/main" route.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * 检验登录时是否合法
     */
    private fun toAnalyzeLogin(): Boolean {
        // Exactly 11 characters are needed. An 11-character entry with surrounding spaces passes
        // here, and only trimmed text reaches the presenter.
        if (findViewById<EditText>(R.id.codeLogin_inputUser).length() != 11) {
            toast(this@LoginActivity, "请输入11位手机号")
            return false
        }

        // The code must be exactly 6 characters; shorter and longer entries both get the same
        // prompt.
        if (findViewById<EditText>(R.id.codeLogin_inputCode).length() != 6) {
            toast(this@LoginActivity, "请输入验证码")
            return false
        }

        return true
    }

    /**
     * 检验发送短信时是否合法
     */
    private fun toSendCode(): Boolean {
        // Only the length is checked here; onClick has already applied the pattern check.
        if (findViewById<EditText>(R.id.codeLogin_inputUser).length() != 11) {
            toast(this@LoginActivity, "请填写11位手机号")
            return false
        }
        return true
    }

    /**
     * Presenter success path and cached-session shortcut: both route to main and close this screen
     * so Back does not return here.
     */
    override fun onLogin() {
        ARouter.getInstance().build("/app/main").navigation()
        finish()
    }

    override fun onError(code: Int?, errorMessage: String?) {
        // Makes the login button clickable again, then shows the presenter's message.
        findViewById<TextView>(R.id.login_login).isClickable = true
        toast(this@LoginActivity, errorMessage)
    }

    override fun setContentId(): Int {
        return R.layout.activity_login2
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after destroy. runCatching
        // keeps one failed close from skipping the rest.
        timer.cancel()
        lottieFileMap.values.forEach { runCatching { it.close() } }
        super.onDestroy()
    }

}
