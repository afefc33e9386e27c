/*
 * Shows the page at imageUrl in the layout's WebView under a simple toolbar titled with title.
 * Both lateinit fields are filled from intent extras by the ARouter injector class; initToolBar
 * sets the title text and initEvent configures the WebView and loads the URL.
 */
package com.bribemex.pethome.common

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_image.*

class ImageActivity : BaseActivity() {
    lateinit var imageUrl:String

    lateinit var title:String

    private lateinit var toolBar:SimpleToolBar
    override fun onCreated() {
        initToolBar()
    }

    override fun setContentId(): Int {
        return R.layout.activity_image
    }

    override fun initEvent() {
        val settings = webview.settings
        settings.javaScriptEnabled = true

        // Wide viewport together with overview mode makes the page zoom out to fit the screen
        // width.
        settings.useWideViewPort = true

        settings.loadWithOverviewMode = true
        // 按原地址加载
        webview.loadUrl(imageUrl)


    }
    private fun initToolBar(){
        toolBar=setToolBar(SimpleToolBar::class.java,false)
        toolBar.titleTv.text=title
    }
}
