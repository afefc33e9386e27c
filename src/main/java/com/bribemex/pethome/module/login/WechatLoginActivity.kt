/*
 * Runs a phone-number and SMS-code form that completes a WeChat registration/login. The "get code"
 * button checks for an 11-character phone number, starts a 100-second countdown, disables itself
 * and requests a code. The login button also checks for a 6-character code, then sends both with
 * wxLoginCode and tempUserInfoKey; on success it finishes with result 666. Focus changes on the
 * code field swap Lottie animations between two views, and onDestroy cancels the timer and closes
 * the animation streams.
 */
package com.bribemex.pethome.module.login

import android.animation.Animator
import android.content.Intent
import android.os.CountDownTimer
import android.text.method.DigitsKeyListener
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.SimpleAnimatorListener
import com.bribemex.pethome.util.common.toast
import kotlinx.android.synthetic.main.activity_wechat_register.*
import java.io.InputStream

class WechatLoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set from the launching intent by the ARouter injector, then passed unchanged to
     * wechatRegister; it stays null if the extra is absent.
     */
    @JvmField
    var wxLoginCode: String? = null

    @JvmField
    var tempUserInfoKey :String? = null

    override fun setContentId(): Int {
        return R.layout.activity_wechat_register
    }

    override fun onCreated() {
        initInputSetting()
        initAnimSetting()
    }

    /**
     * The timer is cancelled first so onTick/onFinish no longer write to views after destruction;
     * runCatching lets every stream close even if one close throws.
     */
    override fun onDestroy() {
        timer.cancel()
        lottieMap.values.forEach { runCatching { it.close() } }
        super.onDestroy()
    }

    override fun initEvent() {
        codeLogin_back.setOnClickListener(this)
        codeLogin_getCode.setOnClickListener(this)
        login_login.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            codeLogin_back -> {
                finish()
            }
            codeLogin_getCode -> {
                // The button is disabled before the request is sent, so repeated taps cannot send
                // more codes while the countdown runs.
                if (toSendCode()) {
                    timer.start()
                    codeLogin_getCode.isClickable = false
                    gotoSendCode(codeLogin_inputUser.text.toString().trim())
                    AppUtil.hideSoftInput(this, window.decorView)
                }
            }
            login_login -> {
                if (toAnalyzeLogin()) {
                    gotoWechatRegisterLogin()
                }
            }
        }
    }

    private fun gotoWechatRegisterLogin() {
        val phone = codeLogin_inputUser.text.toString().trim()
        val code = codeLogin_inputCode.text.toString().trim()
        RetrofitManager.wechatRegister(wxLoginCode,tempUserInfoKey,phone,code).subscribe(object : HttpObserver<Any>(){
            override fun onSuccess(msg: String?, t: Any) {
                // The caller receives result code 666 with an empty Intent.
                setResult(666,Intent())
                finish()
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                when(errorCode){
                    // Error code 1 is routed into onSuccess, so it also sets result 666 and
                    // finishes.
                    1->{
                        onSuccess(errMessage,Any())
                    }
                    else->{
                        toast(this,errMessage)
                    }
                }

            }
        })
    }

    private fun gotoSendCode(phone: String) {
        RetrofitManager.sendCode(phone).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(msg: String?, t: Any) {
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                when (errorCode) {
                    1 -> {
                        // onSuccess is empty here, so an error code 1 shows no toast.
                        onSuccess(errMessage, Any())
                    }
                    else -> {
                        toast(this, errMessage)
                    }
                }
            }

        })

    }

    /**
     * Only lengths are checked, because the key listeners set in initInputSetting limit which
     * characters can be typed. For example, a 10-digit phone number shows a toast and returns
     * false.
     */
    private fun toAnalyzeLogin(): Boolean {
        return when {
            codeLogin_inputUser.length() != 11 -> {
                toast(this, "请输入11位手机号")
                false
            }
            codeLogin_inputCode.length() != 6 -> {
                toast(this, "请输入验证码")
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Maps a name to a raw-resource stream. Entries are filled in initAnimSetting and closed in
     * onDestroy.
     */
    private val lottieMap = hashMapOf<String, InputStream>()

    private fun initAnimSetting() {
        lottieMap.put("default", resources.openRawResource(R.raw.login_default))
        lottieMap.put("input_back_to_user", resources.openRawResource(R.raw.login_input_back_to_user))
        lottieMap.put("input_pwd", resources.openRawResource(R.raw.login_input_pwd))
        // When the code field gains focus, lottie2 plays "input_pwd" once. When it loses focus,
        // lottie1 plays "input_back_to_user" once, and its end then loads the looping "default" on
        // lottie2.
        codeLogin_inputCode.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            run {
                if (hasFocus) {
                    login_lottie2.setAnimation(lottieMap["input_pwd"], "input_pwd")
                    login_lottie2.repeatCount = 0
                } else {

                    login_lottie1.setAnimation(lottieMap["input_back_to_user"], "input_back_to_user")
                    login_lottie1.repeatCount = 0

                    login_lottie1.addAnimatorListener(object : SimpleAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator?) {
                            login_lottie2.setAnimation(lottieMap["default"], "default")
                            login_lottie2.repeatCount = LottieDrawable.INFINITE
                            // The listener removes itself so listeners do not pile up on lottie1
                            // across repeated focus losses.
                            login_lottie1.removeAnimatorListener(this)
                        }
                    })
                }
            }
        }


        // The two load listeners make the view that just loaded a composition start playing and
        // become visible while the other is hidden, so only one animation shows at a time.
        login_lottie1.addLottieOnCompositionLoadedListener {
            login_lottie1.playAnimation()
            login_lottie1.visibility = View.VISIBLE
            login_lottie2.visibility = View.GONE
        }

        login_lottie2.addLottieOnCompositionLoadedListener {
            login_lottie2.playAnimation()
            login_lottie2.visibility = View.VISIBLE
            login_lottie1.visibility = View.GONE

        }
    }

    private fun initInputSetting() {
        // The allowed characters come from string resources, not from code.
        codeLogin_inputUser.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits_input_user))
        codeLogin_inputCode.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits_input_pwd))
    }

    /*
        是否可发送验证码
     */
    private fun toSendCode(): Boolean {

        return when {
            codeLogin_inputUser.length() != 11 -> {
                toast(this, "请填写11位手机号")
                return false
            }
            else -> true

        }
    }

    /**
     * Runs for 100000 ms and ticks every 1000 ms. With 99500 ms left, the label shows 99S because
     * of integer division. onFinish makes the button clickable again and restores its text.
     */
    private val timer = object : CountDownTimer(100000, 1000) {
        override fun onFinish() {
            codeLogin_getCode.isClickable = true
            codeLogin_getCode.text = "获取验证码"
        }

        override fun onTick(millisUntilFinished: Long) {
            codeLogin_getCode.text = "${millisUntilFinished / 1000}S"
        }
    }
}
