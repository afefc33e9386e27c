/*
 * Sets up process-wide services when the app starts and keeps a static handle to the application
 * and a list of live activities. onCreate stores the instance first. It then configures the video
 * player, emoji filters and WeChat sharing. Next it creates the image compression directory and
 * initialises routing, the database, Fresco, the refresh-header default and JMessage. Finally it
 * installs the rich-text image loader. The companion object is shared by every caller,
 * BaseActivity registers each activity through addActivity, and finishAllActivities walks that
 * same list.
 */
package com.bribemex.pethome

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alibaba.android.arouter.core.RouteTables
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.bribemex.pethome.jmessage.JMessageManager
import com.bribemex.pethome.util.common.toMakeDirs
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sendtion.xrichtext.IImageLoader
import com.sendtion.xrichtext.XRichText
import java.io.File
import me.calvitra.emoji_chongjia.ChongjiaEmoticons
import me.calvitra.lib_common_ui.emoji.EmojiManager
import me.calvitra.lib_common_ui.emoji.filter.EmojiFilter
import me.calvitra.lib_common_ui.emoji.filter.HashMapEmoticonFilter
import me.calvitra.lib_tencent.wechat.WechatManager
import org.litepal.LitePal

open class MyApplication : Application(){

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else because initFiles and cacheUserDir read instance.cacheDir;
        // reading the lateinit property before this point throws
        // UninitializedPropertyAccessException.
        instance = this

        WechatManager.init("YOUR_WECHAT_APP_ID")  //微信分享

        // Global player configuration, so video views created after this point use the IjkPlayer
        // factory.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder().setPlayerFactory(IjkPlayerFactory.create()).build())

        // emoji
        EmojiManager.getInstance()
            .addFilter(EmojiFilter())
            .addFilter(HashMapEmoticonFilter(ChongjiaEmoticons.ChongjiaHashMap))

        initFiles()
        initPlugin()
        initXrich()
    }

    private fun initPlugin() {

        RouteTables.register() // 路由表（代替 arouter-register 插件）
        ARouter.init(this)
        LitePal.initialize(this)
        Fresco.initialize(this) //初始化

        //初始化刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            //刷新时内容不随header移动
            layout.setEnableHeaderTranslationContent(false)
            //设置主题颜色以及风格
            MaterialHeader(context).setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent)
        }

        JMessageManager.init(this)
    }

    private fun initXrich() {
        XRichText.getInstance().setImageLoader(object : IImageLoader{
            override fun loadImage(imagePath: String, imageView: ImageView, centerCrop: Boolean) {
                // Only http and https paths are fetched here; any other path leaves the ImageView
                // as it is.
                if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {//加载网络图片
                    Glide.with(applicationContext).asBitmap().load(imagePath).dontAnimate()
                        .into(object : CustomViewTarget<ImageView, Bitmap>(imageView) {
                            override fun onLoadFailed(errorDrawable: Drawable?) {}
                            override fun onResourceCleared(placeholder: Drawable?) {}
                            // Once the bitmap has loaded, a second Glide request for the same path
                            // draws it center-cropped into the view; failures and clears are
                            // ignored, so a failed fetch leaves the view unchanged.
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                Glide.with(applicationContext)
                                    .asBitmap()
                                    .load(imagePath)
                                    .centerCrop()
                                    .into(imageView)
                            }
                        })
                }
            }
        })
    }

    private fun initFiles() {
        // 图片压缩目录
        toMakeDirs(File(instance.cacheDir, "compress_image"))
    }

    companion object {
        lateinit var instance: MyApplication
        /**
         * Computed on every access: it builds cacheDir/user and returns whatever toMakeDirs
         * returns for it, so it is usable only after onCreate has set instance.
         */
        val cacheUserDir: File get() {
            return toMakeDirs(File(instance.cacheDir, "user"))
        }

        /**
         * Activities are added here and removed again when they are destroyed, so the list
         * keeps only registered activities that are still alive.
         */
        private val activityList = ArrayList<AppCompatActivity>()

        /**
         * Each call adds one list entry and one observer, and ArrayList.remove drops one matching
         * entry per ON_DESTROY, so an activity added twice is also removed twice and the list
         * stays balanced.
         */
        fun addActivity(activity: AppCompatActivity){
            activityList.add(activity)
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) activityList.remove(activity)
            })
        }

        // 关闭所有活动
        fun finishAllActivities(){
            // finish only asks each activity to close; entries leave activityList later, when
            // their ON_DESTROY event fires.
            for (activity in activityList){
                activity.finish()
            }
        }
    }
}
