/*
 * Lets the user write a pets post with photos or a video, upload the chosen media through OSSUtil
 * and submit the post through RetrofitManager.sendBlog. The post type comes from the launching
 * intent and sets the toolbar title, the picker mode and how files are packed for upload. Picked
 * media flows from onActivityResult into the mediaList LiveData, whose observer refreshes the grid
 * adapter, and publishing reads that same LiveData. The publish button checks the text, and
 * gotoSendBlog uploads any files. Only after the whole upload succeeds does sendBlog post the
 * content and close the screen on success.
 */
package com.bribemex.pethome.module.main.pets.publish

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.module.common.adapter.MediaSelectAdapter
import com.bribemex.pethome.module.main.pets.publish.mvp.IPetsPublishView
import com.bribemex.pethome.module.main.pets.publish.mvp.PetsPublishModel
import com.bribemex.pethome.module.main.pets.publish.mvp.PetsPublishPresenter
import com.bribemex.pethome.net.oss.OSSUtil
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.FileBean
import com.bribemex.pethome.util.common.LocationUtil
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

import java.io.File
import java.util.UUID

import me.calvitra.lib_core.MediaManager

class PetsPublishActivity :
    BaseMVPActivity<IPetsPublishView, PetsPublishModel, PetsPublishPresenter>(),
    IPetsPublishView {
    /**
     * These are the values of type, and they match the 0 and 1 branches in gotoSendBlog.
     */
    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
    }

    var type: Int = 0
    /**
     * Read from the "actionid" intent extra and passed unchanged to every sendBlog call; it is
     * null when the extra is absent.
     */
    var actionid: String? = null

    private lateinit var toolBar: SimpleToolBar
    private val adapter: MediaSelectAdapter = MediaSelectAdapter()
    /**
     * Holds the current selection and is null until the first picker result arrives; gotoSendBlog
     * treats null the same as an empty selection.
     */
    private val mediaList = MutableLiveData<ArrayList<LocalMedia>>()
    private var oss = OSSUtil()
    private val media = MediaManager()
    /**
     * Stays null unless the location lookup returns a region, in which case sendBlog receives
     * null.
     */
    private var location: ThreeRegionBean? = null
    override fun initPresenter(): PetsPublishPresenter {
        return PetsPublishPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)

        // A missing intent or extra falls back to 0, the image type.
        type = intent?.getIntExtra("blog_publish_type", 0) ?: 0
        actionid = intent?.getStringExtra("actionid")
        initToolBar()
        initOtherSetting()
        // The OSS client is set up here, before any publish click can reach uploadFilesByAliOSS.
        oss.initOSS(this)

        mediaList.observe(this, Observer {
            adapter.setNewData(it)
        })
    }

    private fun initOtherSetting() {
        val content = findViewById<EditText>(R.id.publish_contentEt)
        content.hint = "分享萌宠新鲜事"

        findViewById<RecyclerView>(R.id.publish_mediaRv).adapter = adapter
        findViewById<RecyclerView>(R.id.publish_mediaRv).layoutManager = GridLayoutManager(this, 3)
        // A tap on the blank cell opens the picker with the current selection preloaded. Images
        // allow up to 9 photos without cropping, and video allows 1 video. Both use request code
        // 188, which onActivityResult checks. Any other type value opens nothing.
        adapter.setBlankClick({
            when (type) {
                TYPE_IMAGE -> {
                    MediaUtil.selectPhoto(this, 9, selectList = mediaList.value)
                        .enableCrop(false)
                        .forResult(188)
                }
                TYPE_VIDEO -> {
                    MediaUtil.selectVideo(this, 1, selectList = mediaList.value)
                        .forResult(188)
                }
            }
        })

        //获取经纬度
        LocationUtil.getLocation(this) { bean: ThreeRegionBean? ->
            if (bean != null) {
                // Only a non-null region is stored and shown in the label; otherwise the label
                // keeps the visibility set in its layout.
                location = bean
                findViewById<TextView>(R.id.petsPublish_location).visibility = View.VISIBLE
                findViewById<TextView>(R.id.petsPublish_location).text = bean.mername
            }
        }
    }

    override fun initEvent() {
        // toolBar is lateinit and is assigned in initToolBar, so initToolBar must have run before
        // this listener is attached.
        toolBar.rightTv.setOnClickListener {
            //校验是否是完整的信息
            if (findViewById<EditText>(R.id.publish_contentEt).length() == 0) {
                // Only zero-length text is rejected here, so text made only of spaces still
                // passes.
                toast(this, "请输入内容")
                return@setOnClickListener
            }
            gotoSendBlog(
                findViewById<EditText>(R.id.publish_contentEt).text.toString(),
                mediaList.value,
                type,location
            )
        }
    }

    private fun gotoSendBlog(
        content: String,
        files: List<LocalMedia>?,
        type: Int?,
        location: ThreeRegionBean?
    ) {
        // The wait dialog stays up until sendBlog finishes or an upload or request fails.
        showDialog()
        val filesBean = ArrayList<FileBean>()
        //选择图片或者视频上传至阿里云
        if (files != null && files.isNotEmpty()) {
            // Each object name is a random UUID with its four hyphens removed, which leaves 32 hex
            // characters. Images add one FileBean per file. Videos add two, the video and then its
            // thumbnail, so one video yields [video, thumbnail]. A type other than 0 or 1 adds
            // nothing.
            when (type) {
                //图片
                0 -> {
                    //上传文件
                    files.forEach {
                        filesBean.add(
                            FileBean().setPath2AliOSS(
                                it.path,
                                UUID.randomUUID().toString().replace("-", "")
                            )
                        )
                    }
                }
                //视频
                1 -> {
                    //上传文件
                    files.forEach {
                        filesBean.add(
                            FileBean().setPath2AliOSS(
                                it.path,
                                UUID.randomUUID().toString().replace("-", "")
                            )
                        )
                        // The thumbnail path comes from getVideoThumbnail and is uploaded as a
                        // separate object right after its video.
                        filesBean.add(
                            FileBean().setPath2AliOSS(
                                getVideoThumbnail(
                                    it.path
                                ),
                                UUID.randomUUID().toString().replace("-", "")
                            )
                        )
                    }
                }
            }

            oss.uploadFilesByAliOSS(filesBean, object : OSSUtil.IFileWorkCallback {
                // Completions for single files are ignored; the post is sent only from the
                // callback for the whole list below.
                override fun onSuccess(fileBean: FileBean) {
                }

                override fun onSuccess(fileBeans: List<FileBean>) {
                    //上传至服务器
                    sendBlog(content, type, fileBeans, location)
                }

                // A failed upload ends the flow here without calling sendBlog.
                override fun onError(errorMessage: String) {
                    dismissWaitDialog()
                    toast(this@PetsPublishActivity, errorMessage)
                }
            })
        } else {
            // With no media, the post is sent at once with null files.
            sendBlog(content, type, null, location)
        }
    }

    private fun sendBlog(
        content: String,
        type: Int?,
        fileBeans: List<FileBean>?,
        location: ThreeRegionBean?
    ) {
        RetrofitManager.sendBlog(content, type, fileBeans, location,actionid)
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(msg: String?, t: Any) {
                    dismissWaitDialog()
                    finish()
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    // Error code 1 is handled like success: the dialog closes and the screen
                    // finishes. Any other code, including null, closes the dialog and shows the
                    // message.
                    when (errorCode) {
                        1 -> {
                            onSuccess(errMessage, Any())
                        }
                        else -> {
                            dismissWaitDialog()
                            toast(this@PetsPublishActivity, errMessage)
                        }
                    }
                }
            })
    }

    /**
     * Builds a path with a random name under filesDir and passes it, with the video path, to
     * MediaManager.getVideoThumbnail. The returned string is used as the thumbnail's upload path.
     */
    private fun getVideoThumbnail(videoPath: String): String {
        //创建文件存放视频缩略图
        val tempFile = File(
            filesDir,
            UUID.randomUUID().toString().replace("-", "")
        )
        return media.getVideoThumbnail(
            videoPath,
            tempFile.absolutePath
        )
    }

    private fun initToolBar() {
        toolBar =
            setToolBar(SimpleToolBar::class.java)
        // Any type other than TYPE_IMAGE or TYPE_VIDEO leaves the title unset.
        when (type) {
            TYPE_IMAGE -> {
                toolBar.titleTv.text = "图文贴"
            }

            TYPE_VIDEO -> {
                toolBar.titleTv.text = "视频贴"
            }
        }

        toolBar.rightTv.text = "发布"
    }

    override fun setContentId(): Int {
        return R.layout.activity_pets_publish
    }

    override fun onError(code: Int?, errorMessage: String?) {
        toast(this, errorMessage)
    }

    override fun showDialog() {
        showWaitDialog("正在上传信息")
    }

    /**
     * Closes the wait dialog, and shows a toast only when msg is non-null.
     */
    override fun dismissDialog(msg: String?) {
        dismissWaitDialog()
        msg?.let {
            toast(this, it)
        }
    }

    override fun onBlogSuccess() {
        finish()
    }

    override fun onBlogFail(errMessage: String?) {
        toast(this, errMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //188选择图片或视频
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // postValue replaces mediaList with the picker result rather than adding to it, and
            // the observer in onCreated then pushes the new list to the adapter.
            val result = PictureSelector.obtainMultipleResult(data)
            mediaList.postValue(result as ArrayList<LocalMedia>?)

        }
    }
}
