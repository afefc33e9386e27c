/*
 * Settings screen that turns taps on its rows into ARouter navigation and handles logging out.
 * initEvent makes the activity the one click listener for five views, and onClick picks an action
 * by which view was tapped. Logging out removes the stored token and the cached user file, closes
 * the open activities, then opens the login route.
 */
package com.bribemex.pethome.module.main.mine.setting

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.MyApplication
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.bean.entity.WebViewBean
import com.bribemex.pethome.util.common.SPUtil
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_setting.*
import java.io.File

class SettingActivity : BaseActivity(), View.OnClickListener {

    override fun setContentId(): Int = R.layout.activity_setting

    override fun onCreated() {
        initToolbar()
    }

    override fun initEvent() {
        fl_user_info.setOnClickListener(this)
        fl_account_safe.setOnClickListener(this)
        fl_address.setOnClickListener(this)
        gotoXieyi.setOnClickListener(this)
        loginOut.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The clicked view is compared with the synthetic layout views, so a view not listed here
        // does nothing.
        when(v){
            fl_user_info ->{
                ARouter.getInstance().build("/mine/setting/info").navigation()
            }
            fl_account_safe->{
                ARouter.getInstance().build("/mine/setting/account/safe").navigation()
            }
            fl_address->{
                ARouter.getInstance().build("/mine/setting/info/address").navigation()
            }
            gotoXieyi->{
                // The title and page address reach the web view route as a Parcelable extra under
                // the key webViewBean.
                val webViewBean = WebViewBean("隐私协议",
                    "https://cdn.example/base/privacy-protocol.html")
                ARouter.getInstance().build("/mine/webview").withParcelable("webViewBean",webViewBean).navigation()
            }
            loginOut->{
                loginOut()
            }
        }

    }

    private fun initToolbar() {
        val simpleToolBar = setToolBar(SimpleToolBar::class.java)
        simpleToolBar.titleTv.text = "设置"
    }

    /**
     * Local credentials are cleared before any screen changes, so the login route opens with no
     * token or user cache left.
     */
    private fun loginOut(){
        SPUtil.remove("token")
        File(MyApplication.cacheUserDir,"user.cache").delete()
        // Open activities are finished before the login route is opened, so the login screen is
        // not stacked on top of them.
        MyApplication.finishAllActivities()
        ARouter.getInstance().build("/login/login").navigation()
    }
}
