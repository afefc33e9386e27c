/*
 * Shows the detail page for one post of a type picked by the "blog_info" extra: pets circle, seek,
 * pair, adopt or interrogation. onCreated reads the extras, inflates per-type head, bottom,
 * comment and extra views, fills them from the optional BlogListEntity preview, and asks the
 * presenter for full details. The presenter answers through the IBlogInfoView callbacks, which
 * overwrite the preview and build the action dialog's items. Comments load and post through the
 * presenter, with replyCmtId, commentPosition and the isPraise guard shared between click handlers
 * and callbacks. On finish the possibly updated blogBean goes back to the caller under "bean".
 */
package com.bribemex.pethome.module.common.blog

import android.app.Activity
import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.entity.ActionDialogEntity
import com.bribemex.pethome.bean.entity.BlogCmtEntity
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.netbean.AdoptBlogDetailBean
import com.bribemex.pethome.bean.netbean.InterrogationCommentListBean
import com.bribemex.pethome.bean.netbean.InterrogationDetailBean
import com.bribemex.pethome.bean.netbean.PairBlogDetailBean
import com.bribemex.pethome.bean.netbean.PetsBlogInfoBean
import com.bribemex.pethome.bean.netbean.SeekBlogInfoBean
import com.bribemex.pethome.bean.netbean.UserLoginBean
import com.bribemex.pethome.module.common.blog.adapter.BlogCommentAdapter
import com.bribemex.pethome.module.common.blog.adapter.BlogImageAdapter
import com.bribemex.pethome.module.common.blog.adapter.InterrogationCommentListAdapter
import com.bribemex.pethome.module.common.blog.mvp.BlogInfoModel
import com.bribemex.pethome.module.common.blog.mvp.BlogInfoPresenter
import com.bribemex.pethome.module.common.blog.mvp.IBlogInfoView
import com.bribemex.pethome.module.common.blog.widget.ActionDialog
import com.bribemex.pethome.module.common.blog.widget.CommentDialog
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.addDataToFirst
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

import java.io.Serializable

/**
 * MVP view for the post detail screen; every presenter result comes back through the overrides
 * below, and each one writes straight into views found by id.
 */
class BlogInfoActivity : BaseMVPActivity<IBlogInfoView, BlogInfoModel, BlogInfoPresenter>(), IBlogInfoView {

    /**
     * The TYPE_* values match the literal branches 0 to 4 in initLayout. TYPE_CLASS has no branch
     * there, so that type inflates no head or comment view.
     */
    companion object {
        //宠物圈
        const val TYPE_PETS = 0
        //有人寻回
        const val TYPE_SEEK = 1
        //有主寻宠
        const val TYPE_PAIR = 2
        //领养
        const val TYPE_ADOPT = 3
        // 疾病解答
        const val TYPE_INTERROGATION = 4
        //课程
        const val TYPE_CLASS = 5

        const val UPDATE_REQUEST_PETS = 99
        const val UPDATE_REQUEST_SEEK = 100

        /**
         * Request code for opening BlogCommentActivity from a comment row; onActivityResult acts
         * only on results carrying this code.
         */
        const val SEEK_UPDATE_COMMENT = 1001

        /**
         * These live on the companion, so one value is shared by every instance and outlives the
         * activity. Only onPetsBlogInfo writes them. Each video load clears videoCover first; video
         * is assigned only when a matching item is found.
         */
        var videoCover: String? = null
        var video: String? = null
        var isVideo = false

        /**
         * Reads the entity that finish() puts under "bean". Returns null when the intent or the
         * extra is missing, and the cast throws if the extra is some other type.
         */
        fun obtainBlogBean(data: Intent?): BlogListEntity? {
            return data?.getSerializableExtra("bean") as BlogListEntity?
        }
    }

    /**
     * Defaults to 0 (TYPE_PETS) when the starting intent has no "blog_info" extra.
     */
    var type: Int = 0

    private lateinit var toolBar: SimpleToolBar

    private lateinit var commentDialog: CommentDialog
    private lateinit var actionDialog: ActionDialog

    /**
     * Optional preview passed in by the caller. Praise, view and comment counts are changed in
     * place, and the object is returned from finish, so every update is seen by the caller.
     */
    var blogBean: BlogListEntity? = null

    /**
     * Falls back to 0 when the "blog_id" extra is missing; every presenter call uses this id.
     */
    var blogId: Long = 0
    private lateinit var headView: View

    /**
     * Nullable because the interrogation type inflates no bottom view.
     */
    private var bottomView: View? = null

    lateinit var commentView: View
    /**
     * Set only for the seek, pair and adopt types, which have an extra info panel.
     */
    private var extraInfoView: View? = null

    /**
     * Decides whether the action dialog offers delete (own post) or tip-off (someone else's post).
     */
    private var isMine = false
    private var userInfo: UserLoginBean? = null
    /**
     * In-flight guard for praise requests. canPraise sets it; onPraiseSuccess, onBlogPrise and
     * onError with ERROR_PRAISE clear it.
     */
    private var isPraise = false

