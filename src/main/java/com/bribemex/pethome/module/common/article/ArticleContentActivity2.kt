/*
 * Shows one pet blog article. After onCreated binds the presenter, initEvent titles the toolbar
 * and asks the presenter for the blog with blogId. onSuccess fills the author header, cover and
 * title, then rewrites the HTML body and renders it in the WebView, while onError shows the
 * message as a toast.
 */
package com.bribemex.pethome.module.common.article

import android.util.Log
import android.view.View
import android.webkit.WebSettings

import com.bumptech.glide.Glide
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.PetsBlogInfoBean
import com.bribemex.pethome.module.common.article.mvp.ArticleContentPresenter2
import com.bribemex.pethome.module.common.article.mvp.IArticleContentView2
import com.bribemex.pethome.module.main.pets.list.mvp.PetsBlogModel
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.SizeUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_article_content2.*

class ArticleContentActivity2 : BaseMVPActivity<IArticleContentView2, PetsBlogModel, ArticleContentPresenter2>()
    , IArticleContentView2 {
    // Stays -1 unless the injector finds a "blogId" extra in the intent.
    @JvmField
    var blogId:Long = -1

    override fun initPresenter(): ArticleContentPresenter2 =ArticleContentPresenter2()

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    override fun initEvent() {
        initToolbar()
        loadData()
    }


    private fun loadData(){
        presenter.getPetsBlogInfo(blogId)
    }

    override fun onSuccess(msg: String?, t: PetsBlogInfoBean) {
        // Header views are filled only when petCircle is present; a missing createTime is
        // formatted as 0.
        t.petCircle?.let {
            Glide.with(this).load(it.headPic).into(blog_headIv)
            blog_nameTv.text = it.nickName
            blog_areaTv.visibility = View.GONE
            blog_timeTv.text = AppUtil.formatDate(it.createTime?:0L)
            Glide.with(this).load(it.cover).into(article_cover)
            article_title.text = it.title
        }

        // A null body leaves result null, so the WebView loads an empty page.
        val content = t.petCircle?.detail
        val textSizePx = SizeUtil.sp2px(14f, this)
        // Fit images to the page width and tag paragraphs with the text size; a CSS pixel is one
        // density-independent pixel, so the size is divided by the density
        var result = content?.replace("<img", "<img style =\"width:100%;height:auto;\"")
        // The lookahead matches "<p>", "<p " and "<p/" but not "<pre" or "<param". If sp2px
        // returns 42 at density 3, each paragraph gets font-size:14.0px.
        result = result?.replace(Regex("<p(?=[\\s>/])"), "<p style=\"font-size:${textSizePx / resources.displayMetrics.density}px;\"")
        Log.e("content",result?:"")
        wv.loadDataWithBaseURL(null, result?:"", "text/html", "utf-8", null)
        wv.settings.loadWithOverviewMode = true
        wv.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this,errMessage)

    }



    private fun initToolbar(){
        // Runs before loadData in initEvent, so the title is set before the request is made.
        val toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "文章详情"
    }


    override fun setContentId(): Int = R.layout.activity_article_content2

}
