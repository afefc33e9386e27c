/*
 * Shows one parent comment, passed in through the launching intent, with its replies in a list
 * below, and lets the user praise the parent or a reply and post a new reply. onCreated binds the
 * activity to BlogCmtPresenter and registers the presenter as a lifecycle observer. Results then
 * come back through the IBlogCmtView callbacks. One isPraise flag allows only one praise request
 * at a time, while isControlMainCmt and cmtPosition record which comment that request targets. On
 * finish, the parent comment, with any updated counts, is returned under "bean" for
 * obtainCommentBean to read.
 */
package com.bribemex.pethome.module.common.blog

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.IMVP
import com.bribemex.pethome.bean.entity.BlogCmtEntity
import com.bribemex.pethome.module.common.base.FoldActivity
import com.bribemex.pethome.module.common.blog.adapter.BlogCommentAdapter
import com.bribemex.pethome.module.common.blog.mvp.BlogCmtModel
import com.bribemex.pethome.module.common.blog.mvp.BlogCmtPresenter
import com.bribemex.pethome.module.common.blog.mvp.IBlogCmtView
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.addDataToFirst
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class BlogCommentActivity : FoldActivity() , IMVP<IBlogCmtView, BlogCmtModel, BlogCmtPresenter>, IBlogCmtView, View.OnClickListener {


    private var cmtPosition = 0  //点赞评论位置
    private var isControlMainCmt = false //是否是主评论点赞
    private var type = 0 //类型
    private lateinit var fatherCmt:BlogCmtEntity //父评论
    private var isPraise = false   //防止重复点赞
    private lateinit var toolBar : SimpleToolBar
    private val adapter = BlogCommentAdapter()
    /**
     * Built at field initialisation, so the presenter exists before onCreated binds the view to
     * it.
     */
    override var presenter = initPresenter()


    override fun initPresenter(): BlogCmtPresenter {
        return BlogCmtPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        initToolBar()
        initArgument()
        initRecyclerView()
        presenter.bindView(this)
        lifecycle.addObserver(presenter)
    }

    /**
     * Reads fatherCmt, which is lateinit, so initArgument must already have run or this throws.
     */
    override fun initEvent() {
        findViewById<ImageView>(R.id.blogCmt_praise).setOnClickListener(this)
        findViewById<Button>(R.id.comment_send).setOnClickListener(this)
        //获取评论接口
        presenter.getCommentList(type,fatherCmt.blogId?:0,fatherCmt.cmtId?:0,findViewById(R.id.blogCmt_cmtRv))
    }

    override fun onClick(v: View) {
        when(v){
            findViewById<ImageView>(R.id.blogCmt_praise) ->{
                if (canPraise()){ //防止过度提交
                    isControlMainCmt = true
                    presenter.toPraise(type,fatherCmt.cmtId?:0) //点赞按钮
                }
            }
            findViewById<Button>(R.id.comment_send) ->{
                if (findViewById<EditText>(R.id.comment_et).length() == 0){
                    toast(this,"请输入评论内容")
                    return
                }
                showWaitDialog("正在发送")
                presenter.sendComment(type,findViewById<EditText>(R.id.comment_et).text.toString(),fatherCmt.cmtId?:0,fatherCmt.blogId?:0)
            }
        }
    }


    /**
     * 初始化标题栏
     */
    private fun initToolBar(){
        //设置标题栏
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "评论详情"
    }
    /**
     * 初始化相关参数
     */
    private fun initArgument() {
        // The cast throws if the "bean" extra is missing or is not a BlogCmtEntity; a missing
        // "type" falls back to 0.
        fatherCmt = intent.getSerializableExtra("bean") as BlogCmtEntity
        type = intent.getIntExtra("type",0)
        Glide.with(this)
            .load(fatherCmt.headPic)
            .into(findViewById<QMUIRadiusImageView>(R.id.blogCmt_head))
        findViewById<TextView>(R.id.blogCmt_name).text = fatherCmt.nickName
        findViewById<TextView>(R.id.blogCmt_content).text = fatherCmt.content
        // A null createTime is formatted as 0.
        val time = AppUtil.formatDate(fatherCmt.createTime?:0)
        findViewById<TextView>(R.id.blogCmt_time).text = time
        updatePraise()

    }

    /**
     * Only isPraise == 1 shows the selected icon; 0, null or any other value shows the default
     * icon.
     */
    private fun updatePraise(){
        findViewById<TextView>(R.id.blogCmt_praiseNum).text = fatherCmt.praiseNum.toString()
        if (fatherCmt.isPraise == 1){
            findViewById<ImageView>(R.id.blogCmt_praise).setImageResource(R.drawable.button_fabulous_selection)
        }else{
            findViewById<ImageView>(R.id.blogCmt_praise).setImageResource(R.drawable.button_fabulous_default)
        }
    }


    /**
     * 主评论列表
     */
    private fun initRecyclerView() {
        //设置适配器
        findViewById<PackRecyclerView>(R.id.blogCmt_cmtRv).adapter = adapter
        // The empty-state retry and load-more both issue the same getCommentList call, and new
        // pages are appended in onCommentListSuccess.
        findViewById<PackRecyclerView>(R.id.blogCmt_cmtRv).setNoDataClick{//空态点击
            presenter.getCommentList(type,fatherCmt.blogId?:0,fatherCmt.cmtId?:0,findViewById(R.id.blogCmt_cmtRv))
        }.setLoadMore{//加载更多
            page, pageSize -> presenter.getCommentList(type,fatherCmt.blogId?:0,fatherCmt.cmtId?:0,findViewById(R.id.blogCmt_cmtRv))
        }
        //添加点赞
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.itemCmt_praise ->{
                    if (canPraise()){//防止过度提交
                        isControlMainCmt = false
                        // The row index is stored so that onPraiseSuccess updates that row, so the
                        // list must not shift before the response arrives.
                        cmtPosition = position
                        presenter.toPraise(type,(adapter.data[position] as BlogCmtEntity).cmtId?:0)  //点赞按钮
                    }
                }
            }
        }
    }

    /**
     * The first call claims the gate and returns true. Later calls show a toast and return false
     * until onPraiseSuccess or an ERROR_PRAISE error clears isPraise.
     */
    private fun canPraise():Boolean{
        if (!isPraise){
            isPraise = true
            return true
        }
        toast(this,"手点的太快了哦~")
        return false
    }

    override fun onError(code: Int?, errorMessage: String?) {
        dismissWaitDialog()
        // Only ERROR_PRAISE releases the praise gate; the wait dialog is closed for every error.
        if (code == BlogCmtPresenter.ERROR_PRAISE){
            isPraise = false//改变变量值
        }
        toast(this,errorMessage)
    }

    override fun onCommentListSuccess(cmtList: List<BlogCmtEntity>) {
        // Appends rather than replaces, so each page is added after the rows already shown.
        adapter.addData(cmtList)
    }

    /**
     * t == 1 means the target is now praised, and any other value means it is not. For example,
     * praiseNum 5 with t = 1 gives 6 and isPraise 1, while t = 0 gives 4 and isPraise 0. A null
     * praiseNum stays null.
     */
    override fun onPraiseSuccess(t: Int) {
        if (isControlMainCmt){
            if (t == 1){
                fatherCmt.isPraise = 1
                fatherCmt.praiseNum = fatherCmt.praiseNum?.plus(1)
            }else{
                fatherCmt.isPraise = 0
                fatherCmt.praiseNum = fatherCmt.praiseNum?.minus(1)
            }
            updatePraise()
        }else{
            if (t == 1){
                adapter.data[cmtPosition].isPraise = 1
                adapter.data[cmtPosition].praiseNum = adapter.data[cmtPosition].praiseNum?.plus(1)
            }else{
                adapter.data[cmtPosition].isPraise = 0
                adapter.data[cmtPosition].praiseNum = adapter.data[cmtPosition].praiseNum?.minus(1)
            }
            // The "update_praise" payload lets the adapter rebind only the praise part of that
            // row.
            adapter.notifyItemChanged(cmtPosition,"update_praise")
        }
        // Reset after either branch so the next praise tap is accepted.
        isPraise = false //改变变量值
    }

    override fun onSendCommentSuccess(comment: BlogCmtEntity) {
        dismissWaitDialog()
        // Kept only on fatherCmt, so the caller receives the new reply count through the result
        // set in finish.
        fatherCmt.commentNum = fatherCmt.commentNum?.plus(1)
        findViewById<EditText>(R.id.comment_et).setText("")
        AppUtil.hideSoftInput(this,window.decorView)
        // The new reply is inserted at the top of the list instead of triggering a reload.
        addDataToFirst(adapter,comment,findViewById(R.id.blogCmt_cmtRv))
    }

    /**
     * Sets RESULT_OK with the parent comment on every exit, even when nothing changed.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("bean",fatherCmt)
        setResult(Activity.RESULT_OK,intent)
        super.finish()
    }



    companion object{
        /**
         * Reads the extra written in finish, so the cast throws on an intent that lacks it.
         */
        fun obtainCommentBean(data: Intent):BlogCmtEntity{
            return data.getSerializableExtra("bean") as BlogCmtEntity
        }
    }

    /**
     * The three layout ids given to FoldActivity: the parent comment part, the outer page and the
     * reply list part.
     */
    override fun initFoldContentId(): Int = R.layout.part_blog_cmt_main_comment

    override fun initOutContentId(): Int = R.layout.part_blog_comment

    override fun initUnderContentId(): Int = R.layout.part_blog_cmt_comment

}