    /**
     * Callbacks post image URL lists here from any thread. The observer set in onCreated pushes
     * the latest list into imageAdapter. If two posts happen before dispatch, only the later list
     * is shown.
     */
    private val imageList: MutableLiveData<ArrayList<String>> = MutableLiveData()
    private val imageAdapter: BlogImageAdapter = BlogImageAdapter(R.layout.item_blog_info_image)
    private val commentAdapter: BlogCommentAdapter = BlogCommentAdapter()
    private val interrogationCommentAdapter: InterrogationCommentListAdapter = InterrogationCommentListAdapter()
    /**
     * -1 means a new top-level comment; any other value is the id of the comment being replied to,
     * read when the comment is sent.
     */
    private var replyCmtId = -1L
    private var replyCmtUserName = ""
    /**
     * Adapter index of the comment row last tapped; praise, reply-count and returned-comment
     * updates are all applied to this row.
     */
    private var commentPosition: Int = 0

    override fun initPresenter() = BlogInfoPresenter()

    override fun setContentId() = R.layout.activity_blog_info

    /**
     * Touches commentDialog, which initArgument creates, so this must run after onCreated; reading
     * an unset lateinit throws.
     */
    override fun initEvent() {
        // Requests the first page of comments, passing the list view that the retry and load-more
        // handlers also pass.
        presenter.getComment(type, blogId, findViewById(R.id.blogInfo_commentRv))
        // commentView stays unset for types without a branch in initLayout, so the check avoids an
        // uninitialized lateinit access.
        if (this::commentView.isInitialized)
            commentView.setOnClickListener {
                // Clearing the reply target makes the dialog send a top-level comment even after
                // an earlier reply.
                commentDialog.replyUserName = ""
                replyCmtId = -1L
                // Skips show while the dialog is already attached, so a double tap does not add it
                // twice.
                if (!commentDialog.isAdded)
                    commentDialog.show(supportFragmentManager)
            }

        // Dialog path used by the non-pets types. The pets type sends from its inline box in
        // setPetsViewEvent instead, and both end in onSendCommentSuccess or onError.
        commentDialog.setOnSendCommentListener { cmtStr ->
            showWaitDialog("正在发送")
            presenter.sendComment(cmtStr, replyCmtId, blogId, type)
        }
    }

