/*
 * Shows an activity's content screen built from four string fields: a blurred background image, a
 * rounded cover, a title and a body text. A close button finishes the screen. The fields must be
 * set before onCreated runs, because it reads them directly.
 */
package com.bribemex.pethome.module.main.home.activities

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity

import jp.wasabeef.glide.transformations.BlurTransformation

class ActionContentActivity : BaseActivity() {

    override fun onCreated() {
        // The background prefers detail_cover and falls back to cover when detail_cover is null or
        // empty. A failed load shows default_back.
        Glide.with(this).load(if (TextUtils.isEmpty(detail_cover)) cover else detail_cover).error(R.drawable.default_back).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(findViewById<ImageView>(R.id.content_bg))
        // The rounded cover always uses cover, unblurred, with the same fallback drawable.
        Glide.with(this).load(cover).error(R.drawable.default_back).into(findViewById<QMUIRadiusImageView>(R.id.content_cover))
        findViewById<TextView>(R.id.content_title).text = title
        findViewById<TextView>(R.id.content_detail).text = contents
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.content_close).setOnClickListener { finish() }
    }

    override fun setContentId(): Int {
        return R.layout.activity_content_detail
    }

    // Filled from intent extras by ActionContentActivity$$ARouter$$Autowired
    @JvmField
    var cover:String? = null

    @JvmField
    var detail_cover:String? = null

    @JvmField
    var contents:String? = null

    @JvmField
    var title:String? = null
}
