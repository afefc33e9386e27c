/*
 * Shows one article or classroom post, chosen by the "blogId" extra: the presenter fetches its
 * info and its comment pages, and the view callbacks fill a WebView, a header, counters and a
 * comment list. User actions (send comment, praise the post or a comment, collect) go to the
 * presenter along with the isClass flag. Results come back through onPraise, onCommentPraise,
 * onCollection and onCommentUpdate, which patch local state and views. The fields position and
 * replyId remember which comment row the last action targeted, so the later callback can update
 * that row. isPraise is an in-flight guard: canPraise sets it, and success callbacks or a praise
 * error clear it.
 */
package com.bribemex.pethome.module.common.article

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import com.bumptech.glide.Glide
import com.bribemex.pethome.R
import com.bribemex.pethome.base.IMVP
import com.bribemex.pethome.bean.entity.BlogCmtEntity
import com.bribemex.pethome.bean.netbean.ClassInfoBean
import com.bribemex.pethome.module.common.article.mvp.ArticleContentModel
import com.bribemex.pethome.module.common.article.mvp.ArticleContentPresenter
import com.bribemex.pethome.module.common.article.mvp.IArticleContentView
import com.bribemex.pethome.module.common.base.FoldActivity
import com.bribemex.pethome.module.common.blog.BlogCommentActivity
import com.bribemex.pethome.module.common.blog.adapter.BlogCommentAdapter
import com.bribemex.pethome.module.common.blog.widget.CommentDialog
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.addDataToFirst
import com.bribemex.pethome.util.common.colorInto
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_classroom_content.*
import kotlinx.android.synthetic.main.activity_classroom_out.*
import kotlinx.android.synthetic.main.activity_classroom_under.*
import java.io.InputStreamReader
import java.io.Serializable

