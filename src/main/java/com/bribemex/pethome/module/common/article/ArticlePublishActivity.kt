/*
 * Lets the user compose an article from a cropped cover image, a title and a rich-text body that
 * mixes text and pictures, then hands everything to the presenter for upload. Picture picks start
 * in onClick through MediaUtil.selectPhoto and come back in onActivityResult. A cover result goes
 * into the coverList LiveData, which is observed to draw the cover preview. Body pictures are
 * inserted into the editor and also appended to imgList. The toolbar's right-hand text runs
 * toAnalyse, then passes the title, the first cover item, HTML from getEditData, imgList and
 * actionId to presenter.addArticle, and the presenter reports back through the IArticlePublishView
 * callbacks.
 */
package com.bribemex.pethome.module.common.article

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.view.get
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.module.common.article.mvp.ArticlePublishModel
import com.bribemex.pethome.module.common.article.mvp.ArticlePublishPresenter
import com.bribemex.pethome.module.common.article.mvp.IArticlePublishView
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.StringUtils
import com.bribemex.pethome.util.common.TransformationScale
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import com.sendtion.xrichtext.XRichText
import com.tencent.liteav.demo.common.utils.ScreenUtils
import kotlinx.android.synthetic.main.activity_article_publish.*

/**
 *
 * @Description:     专栏中发表文章Activity
 */
class ArticlePublishActivity : BaseMVPActivity<IArticlePublishView, ArticlePublishModel, ArticlePublishPresenter>(), View.OnClickListener, IArticlePublishView {

    override fun initPresenter(): ArticlePublishPresenter =  ArticlePublishPresenter()

    // These request codes tell onActivityResult which picker result arrived: 99 is the cropped
    // cover and 100 is the body pictures.
    companion object {
        const val REQUEST_CODE_COVER = 99
        const val REQUEST_CODE_CONTENT = 100
    }

    private lateinit var toolbar: SimpleToolBar

    // Holds the cover picker result. The observer in onCreated draws item 0, and the list is
    // passed back into selectPhoto so the picker opens with the current choice.
    private val coverList = MutableLiveData<ArrayList<LocalMedia>>()

    // Holds every body picture picked, in pick order. The editor's delete listener removes
    // entries, and the whole list goes to addArticle.
    private val imgList = ArrayList<LocalMedia>()

    // Read once from the "actionid" extra and forwarded unchanged to addArticle. It is null when
    // the extra is absent.
    private var actionId: String? = null

    override fun onCreated() {
        super.onCreated()
        // The view is bound before the toolbar is set up, because the publish click calls into
        // presenter.
        presenter.bindView(this)
        actionId = intent.getStringExtra("actionid")
        initToolBar()
        initOtherSetting()
        // Values posted in onActivityResult reach this observer on the main thread. It reads only
        // index 0, so it relies on the picker returning at least one item.
        coverList.observe(this, Observer {
            Glide.with(this)
                    .load(it[0].cutPath)
                    .into(article_cover)
        })
    }

