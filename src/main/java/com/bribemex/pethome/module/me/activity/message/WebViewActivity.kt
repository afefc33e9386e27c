/*
 * A screen that shows the web page described by webViewBean, with the bean's title in the toolbar
 * and its url loaded into the WebView. The ARouter injector class in this package assigns
 * webViewBean from the intent extra "webViewBean". The ISeekView callbacks are empty, because this
 * screen only uses the base class for its toolbar and lifecycle.
 */
package com.bribemex.pethome.module.me.activity.message

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.entity.WebViewBean
import com.bribemex.pethome.model.SeekModel
import com.bribemex.pethome.module.seek.presenter.SeekPresenter
import com.bribemex.pethome.module.seek.view.ISeekView
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_webview.*

class WebViewActivity : BaseMVPActivity<ISeekView, SeekModel, SeekPresenter>(), ISeekView {
    private lateinit var toolBar: SimpleToolBar
    // @JvmField makes this a plain public field, so the injector can assign it directly. It stays
    // null if nothing injects it.
    @JvmField var webViewBean: WebViewBean? = null
    override fun setContentId(): Int  = R.layout.activity_webview

    override fun initPresenter(): SeekPresenter = SeekPresenter()

    override fun onCreated() {
        super.onCreated()
        initToolBar()
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
    }

    override fun initEvent() {
        // If webViewBean is null, the safe call leaves the title null.
        toolBar.titleTv.text = webViewBean?.titile
        webview_xieyi.loadUrl(webViewBean?.url)
        webview_xieyi.settings.javaScriptEnabled = true
    }

    // Seek results and errors are ignored here.
    override fun onSeekBlogListSuccess(blogs: ArrayList<BlogListEntity>) {
    }

    override fun onSeekError(msg: String?, errorCode: Int) {
    }

}