class ArticleContentActivity : FoldActivity(), IMVP<IArticleContentView, ArticleContentModel, ArticleContentPresenter>
        , IArticleContentView {

    private lateinit var toolBar: SimpleToolBar
    /**
     * Created during construction through initPresenter; onCreated then registers it as a
     * lifecycle observer and binds this view to it.
     */
    override var presenter: ArticleContentPresenter = initPresenter()
    /**
     * Holds -1 when the extra is missing; later calls unwrap it with !!.
     */
    private var blogId: Long? = null
    /**
     * Passed with every presenter request and also selects the default header image.
     */
    private var isClass = false
    private var followView: TextView? = null
    private var isCollection = false
    /**
     * One flag guards both post praise and comment praise, so while either request is pending, a
     * second praise of any kind is refused.
     */
    private var isPraise = false
    private lateinit var comment: CommentDialog
    /**
     * Null means the next sent comment is top-level; otherwise it is the cmtId of the comment
     * being replied to.
     */
    private var replyId: Long? = null
    /**
     * Adapter index of the last tapped comment row; onCommentPraise and onCommentUpdate read it
     * with !! to patch that row.
     */
    private var position: Int? = null
    private val adapter = BlogCommentAdapter()
    private var classdata: ClassInfoBean? = null
    override fun initPresenter(): ArticleContentPresenter = ArticleContentPresenter()

    override fun onCreated() {
        super.onCreated()
        lifecycle.addObserver(presenter)
        presenter.bindView(this)
        // Reads the extras before the toolbar, WebView and list are set up.
        initArgument()
        initToolBar()
        initWebView()
        initRecyclerView()
        initOtherViews()
    }

    private fun initRecyclerView() {
        article_commentList.setAdapter(adapter)
        // The empty-state tap and load-more both request the next page through the same presenter
        // call, which also receives the list widget.
        article_commentList
            .setNoDataClick { presenter.getClassComment(isClass, blogId!!, article_commentList) }
            .setLoadMore { _, _ -> presenter.getClassComment(isClass, blogId!!, article_commentList) }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            this.position = position
            val item = adapter.data[position] as BlogCmtEntity
            when (view.id) {
                // Tapping the comment body makes it the reply target and shows its author name in
                // the dialog.
                R.id.itemCmt_all -> {
                    replyId = item.cmtId
                    comment.replyUserName = item.nickName ?: ""
                    comment.show(supportFragmentManager)
                }
                R.id.itemCmt_moreCmt -> {
                    // Opens the comment detail screen with shared-element transitions that pair
                    // the row's head, name, content, praise icon, time and count views with their
                    // transition names.
                    val intent = Intent(this, BlogCommentActivity::class.java)
                    // 开启动画
                    val pairs = arrayOf(
                        androidx.core.util.Pair<View, String>(
                            (view!!.parent as ViewGroup).findViewById(R.id.itemCmt_head),
                            getString(R.string.ts_blog_cmt_head)
                        ),
                        androidx.core.util.Pair<View, String>(
                            (view.parent as ViewGroup).findViewById(R.id.itemCmt_name),
                            getString(R.string.ts_blog_cmt_name)
                        ),
                        androidx.core.util.Pair<View, String>(
                            (view.parent as ViewGroup).findViewById(R.id.itemCmt_content), getString(R.string.ts_blog_cmt_content)
                        ),
                        androidx.core.util.Pair<View, String>(
                            (view.parent as ViewGroup).findViewById(R.id.itemCmt_praise),
                            getString(R.string.ts_blog_cmt_praise_icon)
                        ),
                        androidx.core.util.Pair<View, String>(
                            (view.parent as ViewGroup).findViewById(R.id.itemCmt_time), getString(R.string.ts_blog_cmt_time)
                        ),
                        androidx.core.util.Pair<View, String>(
                            (view.parent as ViewGroup).findViewById(R.id.itemCmt_praiseNum),
                            getString(R.string.ts_blog_cmt_praise_num)
                        )
                    )
                    val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pairs)
                    val bundle = activityOptionsCompat.toBundle()
                    // The whole row item is passed as Serializable, with type 5 and request code
                    // 1001.
                    intent.putExtra("bean", adapter.data[position] as Serializable)
                    intent.putExtra("type", 5)
                    startActivityForResult(intent, 1001, bundle)
                }
                R.id.itemCmt_praise -> {
                    // A null cmtId is sent as 0.
                    if (canPraise())
                        presenter.toCommentPraise(isClass, (adapter.data[position] as BlogCmtEntity).cmtId ?: 0)
                }
            }
        }
    }

    private fun initArgument() {
        // -1 is the sentinel for a missing id.
        blogId = intent.getLongExtra("blogId", -1)
        isClass = intent.getBooleanExtra("isClass", false)
        // finish() does not return from this method, so the isClass check below still runs.
        if (blogId == -1L) {
            toast(this, "无效BlogId")
            finish()
        }
        // Classroom posts show a local default head image until onClassInfo loads headPic.
        if (isClass) blog_headIv.setImageResource(R.drawable.article_default_head)
    }

    override fun initEvent() {
        // Loads the post info and the first comment page.
        presenter.getClassInfo(isClass, blogId!!)
        presenter.getClassComment(isClass, blogId!!, article_commentList)
    }

    private fun initOtherViews() {
        comment = CommentDialog()
        // Not focusable, so a tap opens the comment dialog instead of the keyboard.
        comment_et.setFocusable(false)
        comment_et.setOnClickListener {
            // Clearing replyId here makes comments sent from the bottom bar top-level.
            replyId = null
            comment.replyUserName = ""
            comment.show(supportFragmentManager)
        }
        classRoom_comments.setOnClickListener {
            replyId = null
            comment.replyUserName = ""
            comment.show(supportFragmentManager)
        }
        comment.setOnSendCommentListener { s ->
            showWaitDialog("正在发送")
            presenter.sendComment(isClass, s, replyId, blogId)
        }
        classRoom_toPraise.setOnClickListener {
            if (canPraise())
                presenter.toPraise(isClass, blogId!!)
        }
        classRoom_collection.setOnClickListener {
            presenter.toCollection(isClass, blogId!!)
        }
    }

    /**
     * First tap: isPraise false, set to true, returns true; a second tap before the reply toasts
     * and returns false.
     */
    private fun canPraise(): Boolean {
        if (isPraise){
            toast(this, "请勿重复点赞")
            return false
        }else
            isPraise = true
        return true
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.setText("文章详情")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        article_web.isVerticalScrollBarEnabled = false
        article_web.isHorizontalScrollBarEnabled = false
        val webSetting = article_web.getSettings()
        webSetting.javaScriptEnabled = true
        // Wide viewport plus overview mode lays the page out to fit the screen width.
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.setSupportZoom(false)
        // Renders text at twice its normal size.
        webSetting.textZoom = 200
        webSetting.loadsImagesAutomatically = true
        webSetting.defaultTextEncodingName = "utf-8"

        article_web.webViewClient = ClassWebClient(this, article_web)
    }

    override fun onResume() {
        super.onResume()
        // Keeps the WebView's paused state in step with the activity's.
        article_web.onResume()
    }

    override fun onPause() {
        super.onPause()
        article_web.onPause()
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        // Resets only the flag matching the error code; other errors just dismiss the dialog and
        // toast.
        when(errorCode){
            ArticleContentPresenter.ERROR_PRAISE -> isPraise = false
            ArticleContentPresenter.ERROR_COLLECTION -> isCollection = false
        }
        toast(this, errMessage)
    }

    override fun onClassInfo(t: ClassInfoBean) {
        classdata = t
        // Every field comes from petClassroom; if it is null, nothing on screen changes.
        t.petClassroom?.let {
            article_title.setText(it.title)
            Glide.with(this).load(it.cover).colorInto(article_cover)
            // The stored detail HTML is wrapped by injectCss and loaded with no base URL.
            article_web.loadDataWithBaseURL(null, injectCss(it.detail ?: ""), "text/html", "utf-8", null)
            classRoom_commentCount.setText((it.commentNum ?: 0).toString())
            classRoom_praiseCount.setText((it.praiseNum ?: 0).toString())
            classRoom_praiseCount.isSelected = it.isPraise == 1
            Glide.with(this).load(it.headPic).into(blog_headIv)
            blog_nameTv.setText(it.nickName)
            blog_areaTv.visibility = View.GONE
            blog_timeTv.setText(AppUtil.formatDate(it.createTime ?: 0))
            classRoom_toPraise.isSelected = it.isPraise == 1
            // The collection icon is chosen from the same isPraise value used for the praise
            // state.
            if (it.isPraise == 1)
                classRoom_collection.setImageResource(R.drawable.article_collection_sle)
            else
                classRoom_collection.setImageResource(R.drawable.article_collection_def)
        }
    }

    override fun onClassCommentList(commentList: List<BlogCmtEntity>) {
        // Appends each page to the end of the list.
        adapter.addData(commentList)
    }

    override fun onPraise(t: Int) {
        // Releases the praise guard.
        isPraise = false
        classRoom_toPraise.isSelected = t == 1
        if (t == 1)
            // Adjusts the count from the displayed text, e.g. "12" becomes "13" when t is 1 and
            // "11" otherwise.
            classRoom_praiseCount.setText((classRoom_praiseCount.text.toString().toInt() + 1).toString())
        else
            classRoom_praiseCount.setText((classRoom_praiseCount.text.toString().toInt() - 1).toString())
    }

    override fun onCommentPraise(t: Int) {
        // Patches the tapped row in place; a null praiseNum stays null.
        adapter.data[position!!].also {
            it.isPraise = t
            if (t == 1)
                it.praiseNum = it.praiseNum?.plus(1)
            else
                it.praiseNum = it.praiseNum?.minus(1)
        }.let {
            // The "update_praise" payload lets the adapter rebind only the praise part of the row.
            adapter.notifyItemChanged(position!!, "update_praise")
        }
        isPraise = false
    }

    override fun onCollection() {
        // Only classroom posts are toggled, and the new state is flipped locally from the stored
        // value rather than read from the response.
        if (isClass)
            classdata?.apply {
                petClassroom?.let {
                    if (it.isPraise == 1) {
                        it.isPraise = 0
                        classRoom_collection.setImageResource(R.drawable.article_collection_def)
                    } else {
                        it.isPraise = 1
                        classRoom_collection.setImageResource(R.drawable.article_collection_sle)
                    }
                }
            }
    }

    override fun onCommentUpdate(classComment2Comment: BlogCmtEntity) {
        dismissWaitDialog()
        comment.clearText()
        // Null replyId means a new top-level comment, which is inserted at the top of the list.
        if (replyId == null)
            adapter.addDataToFirst(classComment2Comment, article_commentList)
        else
            adapter.data[position!!].also {
                // A reply bumps the parent row's reply count, e.g. null becomes 1.
                it.commentNum = (it.commentNum ?: 0) + 1
            }.let {
                adapter.notifyItemChanged(position!!, "update_son_cmt")
            }
        comment.dismiss()
        // The total comment count rises by one for both top-level comments and replies.
        classRoom_commentCount.setText((classRoom_commentCount.text.toString().toInt() + 1).toString())
    }

    /**
     * 特别注意，这里是 https://，而不是 file://
     */
    private fun injectCss(page: String): String {
        // Puts the body inside a "ql-editor" element and links a remote Quill snow stylesheet so
        // that editor-formatted HTML is styled.
        return "<html>" +
                "<head>" +
                "<meta\u00a0http-equiv=\"Content-type\"\u00a0content=\"text/html;\u00a0charset=utf-8\"\u00a0/>\u00a0" +
                "<link rel='stylesheet' type='text/css' " +
                "href='https://static.example" +
                "/admin/quill.snow%281%29.css'>" +
                "</head>" +
                "<body class=\"ql-editor\">" + page + "</body></html>"
    }

    /**
     * Runs the image-resizing script each time a page finishes loading.
     */
    class ClassWebClient(private val activity: Activity, private val webView: WebView) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // The asset text is read on every page finish and handed to loadUrl before
            // ResizeImages() is called, so the call comes after the script text.
            val string = InputStreamReader(activity.assets.open("js/ResizeImage.js")).use { it.readText() }
            webView.loadUrl(string)
            webView.loadUrl("javascript:ResizeImages();")
            super.onPageFinished(view, url)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Blanks the page and clears history, then detaches the WebView from its parent before
        // destroying it.
        article_web.loadDataWithBaseURL(null, "", "text/html","utf-8",null)
        article_web.clearHistory()
        article_webRoot.removeView(article_web)
        article_web.destroy()
    }

    /**
     * Supplies the three layouts that FoldActivity arranges; the views used above come from these.
     */
    override fun initFoldContentId(): Int = R.layout.activity_classroom_content

    override fun initOutContentId(): Int = R.layout.activity_classroom_out

    override fun initUnderContentId(): Int = R.layout.activity_classroom_under
}
