/*
 * Shows an HTML page built from intent extras: owner avatar, title, reward, description, place,
 * and a tel: link with the owner's phone, loaded into a WebView. The toolbar title is filled in
 * only when the extra type is 3.
 */
package com.bribemex.pethome.module.common.blog

import android.text.Html
import android.webkit.WebView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

/**
 * 网页形式展示的信息页；type 3 为寻宠赏金页（走失宠物、赏金、描述、地点、主人头像和电话）
 */
class CommonWebViewActivity : BaseActivity() {

    override fun setContentId(): Int = R.layout.activity_common_webview

    override fun onCreated() {
        val toolBar = setToolBar(SimpleToolBar::class.java)
        // type defaults to 0, so a missing extra leaves the title empty.
        toolBar.titleTv.text = if (intent.getIntExtra("type", 0) == 3) "申请赏金" else ""
    }

    override fun initEvent() {
        val phone = extra("lord_phone")
        val html = StringBuilder("<html><body>")
            .append("<img src=\"${extra("lord_head")}\" width=\"64\" height=\"64\"/>")
            .append("<h3>${extra("loseTitle")}</h3>")
            .append("<p>赏金：${extra("money")}</p>")
            .append("<p>${extra("detail")}</p>")
            .append("<p>走失地点：${extra("address")}</p>")
            .append("<p><a href=\"tel:$phone\">联系主人 $phone</a></p>")
            .append("</body></html>")
        findViewById<WebView>(R.id.commonWeb_wv).loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null)
    }

    /**
     * Reads each extra whatever its type through toString. A missing extra becomes empty text, and
     * every value is HTML-escaped before it goes into the markup, including the phone in the href.
     */
    private fun extra(key: String): String =
        Html.escapeHtml(intent.extras?.get(key)?.toString() ?: "")
}