    override fun initEvent() {
        article_cover.setOnClickListener(this)
        article_hideSoft.setOnClickListener(this)
        article_addImg.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            // The cover pick allows one photo with a 2:1 crop, matching the 2:1 box sized in
            // initOtherSetting.
            article_cover -> MediaUtil.selectPhoto(this, 1, selectList = coverList.value)
                    .withAspectRatio(2, 1)
                    .cropWH(-1, -1)
                    .forResult(REQUEST_CODE_COVER)
            article_hideSoft -> AppUtil.hideSoftInput(this, window.decorView)
            // The body pick allows up to 9 photos per pass with no cropping. Repeated passes keep
            // appending to imgList.
            article_addImg -> MediaUtil.selectPhoto(this, maxNum = 9)
                    .enableCrop(false)
                    .forResult(REQUEST_CODE_CONTENT)
        }
    }

    override fun onError(code: Int?, errorMessage: String?) {
        toast(errorMessage)
    }

    override fun showDialog() {
        showWaitDialog("正在上传")
    }

    override fun dismissDialog() {
        dismissWaitDialog()
    }

    // Dismisses the wait dialog itself before finishing, so it does not depend on a separate
    // dismissDialog call.
    override fun onArticleSuccess() {
        dismissWaitDialog()
        toast("发表成功")
        finish()
    }

    /**
     * 初始化杂项
     */
    private fun initOtherSetting() {
        //动态修改封面的高度，是的封面比例始终为2：1
        article_addCover.post {
            // This runs inside post so that measuredWidth has been set by layout. For example, a
            // width of 1080 gives a height of 540.
            val layoutParams = article_addCover.layoutParams
            val width = article_addCover.measuredWidth
            val height = width / 2
            layoutParams.width = width
            layoutParams.height = height
            article_addCover.layoutParams = layoutParams
        }
        //当输入框布局获得焦点隐藏底部功能栏
        article_inputTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The bottom bar is hidden only while the title field has focus, and shown again
                // when focus leaves it.
                article_bottom.visibility = View.GONE
            } else {
                article_bottom.visibility = View.VISIBLE
            }
        }
        //对富文本编辑器添加图片的加载器
        XRichText.getInstance().setImageLoader { imagePath, imageView, _ ->
            Glide.with(imageView)
                    .asBitmap()
                    .load(imagePath)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(TransformationScale(imageView))
        }
        //设置点击图片时的事件
        article_inputContent.setOnRtImageClickListener { _, imagePath ->
            MediaUtil.showBigPhoto(this, imagePath!!)
        }
        //设置删除图片的回调
        article_inputContent.setOnRtImageDeleteListener {
            // Removal goes through the iterator so the list can shrink mid-loop. Only the first
            // entry whose path equals the deleted image's path is dropped, so repeats of the same
            // picture stay.
            val iterator = imgList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().path == it) { iterator.remove(); break }
            }
        }
    }

    /**
     * 对各个数据进行解析
     * @return true表示解析成功否则表示解析失败
     */
    private fun toAnalyse(): Boolean {
        // The checks run in order: cover, title, body. The first failure shows its toast and
        // returns, so one tap gives at most one message.
        if (coverList.value == null || coverList.value!!.size == 0) {
            toast("请添加封面图")
            return false
        }
        if (article_inputTitle.length() == 0) {
            toast("请输入标题")
            return false
        }
        // The body counts as empty when the editor's first child container holds exactly one
        // child, an EditText with no characters. This means no picture was inserted and nothing
        // was typed. A body of only spaces passes.
        if ((article_inputContent[0] as ViewGroup).childCount == 1 && ((article_inputContent[0] as ViewGroup).getChildAt(0) as EditText).length() == 0) {
            toast("请输入内容")
            return false
        }
        return true
    }

    /**
     * 初始化toolBar
     */
    private fun initToolBar() {
        toolbar=setToolBar(SimpleToolBar::class.java)
        toolbar.rightTv.text = "发布"
        toolbar.rightTv.setOnClickListener {
            if (toAnalyse()) {
                // This is reached only after toAnalyse passes, so coverList.value holds at least
                // one item here.
                presenter.addArticle(
                        article_inputTitle.text.toString()
                        , coverList.value!![0]
                        , getEditData()
                        , imgList,
                        actionid = actionId
                )
            }
        }
    }

    /**
     * 获取XRichTextEditor中的数据
     * 截取图片地址然后替换填入html标签中返回
     * @return 含有html标签的文本
     */
    private fun getEditData(): String {
        // Walks the editor's blocks in order. A text block is appended as is, and a picture block
        // becomes an img tag with its local path. For example, text "Hi", picture /a.jpg, then
        // text "Bye" gives Hi<img src="/a.jpg"/>Bye. Text is not escaped.
        val buffer = StringBuffer()
        for (editData in article_inputContent.buildEditData()) {
            when {
                // inputStr takes priority when a block has both fields set. A block with neither
                // field adds nothing.
                editData.inputStr != null -> buffer.append(editData.inputStr)
                editData.imagePath != null -> {
                    buffer.append("<img src=\"")
                            .append(editData.imagePath)
                            .append("\"/>")
                }
            }
        }
        return buffer.toString()
    }

    @Deprecated("用于可编辑的显示内容")
    private fun showEditData(content: String) {
        article_inputContent.clearAllLayout()
        val list = StringUtils.cutStringByImgTag(content)
        for (item in list.indices) {
                if (list[item].contains("<img")) {
                    // 解析html标签中的图片地址
                    val imgUrl = StringUtils.getImgSrc(list[item])
                    val screenWidth = ScreenUtils.getScreenWidth(this)
                    val screenHeight = ScreenUtils.getScreenHeight(this)
                    article_inputContent.measure(0, 0)
                    val bitmap = MediaUtil.getSmallBitmap(imgUrl!!, screenWidth, screenHeight)
                    if (bitmap != null) {
                        //添加一个文件添加图片
                        article_inputContent.addImageViewAtIndex(article_inputContent.lastIndex, bitmap, imgUrl)
                    } else{
                        article_inputContent.addEditTextAtIndex(article_inputContent.lastIndex, list[item])
                    }
                    article_inputContent.addEditTextAtIndex(article_inputContent.lastIndex, list[item])
                }
            }
    }

    override fun setContentId(): Int=R.layout.activity_article_publish

    // Any result other than RESULT_OK, such as backing out of the picker, leaves the cover and the
    // images unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            //处理剪裁的图片
            REQUEST_CODE_COVER -> {
                // The posted list replaces the old one, so a new cover pick overwrites the
                // previous cover instead of adding to it.
                val photos = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                coverList.postValue(photos)
            }
            //将多选的图片地址插到光标处
            REQUEST_CODE_CONTENT -> {
                val selectedData = PictureSelector.obtainMultipleResult(data)
                // Picks are recorded here before insertion. Deleting a picture in the editor later
                // drops one matching entry through the delete listener.
                imgList.addAll(selectedData)
                for (media in selectedData) {
                    // Each picture is inserted at the cursor, sized to the editor's measured
                    // width, in the order the picker returned them.
                    article_inputContent.insertImage(media.path, article_inputContent.measuredWidth)
                }
            }
        }
    }

}
