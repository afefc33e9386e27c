/*
 * Drives a password-reset screen: the user enters an 11-digit phone number, requests a
 * verification code, then submits the 6-digit code with a new password typed twice. All clicks go
 * through one onClick dispatcher. The code request starts a 100-second countdown that keeps the
 * code button disabled, and a successful reset request finishes the activity. Focus changes on the
 * two password fields swap Lottie animations between two views, coordinated by two boolean flags
 * that record how focus moved. The timer is cancelled and the raw animation streams closed in
 * onDestroy.
 */
package com.bribemex.pethome.module.login

import android.animation.Animator
import android.graphics.Typeface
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
import kotlinx.android.synthetic.main.activity_forget_pwd.*
import java.io.InputStream
import java.util.HashMap

class ForgetPwdActivity : BaseActivity(), View.OnClickListener {

    /**
     * Each flag tracks whether the matching password field currently shows its text; onClick reads
     * it to pick the new input type and icon, then flips it.
     */
    var pwdVisible1 = false
    var pwdVisible2 = false

    override fun onCreated() {
        initInputSetting()
        initAnimSetting()
    }

    override fun initEvent() {
        back.setOnClickListener(this)
        codeLogin_getCode.setOnClickListener(this)
        login_pwdState1.setOnClickListener(this)
        login_pwdState2.setOnClickListener(this)
        forgetPwd_register.setOnClickListener(this)
    }

    override fun setContentId(): Int {
        return R.layout.activity_forget_pwd
    }

    override fun onDestroy() {
        // Cancelling keeps onTick and onFinish from touching the button after the screen is gone;
        // the streams opened in initAnimSetting are closed here too.
        timer.cancel()
        animStreams?.forEach { it.close() }
        super.onDestroy()
    }

    override fun onClick(v: View) {
        if (v == back) {
            finish()
        } else if (v == codeLogin_getCode) {
            if (toSendCode()) {
                timer.start()
                // The button stays unclickable until the countdown's onFinish or a failed request
                // re-enables it, which blocks repeated code requests.
                codeLogin_getCode.isClickable = false
                val user = forgetPwd_inputUser.text.toString()
                RetrofitManager.sendCode(user.trim())
                    .subscribe(object : HttpObserver<Any>() {
                        override fun onSuccess(msg: String?, data: Any) {
                        }

                        override fun onError(errorCode: Int?, errMessage: String?) {
                            // On failure the button is re-enabled at once, while the countdown
                            // text keeps updating until onFinish.
                            codeLogin_getCode.isClickable = true
                            toast(this, errMessage)
                        }
                    })
                AppUtil.hideSoftInput(this, window.decorView)
            }
        } else if (v == login_pwdState1) {
            if (pwdVisible1) {
                forgetPwd_inputPwd.inputType = 129
                login_pwdState1.setImageResource(R.drawable.login_password_clickstatus)
            } else {
                forgetPwd_inputPwd.inputType = 145
                login_pwdState1.setImageResource(R.drawable.login_openeyes)
            }
            // Changing the input type can change the font, so the default typeface is set again
            // and the cursor is moved back to the end of the text.
            forgetPwd_inputPwd.setTypeface(Typeface.DEFAULT)
            forgetPwd_inputPwd.setSelection(forgetPwd_inputPwd.length())
            // A new input type replaces the field's key listener, so the digit filters are
            // installed again.
            initInputSetting()

            pwdVisible1 = !pwdVisible1
        } else if (v == login_pwdState2) {
            if (pwdVisible2) {
                forgetPwd_inputPwd2.inputType = 129
                login_pwdState2.setImageResource(R.drawable.login_password_clickstatus)
            } else {
                forgetPwd_inputPwd2.inputType = 145
                login_pwdState2.setImageResource(R.drawable.login_openeyes)
            }
            forgetPwd_inputPwd2.setTypeface(Typeface.DEFAULT)
            forgetPwd_inputPwd2.setSelection(forgetPwd_inputPwd2.length())
            initInputSetting()

            pwdVisible2 = !pwdVisible2
        } else if (v == forgetPwd_register) {
            // Only the first password is sent, because toUpdatePwd has already checked that both
            // entries match.
            if (toUpdatePwd()) {
                val user = forgetPwd_inputUser.text.toString().trim()
                val code = codeLogin_inputCode.text.toString().trim()
                val pwd = forgetPwd_inputPwd.text.toString().trim()
                RetrofitManager.updatePsd(user, code, pwd)
                    .subscribe(object : HttpObserver<Any>() {
                        override fun onSuccess(msg: String?, data: Any) {
                            finish()
                        }

                        override fun onError(errorCode: Int?, errMessage: String?) {
                            // error code 1 is treated as a successful update
                            if (errorCode == 1) {
                                // Reuses the observer's own onSuccess, so this case finishes the
                                // activity the same way a normal success does.
                                onSuccess(errMessage, Any())
                            } else {
                                toast(this, errMessage)
                            }
                        }
                    })
            }
        }
    }

