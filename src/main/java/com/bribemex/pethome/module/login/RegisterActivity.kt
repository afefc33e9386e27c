/*
 * Runs a screen where the user signs in with a user name and password through the presenter, or
 * with WeChat, while two Lottie views react to the password field's focus. For WeChat, the
 * WechatManager callback passes its code to gotoWechatLogin. That method exchanges the code with
 * the server, logs into JMessage with the returned id, saves the token and user cache, then opens
 * the main route. When the server answers with the unregistered-account error, the WeChat register
 * route is opened for a result, and a result code of 666 starts WeChat login again. The animation
 * streams are opened in onCreated and closed in onDestroy.
 */
package com.bribemex.pethome.module.login

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.internal.LinkedTreeMap
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.RegisterPicCodeBean
import com.bribemex.pethome.bean.netbean.UserLoginBean
import com.bribemex.pethome.jmessage.JMessageManager
import com.bribemex.pethome.jmessage.manager.callback.ICallback
import com.bribemex.pethome.jmessage.manager.callback.JCallbackType
import com.bribemex.pethome.module.login.mvp.IRegisterView
import com.bribemex.pethome.module.login.mvp.LoginModel
import com.bribemex.pethome.module.login.mvp.RegisterPresenter
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.SPUtil
import com.bribemex.pethome.util.common.SimpleAnimatorListener
import com.bribemex.pethome.util.common.toast
import kotlinx.android.synthetic.main.activity_register.*
import me.calvitra.lib_tencent.wechat.IWechatCallback
import me.calvitra.lib_tencent.wechat.WechatManager
import java.io.File
import java.io.InputStream
import java.util.HashMap

