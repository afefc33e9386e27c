/*
 * Wraps a Captcha view in a non-cancelable dialog; both constructors run init, which inflates the
 * layout and binds captcha, so the field is set once construction returns.
 */
package com.bribemex.pethome.module.login.widget

import android.app.Dialog
import android.content.Context
import com.luozm.captcha.Captcha
import com.bribemex.pethome.R

@Deprecated("后期使用改Dialog，目前采用图片验证码")
class PicCodeDialog : Dialog{
    lateinit var captcha: Captcha

    constructor(context: Context):super(context){
        init()
    }
    constructor(context: Context,  themeResId: Int):super(context,themeResId){
        init()
    }

    private fun init(){
        setContentView(R.layout.dialog_pic_code)
        setCancelable(false)
        captcha=findViewById(R.id.dialog_captcha)
    }
}
