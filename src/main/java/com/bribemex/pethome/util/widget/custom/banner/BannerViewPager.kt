/*
 * A ViewPager banner whose image URLs and options are collected through chained calls, then
 * installed by finishConfig. finishConfig builds the adapter and starts the auto-turn Runnable on
 * the main-thread Handler. Each page is an ImageView loaded by Glide, optionally with rounded
 * corners. onDetachedFromWindow removes the pending turn.
 */
package com.bribemex.pethome.util.widget.custom.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bribemex.pethome.util.common.SizeUtil

/**
 * 图片轮播：initBanner → add*配置 → finishConfig 之后开始显示
 */
class BannerViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    interface OnClickBannerListener {
        fun onBannerClick(position: Int)
    }

    private var urls: List<String> = emptyList()
    private var isLoop = false
    private var corners = 0
    private var period = 0
    private var listener: OnClickBannerListener? = null
    /**
     * Handler bound to the main looper, so page turns run on the UI thread.
     */
    private val timer = Handler(Looper.getMainLooper())
    /**
     * Advances one page each period. With 3 pages on index 2, it jumps to 0 without animation when
     * looping and otherwise stays put. It reposts itself in every case.
     */
    private val turnPage = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) {
                if (currentItem + 1 < count) currentItem += 1
                else if (isLoop) setCurrentItem(0, false)
            }
            timer.postDelayed(this, period * 1000L)
        }
    }

    /**
     * Stores the URLs, which the adapter reads later. Call this before finishConfig.
     */
    fun initBanner(urls: List<String>, isLoop: Boolean): BannerViewPager {
        this.urls = urls
        this.isLoop = isLoop
        return this
    }

    /** 页间距与左右留白，单位dp */
    fun addPageMargin(pageMargin: Int, padding: Int): BannerViewPager {
        // dp values are converted to px. Side padding combined with clipToPadding false lets the
        // neighbouring pages show at the edges.
        this.pageMargin = SizeUtil.dp2px2(pageMargin.toFloat(), context)
        val px = SizeUtil.dp2px2(padding.toFloat(), context)
        setPadding(px, 0, px, 0)
        clipToPadding = false
        return this
    }

    /** 自动翻页间隔，单位秒 */
    fun addStartTimer(second: Int): BannerViewPager {
        // Only read by finishConfig and turnPage, so it must be set before finishConfig to start
        // the timer.
        period = second
        return this
    }

    /** 图片圆角，单位dp */
    fun addRoundCorners(radius: Int): BannerViewPager {
        corners = SizeUtil.dp2px2(radius.toFloat(), context)
        return this
    }

    /**
     * Installs a new adapter from the current settings. Removing the pending turn first keeps
     * repeated calls from stacking timers.
     */
    fun finishConfig(): BannerViewPager {
        adapter = object : PagerAdapter() {
            override fun getCount(): Int = urls.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                val request = Glide.with(image).load(urls[position])
                // CenterCrop runs before RoundedCorners, so the corners are cut on the already
                // cropped image.
                if (corners > 0) request.transform(CenterCrop(), RoundedCorners(corners)).into(image)
                else request.into(image)
                // The listener is read at click time, so addBannerListener also works after
                // finishConfig.
                image.setOnClickListener { listener?.onBannerClick(position) }
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        timer.removeCallbacks(turnPage)
        if (period > 0) timer.postDelayed(turnPage, period * 1000L)
        return this
    }

    fun addBannerListener(listener: OnClickBannerListener): BannerViewPager {
        this.listener = listener
        return this
    }

    override fun onDetachedFromWindow() {
        // Stops the self-reposting turn once the view leaves the window.
        timer.removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }
}
