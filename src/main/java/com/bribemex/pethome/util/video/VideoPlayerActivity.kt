/*
 * A full-screen activity that shows a Glide-loaded cover image over a VideoView and plays the URL
 * passed in the intent. The cover stays until the video is prepared, and playback pauses when the
 * activity pauses.
 */
package com.bribemex.pethome.util.video

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity

/**
 * 全屏播放视频，封面在视频开始前显示
 */
class VideoPlayerActivity : BaseActivity() {

    companion object {
        /**
         * The cover and URL travel as "cover" and "url" extras, and onCreated reads them back
         * under the same keys. Either one may be null.
         */
        fun start(context: Context, cover: String?, url: String?) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("cover", cover)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun setContentId(): Int = R.layout.activity_video_player

    override fun isFullScreen(): Boolean = true

    override fun onCreated() {
        val cover = findViewById<ImageView>(R.id.videoPlayer_cover)
        Glide.with(this).load(intent.getStringExtra("cover")).into(cover)
        val videoView = findViewById<VideoView>(R.id.videoPlayer_video)
        videoView.setMediaController(MediaController(this))
        // The cover stays visible until the player is prepared and is then removed from the
        // layout.
        videoView.setOnPreparedListener { cover.visibility = View.GONE }
        videoView.setVideoPath(intent.getStringExtra("url"))
        // start() is called before preparation finishes, and VideoView begins playback once it is
        // prepared.
        videoView.start()
    }

    override fun initEvent() {
        findViewById<View>(R.id.videoPlayer_close).setOnClickListener { finish() }
    }

    override fun onPause() {
        super.onPause()
        // The view is looked up again by id because no VideoView reference is kept in a field.
        findViewById<VideoView>(R.id.videoPlayer_video).pause()
    }
}