    /**
     * Order matters: the view is bound before any presenter call, the extras and dialogs exist
     * before initLayout reads type, and the image observer is attached last. Because LiveData
     * delivers its latest value when an observer becomes active, a preview list posted earlier is
     * still shown.
     */
    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
        initArgument()
        initLayout()
        initComment()
        initMediaInfo()
        imageList.observe(this, Observer {
            imageAdapter.setNewData(it)
        })
    }

    private fun initArgument() {
        // The incoming key is "blog_entity", while the result written by finish uses "bean".
        blogBean = intent.getSerializableExtra("blog_entity") as BlogListEntity?
        type = intent.getIntExtra("blog_info", 0)
        blogId = intent.getLongExtra("blog_id", 0)
        commentDialog = CommentDialog()
        actionDialog = ActionDialog(this)
        userInfo = AppUtil.getUser()
    }

    /**
     * Builds the screen for the current type and starts the matching detail request. Each branch
     * inflates into fixed containers, and the later callbacks expect those view ids to exist.
     */
    private fun initLayout() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "动态详情"
        toolBar.rightIv.setImageResource(R.drawable.navigation_button_more)
        toolBar.rightIv.setOnClickListener {
            actionDialog.show()
        }
        // View.inflate with a parent attaches the layout and returns that parent, so headView is
        // the head container. findViewById on it searches the inflated layout.
        when (type) {
            0 -> {
                //宠物圈
                headView = View.inflate(this, R.layout.part_blog_common_head, findViewById(R.id.blogInfo_headLayout))
                bottomView = View.inflate(this, R.layout.part_blog_common_bottom, findViewById(R.id.blogInfo_bottomLayout))
                // Inflated with no parent so it can be placed in blogInfo_bottomExtra below.
                // setPetsViewEvent needs it before it is attached, because it looks up the edit
                // box inside it.
                commentView = View.inflate(this, R.layout.part_blog_comment, null)
                setPetsViewEvent()
                findViewById<FrameLayout>(R.id.blogInfo_bottomExtra).addView(commentView)
                // Fills the views from the preview right away; onPetsBlogInfo later overwrites
                // them with server data.
                initPreNormalBlog()
                presenter.getPetsBlogInfo(blogId)
            }
            1 -> {
                // 有人寻回
                headView = View.inflate(this, R.layout.part_blog_common_head, findViewById(R.id.blogInfo_headLayout))
                // The seek bottom layout carries the time, so the head's area and time row is
                // hidden.
                headView.findViewById<View>(R.id.blog_area_and_time).visibility = View.GONE
                bottomView = View.inflate(this, R.layout.part_blog_seek_bottom, findViewById(R.id.blogInfo_bottomLayout))
                commentView = View.inflate(this, R.layout.part_blog_top_comment, findViewById(R.id.blogInfo_visual))
                extraInfoView = View.inflate(this, R.layout.part_seek_blog_info_extra, findViewById(R.id.blogInfo_extraInfoLayout))
                initPreSeekBlog()
                presenter.getSeekBlogInfo(blogId)
            }
            2 -> {
                //有主寻宠
                headView = View.inflate(this, R.layout.part_blog_common_head, findViewById(R.id.blogInfo_headLayout))
                headView.findViewById<View>(R.id.blog_area_and_time).visibility = View.GONE
                bottomView = View.inflate(this, R.layout.part_blog_seek_bottom, findViewById(R.id.blogInfo_bottomLayout))
                commentView = View.inflate(this, R.layout.part_blog_top_comment, findViewById(R.id.blogInfo_visual))
                extraInfoView = View.inflate(this, R.layout.part_pair_blog_info_extra, findViewById(R.id.blogInfo_extraInfoLayout))
                // The pair and adopt branches show a wait dialog that their detail callbacks, or
                // onError, dismiss.
                showWaitDialog("加载中..")
                // The pair type never adds action items, so the more button is hidden rather than
                // opening an empty dialog.
                toolBar.rightIv.visibility = View.GONE
                presenter.getPairBlogDetail(blogId)
            }
            3 -> {
                //领养
                toolBar.rightIv.visibility = View.GONE
                headView = View.inflate(this, R.layout.part_blog_common_head, findViewById(R.id.blogInfo_headLayout))
                headView.findViewById<View>(R.id.blog_area_and_time).visibility = View.GONE
                bottomView = View.inflate(this, R.layout.part_blog_seek_bottom, findViewById(R.id.blogInfo_bottomLayout))
                commentView = View.inflate(this, R.layout.part_blog_top_comment, findViewById(R.id.blogInfo_visual))
                extraInfoView = View.inflate(this, R.layout.part_adopt_blog_info_extra, findViewById(R.id.blogInfo_extraInfoLayout))
                showWaitDialog("加载中..")
                presenter.getAdoptBlogDetail(blogId)
            }
            4 -> {
                // 疾病咨询
                toolBar.titleTv.text = "疾病解答"
                headView = View.inflate(this, R.layout.part_blog_common_head, findViewById(R.id.blogInfo_headLayout))
                commentView = View.inflate(this, R.layout.part_blog_top_comment, findViewById(R.id.blogInfo_visual))
                presenter.selectInterrogation(blogId)
            }
            else -> {

            }
        }
    }

    /**
     * Wires the inline comment box of the pets layout plus the comment and praise rows. It depends
     * on commentView being inflated and on the pets bottom layout ids.
     */
    private fun setPetsViewEvent() {
        val ed = commentView.findViewById<EditText>(R.id.comment_et)
        val commentBtn = commentView.findViewById<Button>(R.id.comment_send)
        commentBtn.setOnClickListener {
            // An empty box only shows a toast, so no blank comment reaches the presenter.
            if (ed.length() == 0) {
                toast(this, "请输入评论内容")
                return@setOnClickListener
            }
            showWaitDialog("正在发送")
            presenter.sendComment(ed.text.toString(), replyCmtId, blogId, type)
        }
        //触发评论
        findViewById<LinearLayout>(R.id.blog_commentLl).setOnClickListener {

            // Tapping the comment row while a reply is pending cancels it: the target, the name
            // and the text are cleared and the default hint returns.
            if (replyCmtId != -1L) {
                replyCmtId = -1L
                replyCmtUserName = ""
                ed.hint = "说点什么吧~"
                ed.setText("")
            }
            ed.requestFocus()
            AppUtil.showSoftInput(ed)
        }
        //触发点赞
        findViewById<LinearLayout>(R.id.blog_praiseLl).setOnClickListener {
            // The praise is shown before the server answers. onBlogPrise later sets the icon from
            // the server's value, and the guard blocks taps while the request is pending.
            if (canPraise()) {
                presenter.toPraiseBlog(blogId, type)
                updatePraise()
            }
        }
    }

    /**
     * Flips the praise state and count on blogBean for the pets type only. Example: not praised
     * with 5 likes becomes praised with 6, the selected icon and "6". A null blogBean changes
     * nothing, shows the default icon and sets the text to null.
     */
    private fun updatePraise() {
        if (type == TYPE_PETS) {
            if (blogBean?.isPraise == true) {
                blogBean?.isPraise = false
                blogBean?.praiseCount = blogBean?.praiseCount?.minus(1)
            } else {
                blogBean?.isPraise = true
                blogBean?.praiseCount = blogBean?.praiseCount?.plus(1)
            }
            if (blogBean?.isPraise == true)
                findViewById<TextView>(R.id.blog_praiseCountTv)
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_fabulous_selection, 0, 0, 0)
            else
                findViewById<TextView>(R.id.blog_praiseCountTv)
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_fabulous_default, 0, 0, 0)
            findViewById<TextView>(R.id.blog_praiseCountTv).text = blogBean?.praiseCount?.toString()
        }
    }

    /**
     * Interrogation posts use their own adapter, with no row click handling. All other types share
     * commentAdapter with reply, praise and more-comments actions.
     */
    private fun initComment() {
        if (type != TYPE_INTERROGATION) {
            findViewById<PackRecyclerView>(R.id.blogInfo_commentRv).adapter = commentAdapter
            // Retry on the empty state and load-more both repeat the same getComment call, so the
            // presenter decides which page comes next.
            findViewById<PackRecyclerView>(R.id.blogInfo_commentRv).setNoDataClick {
                presenter.getComment(type, blogId, findViewById(R.id.blogInfo_commentRv))
            }
            findViewById<PackRecyclerView>(R.id.blogInfo_commentRv).setLoadMore { _, _ ->
                presenter.getComment(type, blogId, findViewById(R.id.blogInfo_commentRv))
            }
            // The position is stored before the branch so later callbacks (praise, reply count,
            // returned entity) update this row.
            commentAdapter.setOnItemChildClickListener { adapter, view, position ->
                commentPosition = position
                when (view.id) {
                    R.id.itemCmt_all -> {
                        commentDialog.replyUserName = (adapter.data[position] as BlogCmtEntity).nickName
                                ?: ""
                        // A missing cmtId becomes 0L, which differs from -1 and so is still sent
                        // as a reply.
                        replyCmtId = (adapter.data[position] as BlogCmtEntity).cmtId ?: 0L
                        replyCmtUserName = (adapter.data[position] as BlogCmtEntity).nickName ?: ""
                        when (type) {
                            TYPE_PETS -> {
                                // For pets the reply goes through the inline box: its hint shows
                                // the target name and the keyboard opens, while the other types
                                // open the dialog.
                                findViewById<EditText>(R.id.comment_et).hint = "回复 $replyCmtUserName:"
                                findViewById<EditText>(R.id.comment_et).requestFocus()
                                AppUtil.showSoftInput(findViewById<EditText>(R.id.comment_et))
                            }
                            TYPE_SEEK, TYPE_PAIR, TYPE_ADOPT -> {
                                if (!commentDialog.isAdded)
                                    commentDialog.show(supportFragmentManager)
                            }
                            else -> {

                            }
                        }
                    }
                    // Opens the full comment thread with a shared-element transition. Each view is
                    // found inside the tapped row's parent, and the result returns with
                    // SEEK_UPDATE_COMMENT.
                    R.id.itemCmt_moreCmt -> {
                        val intent = Intent(this, BlogCommentActivity::class.java)
                        val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                                androidx.core.util.Pair((view.parent as ViewGroup).findViewById(R.id.itemCmt_head), getString(R.string.ts_blog_cmt_head)),
                                androidx.core.util.Pair((view.parent as ViewGroup).findViewById(R.id.itemCmt_name), getString(R.string.ts_blog_cmt_name)),
                                androidx.core.util.Pair((view.parent as ViewGroup).findViewById(R.id.itemCmt_content), getString(R.string.ts_blog_cmt_content)),
                                androidx.core.util.Pair((view.parent as ViewGroup).findViewById(R.id.itemCmt_praise), getString(R.string.ts_blog_cmt_praise_icon)),
                                androidx.core.util.Pair((view.parent as ViewGroup).findViewById(R.id.itemCmt_time), getString(R.string.ts_blog_cmt_time)),
                                androidx.core.util.Pair((view.parent as ViewGroup).findViewById(R.id.itemCmt_praiseNum), getString(R.string.ts_blog_cmt_praise_num))
                        ).toBundle()
                        // The row entity is passed whole and must be Serializable, or the cast
                        // throws.
                        intent.putExtra("bean", adapter.data[position] as Serializable)
                        intent.putExtra("type", type)
                        startActivityForResult(intent, SEEK_UPDATE_COMMENT, compat)
                    }
                    // onPraiseSuccess applies the result to the row at commentPosition, so the row
                    // tapped here is the one updated.
                    R.id.itemCmt_praise -> {
                        if (canPraise()) {
                            presenter.toPraiseComment((adapter.data[position] as BlogCmtEntity).cmtId
                                    ?: 0L, type)
                        }
                    }
                    else -> {

                    }
                }
            }
        } else {
            findViewById<PackRecyclerView>(R.id.blogInfo_commentRv).adapter = interrogationCommentAdapter
            findViewById<PackRecyclerView>(R.id.blogInfo_commentRv).setNoDataClick {
                presenter.getComment(type, blogId, findViewById(R.id.blogInfo_commentRv))
            }
            findViewById<PackRecyclerView>(R.id.blogInfo_commentRv).setLoadMore { _, _ ->
                presenter.getComment(type, blogId, findViewById(R.id.blogInfo_commentRv))
            }
        }
    }

    /**
     * Appends each loaded page of interrogation answers to the end of the list.
     */
    override fun onInterrogationCommentListSuccess(commentList: List<InterrogationCommentListBean.Comment>) {
        interrogationCommentAdapter.addData(commentList)
    }

    /**
     * Lets one praise request through and then refuses until the guard is cleared. Example: the
     * first tap returns true and sets isPraise; a second tap before the callback shows the toast
     * and returns false.
     */
    private fun canPraise(): Boolean {
        if (isPraise) {
            toast(this, "手点的太快了哦~")
            return false
        }
        isPraise = true
        return true
    }

    private fun initMediaInfo() {
        findViewById<RecyclerView>(R.id.blogInf_imageRv).adapter = imageAdapter
        // Shows images in a grid of three columns.
        findViewById<RecyclerView>(R.id.blogInf_imageRv).layoutManager = GridLayoutManager(this, 3)
    }

    /**
     * Shows the pets preview from the caller's entity before the server answers; with a null
     * entity the views keep their layout defaults.
     */
    private fun initPreNormalBlog() {
        if (blogBean != null) {
            Glide.with(this).load(blogBean?.userHead).into(findViewById(R.id.blog_headIv))
            findViewById<TextView>(R.id.blog_areaTv).text = blogBean?.userArea
            findViewById<TextView>(R.id.blog_timeTv).text = AppUtil.formatDate(blogBean?.createTime
                    ?: 0L)
            findViewById<TextView>(R.id.blog_nameTv).text = blogBean?.userName
            findViewById<TextView>(R.id.blog_desTv).text = blogBean?.contentDes
            findViewById<TextView>(R.id.blog_viewsCountTv).text = blogBean?.viewsCount.toString()
            findViewById<TextView>(R.id.blog_commentCountTv).text = blogBean?.commentCount.toString()
            findViewById<TextView>(R.id.blog_praiseCountTv).text = blogBean?.praiseCount.toString()
            imageList.postValue(blogBean?.imageList)
            if (blogBean?.isPraise == true)
                findViewById<TextView>(R.id.blog_praiseCountTv)
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_fabulous_selection, 0, 0, 0)
            else
                findViewById<TextView>(R.id.blog_praiseCountTv)
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_fabulous_default, 0, 0, 0)
        }
    }

    private fun initPreSeekBlog() {
        if (blogBean != null) {
            Glide.with(this).load(blogBean?.userHead).into(findViewById(R.id.blog_headIv))
            findViewById<TextView>(R.id.blog_nameTv).text = blogBean?.userName
            findViewById<TextView>(R.id.blog_desTv).text = blogBean?.contentDes
            // Shows "0" when the preview has no view count.
            findViewById<TextView>(R.id.seekBottom_viewCountTv).text = blogBean?.viewsCount?.toString()
                    ?: "0"
            findViewById<TextView>(R.id.seekBottom_commentCountTv).text = blogBean?.commentCount.toString()
            findViewById<TextView>(R.id.seekBottom_timeTv).text = AppUtil.formatDate(blogBean?.createTime
                    ?: 0L)
            imageList.postValue(blogBean?.imageList)
        }
    }


    /**
     * Replaces the seek preview with server data, fills the extra panel and builds the action
     * dialog. The dialog's click handler keeps this bean for the request-money, tip-off and delete
     * actions.
     */
    override fun onSeekBlogInfo(bean: SeekBlogInfoBean) {
        //更新desc
        findViewById<TextView>(R.id.blog_desTv).text = bean.seekPet?.detail
        //更新下方数据
        findViewById<TextView>(R.id.seekBottom_viewCountTv).text = bean.seekPet?.browseNum ?: "0"
        findViewById<TextView>(R.id.seekBottom_commentCountTv).text = bean.seekPet?.commentNum ?: "0"
        findViewById<TextView>(R.id.seekBottom_timeTv).text = AppUtil.formatDate(bean.seekPet?.createTime
                ?: 0L)
        //信息栏添加数据
        val time = DateFormat.format("yyyy年MM月dd日", bean.seekPet?.loseTime ?: 0L)
        findViewById<TextView>(R.id.blogExtra_loseTime).text = time
        findViewById<TextView>(R.id.blogExtra_varietyName).text = bean.seekPet?.varietyName
        findViewById<TextView>(R.id.blogExtra_age).text = AppUtil.age2String(bean.seekPet?.age ?: 0)
        findViewById<TextView>(R.id.blogExtra_loseAdd).text = bean.seekPet?.loseAdd ?: "未知"
        // Any sex value other than 0, null included, shows 公.
        findViewById<TextView>(R.id.blogExtra_sex).text = if (bean.seekPet?.sex == 0) "母" else "公"
        // A null picture list posts null to the image list; otherwise every URL, nulls included,
        // is posted in order.
        imageList.postValue(bean.seekPetPicList?.map { it?.url } as ArrayList<String>?)

        // browseNum is text. toInt throws on non-numeric text, and a null count stores 0 in the
        // preview returned to the caller.
        blogBean?.viewsCount = bean.seekPet?.browseNum?.toInt() ?: 0

        // When no user is logged in and the post has no userId, both sides are null, compare
        // equal, and the post is treated as the user's own.
        isMine = (AppUtil.getUser()?.userId == bean.seekPet?.userId)
        // Items are appended in this order: request money, share, then delete or tip-off. Each
        // call adds another set.
        actionDialog.addItem(ActionDialogEntity(R.string.action_request_money, getColor(R.color.colorRed_f5)))
        actionDialog.addItem(ActionDialogEntity(R.string.action_shared, getColor(R.color.common_orange_f0)))
        if (isMine) {
            actionDialog.addItem(ActionDialogEntity(R.string.action_delete, getColor(R.color.colorRed_f5)))
        } else {
            actionDialog.addItem(ActionDialogEntity(R.string.action_tip_off, getColor(R.color.colorRed_f5)))
        }
        // Actions are matched by their title string resource, so the ids here must match the ones
        // given to addItem.
        actionDialog.setItemClickListener { action ->
            when (action.title) {
                R.string.action_request_money -> {
                    // Opens the web page as type 3 with the post's id, owner, reward, details,
                    // address and contact phone.
                    val intent = Intent(this@BlogInfoActivity, CommonWebViewActivity::class.java)
                    intent.putExtra("type", 3)
                    intent.putExtra("data", bean.seekPet?.blogId?.toString())
                    intent.putExtra("loseTitle", bean.seekPet?.nickName?.toString())
                    intent.putExtra("money", bean.seekPet?.rewardMoney)
                    intent.putExtra("detail", bean.seekPet?.detail)
                    intent.putExtra("address", bean.seekPet?.loseAdd)
                    intent.putExtra("lord_head", bean.seekPet?.headPic?.toString())
                    intent.putExtra("lord_phone", bean.user?.phone)
                    startActivity(intent)
                }
                R.string.action_tip_off -> {
                    val intent = Intent(this@BlogInfoActivity, TipOffActivity::class.java)
                    intent.putExtra("data", bean.seekPet?.blogId?.toString())
                    startActivity(intent)
                }
                R.string.action_delete -> {
                    showWaitDialog("删除中...", false)
                    // The first argument 1 equals TYPE_SEEK.
                    presenter.deleteBlog(1, blogId)
                }
                R.string.action_shared -> AppUtil.showToast(this@BlogInfoActivity, "待完善")
                else -> {

                }
            }
        }
    }

    /**
     * Appends each loaded page of comments to the end of the list.
     */
    override fun onCommentSuccess(t: List<BlogCmtEntity>) {
        commentAdapter.addData(t)
    }

    /**
     * t equal to 1 means the comment is now praised and anything else means the praise was
     * removed. Example: praiseNum 3 with t = 1 becomes 4. The payload lets the adapter redraw only
     * the praise part, and the guard is released afterwards.
     */
    override fun onPraiseSuccess(t: Int) {
        val entity = commentAdapter.data[commentPosition]
        entity.isPraise = t
        if (t == 1)
            entity.praiseNum = entity.praiseNum?.plus(1)
        else
            entity.praiseNum = entity.praiseNum?.minus(1)
        commentAdapter.notifyItemChanged(commentPosition, "update_praise")
        isPraise = false
    }

    /**
     * Fills the pets head from server data, picks video or image mode, syncs counts back into
     * blogBean and builds the action dialog.
     */
    override fun onPetsBlogInfo(bean: PetsBlogInfoBean) {
        Glide.with(this).load(bean.petCircle?.headPic).into(findViewById(R.id.blog_headIv))
        findViewById<TextView>(R.id.blog_nameTv).text = bean.petCircle?.nickName
        findViewById<TextView>(R.id.blog_areaTv).visibility = View.GONE
        // The server's timestamp is formatted here, while the preview used AppUtil.formatDate.
        findViewById<TextView>(R.id.blog_timeTv).text = DateFormat.format("yyyy-MM-dd HH:mm", bean.petCircle?.createTime
                ?: 0L)
        findViewById<TextView>(R.id.blog_desTv).text = bean.petCircle?.detail
        findViewById<TextView>(R.id.blog_viewsCountTv).text = bean.petCircle?.browseNum ?: "0"
        findViewById<TextView>(R.id.blog_commentCountTv).text = (bean.petCircle?.commentNum ?: 0).toString()
        findViewById<TextView>(R.id.blog_praiseCountTv).text = bean.petCircle?.praiseNum ?: "0"
        // Any item of type 1 makes the post a video; isVideo, videoCover and video are written to
        // the companion, so they are shared.
        isVideo = bean.petCirclePicList?.any { it?.type == 1 } ?: false
        if (isVideo) {
            videoCover = null
            // Example: [cover of type 0, clip of type 1] sets videoCover to the cover URL and
            // video to the clip URL, and the grid shows one cell, the cover. With several matches
            // the last one wins; with no cover the cell gets an empty string.
            bean.petCirclePicList?.forEach {
                if (it?.type == 0) videoCover = it?.url
                if (it?.type == 1) video = it?.url
            }
            val data = ArrayList<String>()
            data.add(videoCover ?: "")
            imageList.postValue(data)
        } else {
            imageList.postValue(bean.petCirclePicList?.map { it?.url } as ArrayList<String>?)
        }
        // Copies the server counts into the preview so the caller gets them from finish.
        blogBean?.viewsCount = bean.petCircle?.browseNum?.toInt() ?: 0
        blogBean?.commentCount = bean.petCircle?.commentNum ?: 0
        isMine = bean.petCircle?.userId == userInfo?.userId
        if (isMine)
            actionDialog.addItem(ActionDialogEntity(R.string.action_delete, getColor(R.color.colorRed_f5)))
        else
            actionDialog.addItem(ActionDialogEntity(R.string.action_tip_off, getColor(R.color.colorRed_f5)))
        // The share item is added after delete or tip-off, so it comes second in this dialog but
        // second-to-first in the seek dialog.
        actionDialog.addItem(ActionDialogEntity(R.string.action_shared, getColor(R.color.common_orange_f0)))
        actionDialog.setItemClickListener { action ->
            when (action.title) {
                R.string.action_tip_off -> {
                    val intent = Intent(this@BlogInfoActivity, TipOffActivity::class.java)
                    intent.putExtra("data", bean.petCircle?.blogId)
                    startActivity(intent)
                }
                R.string.action_delete -> {
                    showWaitDialog("删除中...", false)
                    presenter.deleteBlog(TYPE_PETS, blogId)
                }
                R.string.action_shared -> AppUtil.showToast(this@BlogInfoActivity, "待完善")
                else -> {

                }
            }
        }
        // The server reports praise as 1 for praised; any other value shows the default icon.
        if (bean.petCircle?.isPraise == 1)
            findViewById<TextView>(R.id.blog_praiseCountTv)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_fabulous_selection, 0, 0, 0)
        else
            findViewById<TextView>(R.id.blog_praiseCountTv)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_fabulous_default, 0, 0, 0)

    }

    /**
     * Fills the head, the seek-style bottom and the adopt extra panel. Origin 0 shows 家养 and
     * anything else 流浪; sex 0 shows 母 and anything else 公.
     */
    override fun onAdoptBlogInfo(bean: AdoptBlogDetailBean) {
        dismissWaitDialog()

        Glide.with(this).load(bean.adoptPet?.headPic).into(findViewById(R.id.blog_headIv))
        findViewById<TextView>(R.id.blog_nameTv).text = bean.adoptPet?.nickName
        findViewById<TextView>(R.id.blog_desTv).text = bean.adoptPet?.petDetail
        imageList.postValue(bean.adoptPetPicOneList?.map { it?.url } as ArrayList<String>?)
        findViewById<TextView>(R.id.seekBottom_viewCountTv).text = bean.adoptPet?.browseNum
        findViewById<TextView>(R.id.seekBottom_commentCountTv).text = bean.adoptPet?.commentNum
        findViewById<TextView>(R.id.seekBottom_timeTv).text = DateFormat.format("yyyy-MM-dd HH:mm", bean.adoptPet?.createTime ?: 0L)
        findViewById<TextView>(R.id.tv_age).text = AppUtil.age2String(bean.adoptPet?.age ?: 0)
        findViewById<TextView>(R.id.tv_sex).text = if (bean.adoptPet?.sex == 0) "母" else "公"
        findViewById<TextView>(R.id.tv_variety_name).text = bean.adoptPet?.varietyName
        findViewById<TextView>(R.id.tv_adopt_address).text = bean.adoptPet?.address
        findViewById<TextView>(R.id.tv_origin).text = if (bean.adoptPet?.origin == 0) "家养" else "流浪"
        findViewById<TextView>(R.id.tv_adopt_require).text = bean.adoptPet?.adoptRequire
    }

    /**
     * Fills the head, the seek-style bottom and the pair extra panel from the pair detail. The
     * wait dialog from initLayout is dismissed first.
     */
    override fun onPairBlogInfo(bean: PairBlogDetailBean) {
        dismissWaitDialog()
        Glide.with(this).load(bean.pairPet?.headPic).into(findViewById(R.id.blog_headIv))
        findViewById<TextView>(R.id.blog_nameTv).text = bean.pairPet?.nickName
        findViewById<TextView>(R.id.blog_desTv).text = bean.pairPet?.petDetail
        imageList.postValue(bean.pairPetPicOneList?.map { it?.url } as ArrayList<String>?)
        findViewById<TextView>(R.id.seekBottom_viewCountTv).text = bean.pairPet?.browseNum
        findViewById<TextView>(R.id.seekBottom_commentCountTv).text = bean.pairPet?.commentNum
        findViewById<TextView>(R.id.seekBottom_timeTv).text = DateFormat.format("yyyy-MM-dd HH:mm", bean.pairPet?.createTime ?: 0L)
        findViewById<TextView>(R.id.tv_pet_nickname).text = bean.pairPet?.petName
        findViewById<TextView>(R.id.tv_age).text = AppUtil.age2String(bean.pairPet?.age ?: 0)
        findViewById<TextView>(R.id.tv_sex).text = if (bean.pairPet?.sex == 0) "母" else "公"
        findViewById<TextView>(R.id.tv_variety_name).text = bean.pairPet?.varietyName
        findViewById<TextView>(R.id.tv_address).text = bean.pairPet?.address

    }

    /**
     * New interrogation answer: the dialog is cleared and closed, the keyboard hidden, and the
     * answer inserted at index 0, then the list scrolls there to show it.
     */
    override fun onInterrogationCommentSuccess(t: InterrogationCommentListBean.Comment) {
        dismissWaitDialog()
        commentDialog.clearText()
        if (commentDialog.isAdded)
            commentDialog.dismiss()
        AppUtil.hideSoftInput(this, window.decorView)
        interrogationCommentAdapter.addData(0, t)
        findViewById<PackRecyclerView>(R.id.blogInfo_commentRv).scrollToPosition(0)
    }

    /**
     * Clears the input that was used: the inline box for pets or the dialog for seek, pair and
     * adopt. The comment is then placed in the list.
     */
    override fun onSendCommentSuccess(cmt: BlogCmtEntity) {
        dismissWaitDialog()
        when (type) {
            TYPE_PETS -> {
                findViewById<EditText>(R.id.comment_et).setText("")
            }
            TYPE_SEEK, TYPE_PAIR, TYPE_ADOPT -> {
                commentDialog.clearText()
                if (commentDialog.isAdded)
                    commentDialog.dismiss()
            }
            else -> {

            }
        }

        AppUtil.hideSoftInput(this, window.decorView)
        // A top-level comment goes to the top of the list. A reply only raises the tapped parent's
        // reply count, for example a null commentNum becomes 1, with a partial redraw.
        if (replyCmtId == -1L)
            addDataToFirst(commentAdapter, cmt, findViewById(R.id.blogInfo_commentRv))
        else {
            val entity = commentAdapter.data[commentPosition]
            entity.commentNum = (entity.commentNum ?: 0) + 1
            commentAdapter.notifyItemChanged(commentPosition, "update_son_cmt")
        }
        // Runs for replies as well, so the post's comment count grows by one for every successful
        // send.
        updateCommentNum()
    }

    /**
     * Adds one to the preview's comment count; only the pets layout shows it. With a null blogBean
     * nothing is stored and the label shows "0".
     */
    private fun updateCommentNum() {
        blogBean?.commentCount = (blogBean?.commentCount ?: 0) + 1
        if (type == TYPE_PETS)
            findViewById<TextView>(R.id.blog_commentCountTv).text = (blogBean?.commentCount ?: 0).toString()
    }

    /**
     * Status -1 marks the entity as deleted for the caller, which receives it through finish.
     */
    override fun onDeleteSuccess() {
        dismissWaitDialog()
        blogBean?.status = -1
        finish()
    }

    /**
     * Applies the server's final praise state to the preview and the icon. The count keeps the
     * value updatePraise set on tap.
     */
    override fun onBlogPrise(praise: Int) {
        blogBean?.isPraise = praise == 1
        if (type == TYPE_PETS){
            if (praise == 1)
                findViewById<TextView>(R.id.blog_praiseCountTv)
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_fabulous_selection, 0, 0, 0)
            else
                findViewById<TextView>(R.id.blog_praiseCountTv)
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_fabulous_default, 0, 0, 0)
        }
        isPraise = false
    }

    /**
     * Fills the interrogation head, tags and images. Unlike the other types, sex 1 shows GG and
     * anything else MM.
     */
    override fun onInterrogationInfo(bean: InterrogationDetailBean) {
        dismissWaitDialog()
        bean.mgInterrogation?.let { data ->
            findViewById<TextView>(R.id.blog_desTv).text = data.condition
            Glide.with(this).load(data.headPic).into(findViewById(R.id.blog_headIv))
            findViewById<TextView>(R.id.blog_nameTv).text = data.nickName
            // The area is the last space-separated part of the address; for example "A B C" shows
            // "C".
            data.address?.split(" ")?.apply {
                if (this.isNotEmpty())
                    findViewById<TextView>(R.id.blog_areaTv).text = this.last()
            }
            findViewById<TextView>(R.id.blog_timeTv).text = AppUtil.formatDate(data.createTime
                    ?: 0L)
            findViewById<View>(R.id.layout_flow).visibility = View.VISIBLE
            findViewById<QMUIRoundButton>(R.id.btn_immune).text = if (data.isImmune == 1) "已免疫" else "未免疫"
            findViewById<QMUIRoundButton>(R.id.btn_age).text = AppUtil.age2String(data.age ?: 0)
            findViewById<QMUIRoundButton>(R.id.btn_insect).text = if (data.isInsect == 1) "已驱虫" else "未驱虫"
            findViewById<QMUIRoundButton>(R.id.btn_sex).text = if (data.sex == 1) "GG" else "MM"
            findViewById<QMUIRoundButton>(R.id.btn_sterilization).text = if (data.isSterilization == 1) "已绝育" else "未绝育"
            findViewById<QMUIRoundButton>(R.id.btn_variety).text = data.variety
        }
        // Posts the URLs only when the picture list is present; a null list leaves the grid
        // unchanged.
        bean.mgInterrogationPicOneList?.apply {
            imageList.postValue(this.map { it?.url } as ArrayList<String>)
        }
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        // Only ERROR_PRAISE releases the praise guard. After any other error canPraise keeps
        // refusing until a praise callback arrives.
        if (errorCode == BlogInfoPresenter.ERROR_PRAISE)
            isPraise = false
        toast(this, errMessage)
    }

    /**
     * Puts the possibly changed blogBean in the result under "bean" so the caller can refresh its
     * row; with a null blogBean no result is set.
     */
    override fun finish() {
        if (blogBean != null) {
            val intent = Intent()
            intent.putExtra("bean", blogBean as Serializable?)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    /**
     * BlogCommentActivity returns the updated comment, which replaces the row at commentPosition.
     * Both payloads are then sent so praise and reply count redraw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == SEEK_UPDATE_COMMENT) {
            data?.let {
                val bean = BlogCommentActivity.obtainCommentBean(it)
                commentAdapter.data[commentPosition] = bean
                commentAdapter.notifyItemChanged(commentPosition, "update_praise")
                commentAdapter.notifyItemChanged(commentPosition, "update_son_cmt")
            }
        }
    }

}