    private fun toUpdatePwd(): Boolean {
        // Checks run in order and stop at the first failure with a toast: phone must be 11
        // characters, code 6, both passwords non-empty, then equal after trimming; "abc1" and
        // "abc1 " pass, "abc1" and "abc2" fail.
        if (forgetPwd_inputUser.length() != 11) {
            toast(this, "请输入11位手机号")
            return false
        } else if (codeLogin_inputCode.length() != 6) {
            toast(this, "请输入6位验证码")
            return false
        } else if ((forgetPwd_inputPwd.length() > 0) && (forgetPwd_inputPwd2.length() > 0)) {
            if (forgetPwd_inputPwd.text.toString().trim() != forgetPwd_inputPwd2.text.toString().trim()) {
                toast(this, "两次密码输入不一致")
                return false
            }
        } else {
            toast(this, "请输入密码")
            return false
        }
        return true
    }

    private fun toSendCode(): Boolean {
        // Only the length is checked here; initInputSetting limits which characters can be typed.
        if (forgetPwd_inputUser.length() != 11) {
            toast(this, "请填写11位手机号")
            return false
        }
        return true
    }

    /**
     * Counts down 100 seconds in one-second ticks; the label shows whole seconds left, so 99,400
     * ms remaining displays as 99S.
     */
    private val timer = object : CountDownTimer(100_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            codeLogin_getCode.text = "${millisUntilFinished / 1000}S"
        }

        override fun onFinish() {
            codeLogin_getCode.isClickable = true
            codeLogin_getCode.text = "获取验证码"
        }
    }

    /**
     * isPwdClicked records that the first password field took focus; isPwd2ToPwd records that
     * focus just moved from the second field to the first, so the first field's listener skips
     * replaying the input animation.
     */
    var isPwdClicked = false
    var isPwd2ToPwd = false
    private var animStreams: Collection<InputStream>? = null
    private fun initAnimSetting() {
        // Each raw resource is opened once and looked up by key; the values are kept in
        // animStreams so onDestroy can close them.
        val animMap = HashMap<String,InputStream>().apply{
            put("default",resources.openRawResource(R.raw.login_default))
            put("input_back_to_user",resources.openRawResource(R.raw.login_input_back_to_user))
            put("input_pwd",resources.openRawResource(R.raw.login_input_pwd))
        }
        animStreams = animMap.values
//        -----------------------初始化点击动画
        forgetPwd_inputPwd.onFocusChangeListener = object :View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus){
                    isPwdClicked = true
                    if (!isPwd2ToPwd){
                        forgetPwd_lottie2.setAnimation(animMap.get("input_pwd"),"input_pwd")
                        forgetPwd_lottie2.repeatCount = 0
                    } else isPwd2ToPwd = false
                } else if (!forgetPwd_inputPwd2.isFocused()){
                    forgetPwd_lottie1.setAnimation(animMap.get("input_back_to_user"),"input_back_to_user")
                    forgetPwd_lottie1.repeatCount = 0
                    forgetPwd_lottie1.addAnimatorListener(object :SimpleAnimatorListener(){
                        override fun onAnimationEnd(animation: Animator?) {
                            forgetPwd_lottie2.setAnimation(animMap.get("default"),"default")
                            forgetPwd_lottie2.repeatCount = LottieDrawable.INFINITE
                            forgetPwd_lottie1.removeAnimatorListener(this)
                        }
                    })
                    isPwdClicked = false
                }
            }
        }
        forgetPwd_inputPwd2.onFocusChangeListener = object :View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // If focus came from the first field, the input animation is already playing
                    // and is not restarted.
                    if (!isPwdClicked){
                        forgetPwd_lottie2.setAnimation(animMap.get("input_pwd"),"input_pwd")
                        forgetPwd_lottie2.repeatCount = 0
                    }
                } else if (forgetPwd_inputPwd.isFocused){
                    isPwd2ToPwd = true
                } else{
                    // Focus left both password fields, so the same return-then-default sequence
                    // runs as when the first field loses focus.
                    isPwdClicked = false
                    forgetPwd_lottie1.setAnimation(animMap.get("input_back_to_user"),"input_back_to_user")
                    forgetPwd_lottie1.repeatCount = 0
                    forgetPwd_lottie1.addAnimatorListener(object :SimpleAnimatorListener(){
                        override fun onAnimationEnd(animation: Animator?) {
                            forgetPwd_lottie2.setAnimation(animMap.get("default"),"default")
                            forgetPwd_lottie2.repeatCount = LottieDrawable.INFINITE
                            forgetPwd_lottie1.removeAnimatorListener(this)
                        }
                    })
                }
            }
        }
//        -----------------------初始化动画 播放交界
        forgetPwd_lottie1.addLottieOnCompositionLoadedListener { composition ->
            forgetPwd_lottie1.playAnimation()
            forgetPwd_lottie1.visibility = View.VISIBLE
            forgetPwd_lottie2.visibility = View.GONE
        }
        forgetPwd_lottie2.addLottieOnCompositionLoadedListener { composition ->
            forgetPwd_lottie2.playAnimation()
            forgetPwd_lottie2.visibility = View.VISIBLE
            forgetPwd_lottie1.visibility = View.GONE
        }
    }

    private fun initInputSetting() {
        // Each field accepts only the characters listed in its string resource; both password
        // fields share the same set.
        forgetPwd_inputUser.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits_input_user))
        forgetPwd_inputPwd.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits_input_pwd))
        forgetPwd_inputPwd2.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits_input_pwd))
    }

}
