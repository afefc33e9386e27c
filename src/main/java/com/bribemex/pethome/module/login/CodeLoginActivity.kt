/*
 * This screen logs in with a phone number and a verification code. The get-code button works only
 * when the phone field holds exactly 11 characters. It then starts a 60-second countdown and stays
 * unclickable until the countdown finishes. The login button runs the field checks in toAnalyse
 * before going on.
 */
package com.bribemex.pethome.module.login

import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.util.common.toast

class CodeLoginActivity:BaseActivity(),View.OnClickListener {


    private val timer=object :CountDownTimer(60000,1000){
        override fun onTick(milliSecond: Long){
            // Shows whole seconds remaining, so 45000 ms left displays 45S.
            findViewById<TextView>(R.id.codeLogin_getCode).text="${milliSecond/1000}S"
        }

        override fun onFinish() {
            findViewById<TextView>(R.id.codeLogin_getCode).apply {
                // This re-enables the button that onClick disabled when the countdown started.
                isClickable=true
                text="获取验证码"
            }
        }
    }

    override fun onCreated() {

    }

    override fun onDestroy() {
        // Cancelling here stops pending ticks from writing to this activity's views after it is
        // destroyed.
        timer.cancel()
        super.onDestroy()
    }

    override fun setContentId(): Int=R.layout.activity_code_login

    override fun initEvent() {
        findViewById<ImageView>(R.id.codeLogin_back).setOnClickListener(this)
        findViewById<TextView>(R.id.codeLogin_login).setOnClickListener(this)
        findViewById<EditText>(R.id.codeLogin_inputCode).setOnClickListener(this)
        findViewById<TextView>(R.id.codeLogin_getCode).setOnClickListener(this)
    }


    override fun onClick(v: View) {
        // Branches match by view identity. A click on the code input matches no branch and does
        // nothing.
        when(v){
            findViewById<ImageView>(R.id.codeLogin_back)->onBackPressed()
            findViewById<TextView>(R.id.codeLogin_getCode)->{
                if(findViewById<EditText>(R.id.codeLogin_inputUser).length()==11){
                    timer.start()
                    //倒计时结束前不可再次获取
                    v.isClickable=false
                    toast("getCode")
                }
            }
            findViewById<TextView>(R.id.codeLogin_login)->{
                if (toAnalyse()) {
                    toast("Login")
                }
            }
        }
    }


    private fun toAnalyse():Boolean{
        // The checks run in order, and only the first failure is toasted. An empty phone field
        // therefore reports the phone error, not the code error.
        if (findViewById<EditText>(R.id.codeLogin_inputUser).length() != 11) {
            toast("请输入合法手机号")
            return false
        }
        if(findViewById<EditText>(R.id.codeLogin_inputCode).length()==0){
            toast("请输入验证码")
            return false
        }
        return true
    }
}