class RegisterActivity
    : BaseMVPActivity<IRegisterView, LoginModel, RegisterPresenter>(), View.OnClickListener , IRegisterView {

    // True while the password shows as plain text; it starts false and flips after each tap on
    // login_pwdState.
    var pwdVisible = false

    override fun initPresenter(): RegisterPresenter {
        return RegisterPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        // The view is bound before the input and animation setup, so presenter callbacks can reach
        // this activity.
        presenter.bindView(this)
        initInputSetting()
        initAnimSetting()
    }

    override fun initEvent() {
        register_back.setOnClickListener(this)
        login_pwdState.setOnClickListener(this)
        login_login.setOnClickListener(this)
        password_login.setOnClickListener(this)
        login_forget.setOnClickListener(this)
        login_weChatLogin.setOnClickListener(this)
        // wechatLogin stays null until initEvent runs, which is why later calls use the safe-call
        // operator.
        wechatLogin = WechatManager.getInstance(this)
        wechatLogin?.setOnLoginCallback(object : IWechatCallback{
            override fun onSuccess(info: String?) {
                // The code is kept so the error path can hand it to the WeChat register page.
                weixinLoginInfo = info
                gotoWechatLogin(info)
            }
            override fun onError(message: String?) {
                toast(this, message)
            }
        })
    }

    private fun gotoWechatLogin(wxLoginCode: String?){
        RetrofitManager.wechatLogin(wxLoginCode)
                .subscribe(object : HttpObserver<Any>() {

                    override fun onSuccess(msg: String?, t: Any) {
                        // The body arrives untyped, and Gson represents such objects as a
                        // LinkedTreeMap; if t is null, data is null too.
                        val data : LinkedTreeMap<String, String>? = t as LinkedTreeMap<String, String>?
                        JMessageManager.getInstance().login(data?.get("id"), "JMESSAGE_PASSWORD_PLACEHOLDER", object : ICallback{
                            override fun onSuccess(type: JCallbackType?, message: String?) {
                                // The user is saved and the main screen opened only after JMessage
                                // login succeeds; on a JMessage error nothing is saved and only a
                                // toast appears.
                                saveUserInfo(data)
                                ARouter.getInstance().build("/app/main").navigation()
                                finish()
                            }

                            override fun onError(type: JCallbackType?, message: String?) {
                                toast(this, message)
                            }
                        })
                    }
                    override fun onError(errorCode: Int?, errMessage: String?) {
                        // 77701: the WeChat account has no user yet, continue on the WeChat register page
                        if(errorCode != null && errorCode == 77701){
                            val bundle = Bundle()
                            // wxLoginCode carries the stored WeChat code, and tempUserInfoKey
                            // carries the server's error message text unchanged.
                            bundle.putString("wxLoginCode", weixinLoginInfo)
                            bundle.putString("tempUserInfoKey", errMessage)
                            ARouter.getInstance().build("/login/wechat/register")
                                    .with(bundle)
                                    .navigation(this@RegisterActivity, 1)
                        }else{
                            toast(this, errMessage)
                        }
                    }
                })
    }

    // The token is written as an empty string when absent. The "id" entry must exist and parse as
    // a Long: "42" becomes 42L, while a missing entry throws at !! and a non-numeric one throws in
    // toLong.
    fun saveUserInfo(data : LinkedTreeMap<String, String>?) {
        SPUtil.putString("token", data?.get("token") ?: "")
        val cacheFile = File(MyApplication.cacheUserDir, "user.cache")
        val bean = UserLoginBean(data?.get("backgroundImg"), data?.get("fansNum"), data?.get("followNum"), data?.get("grade"), data?.get("headPic"), data?.get("moodLog"), data?.get("nickName"),
                data?.get("petNum"), data?.get("phone"), data?.get("salt"), data?.get("sex"), data?.get("token") ?: "", data?.get("id")!!.toLong(), data?.get("userBackground"))
        AppUtil.object2File(bean, cacheFile)
    }

    // Raw animation streams keyed by the same names that are passed to setAnimation as cache keys.
    private val animStreams = HashMap<String, InputStream>()

    override fun onDestroy() {
        // runCatching lets every stream get a close attempt even if one close throws; the map is
        // emptied before super runs.
        animStreams.values.forEach { runCatching { it.close() } }
        animStreams.clear()
        super.onDestroy()
    }

    private var weixinLoginInfo : String? = null
    private var wechatLogin : WechatManager? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, so any request that returns 666 restarts WeChat login.
        if(resultCode == 666){
            wechatLogin?.login()
        }
    }

    override fun onClick(v: View) {
        when(v) {
            login_pwdState -> {
                // pwdVisible still holds the old state here, so true means switch back to hidden
                // input.
                if(pwdVisible) {
                    register_inputPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    login_pwdState.setImageResource(R.drawable.login_password_clickstatus)
                }else {
                    register_inputPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    login_pwdState.setImageResource(R.drawable.login_openeyes)
                }
                // The font is set back to the default after each change of input type, and the
                // cursor is moved to the end of the text.
                register_inputPwd.typeface = Typeface.DEFAULT
                register_inputPwd.setSelection(register_inputPwd.length())
                // Setting inputType replaces the field's key listener, so the digit filters have
                // to be applied again after every toggle.
                initInputSetting()
                pwdVisible = !pwdVisible
            }
            login_login -> {
                // The length check runs on the raw text but the trimmed text is sent, so input
                // made only of spaces passes the check.
                if(toRegister())
                    presenter.passwordLogin(register_inputUser.text.toString().trim(), register_inputPwd.text.toString().trim())
            }
            password_login -> onBackPressed()
            login_forget -> {
                // Each view is paired with a transition name from string resources for the
                // shared-element transition into ForgetPwdActivity.
                val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        Pair.create<View, String>(register_bg, getString(R.string.ts_login_bg)),
                        Pair.create<View, String>(register_card_username, getString(R.string.ts_login_input_user)),
                        Pair.create<View, String>(login_login, getString(R.string.ts_login_bt)),
                        Pair.create<View, String>(register_lottie1, getString(R.string.ts_login_lottie1)),
                        Pair.create<View, String>(register_lottie2, getString(R.string.ts_login_lottie2))
                )
                startActivity(Intent(this, ForgetPwdActivity::class.java), optionsCompat.toBundle())
            }
            login_weChatLogin -> {
                wechatLogin?.login()
            }
            register_back -> onBackPressed()
        }
    }

    // Checks the user field before the password field and toasts a prompt for the first empty one;
    // it returns true only when both hold text.
    private fun toRegister(): Boolean {
        return if (register_inputUser.length() <= 0) {
            toast(this, "请输入用户名/手机号")
            false
        } else if (register_inputPwd.length() <= 0) {
            toast(this, "请输入密码")
            false
        } else {
            true
        }
    }

    override fun onSendRegisterCode() {

    }

    override fun onPicCode(bean: RegisterPicCodeBean) {

    }

    override fun onRegister(msg: String?) {
        toast(this, msg)
    }

    // Called after a successful password login; this screen is closed so Back does not return to
    // it.
    override fun onLogin() {
        ARouter.getInstance().build("/app/main").navigation()
        finish()
    }

    // Every branch ends in the same toast, including when code is null.
    override fun onError(code : Int?, errorMessage: String?) {
        if (code != null && code == RegisterPresenter.ERROR_SEND_CODE) {

        } else if(code != null && code == RegisterPresenter.ERROR_REGISTER) {

        } else if(code != null) {

        }
        toast(this, errorMessage)
    }

    private fun initAnimSetting() {
        // Each stream is opened once here and reused on later focus changes.
        animStreams["default"] = resources.openRawResource(R.raw.login_default)
        animStreams["input_back_to_user"] = resources.openRawResource(R.raw.login_input_back_to_user)
        animStreams["input_pwd"]= resources.openRawResource(R.raw.login_input_pwd)

        // Gaining focus plays input_pwd once on lottie2. Losing focus plays input_back_to_user
        // once on lottie1, and when that ends lottie2 loops default without end.
        register_inputPwd.onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus) {
                    register_lottie2.setAnimation(animStreams["input_pwd"], "input_pwd")
                    register_lottie2.repeatCount = 0
                }else{
                    register_lottie1.setAnimation(animStreams["input_back_to_user"], "input_back_to_user")
                    register_lottie1.repeatCount = 0
                    register_lottie1.addAnimatorListener(object : SimpleAnimatorListener(){
                        override fun onAnimationEnd(animation: Animator?) {
                            register_lottie2.setAnimation(animStreams["default"], "default")
                            register_lottie2.repeatCount = ValueAnimator.INFINITE
                            // The listener removes itself, so each loss of focus triggers the
                            // switch to default only once.
                            register_lottie1.removeAnimatorListener(this)
                        }
                    })
                }
            }
        }
        // Whichever view has just loaded a composition starts playing, shows itself and hides the
        // other, so only one Lottie view is visible at a time.
        register_lottie1.addLottieOnCompositionLoadedListener(object : LottieOnCompositionLoadedListener{
            override fun onCompositionLoaded(composition: LottieComposition?) {
                register_lottie1.playAnimation()
                register_lottie1.visibility = View.VISIBLE
                register_lottie2.visibility = View.GONE
            }
        })
        register_lottie2.addLottieOnCompositionLoadedListener(object : LottieOnCompositionLoadedListener{
            override fun onCompositionLoaded(composition: LottieComposition?) {
                register_lottie2.playAnimation()
                register_lottie2.visibility = View.VISIBLE
                register_lottie1.visibility = View.GONE
            }
        })
    }

    private fun initInputSetting() {
        // Typing is limited to the characters listed in each string resource.
        register_inputUser.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits_input_user))
        register_inputPwd.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits_input_pwd))
    }

    override fun setContentId(): Int {
        return R.layout.activity_register
    }
}
