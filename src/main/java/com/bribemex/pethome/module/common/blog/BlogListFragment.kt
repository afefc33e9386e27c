/*
 * Shows a paged list of blog posts of one kind (all, hot or followed, picked by the fragment
 * arguments) and lets the user open a post, like it or visit its author. getData asks the
 * presenter for a page, passing the recycler view. Lists arrive through onPetsBlogList or
 * onPetsHotBlogList and are posted to a LiveData. The observer set up in initEvent then replaces
 * the adapter data when isRefresh is set and appends otherwise. The field position holds the last
 * tapped row, and both the like result and the detail-screen result act on that row.
 */
package com.bribemex.pethome.module.common.blog

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.module.common.blog.adapter.NewBlogListAdapter
import com.bribemex.pethome.module.common.blog.mvp.BlogListModel
import com.bribemex.pethome.module.common.blog.mvp.BlogListPresenter
import com.bribemex.pethome.module.common.blog.mvp.IBlogListView
import com.bribemex.pethome.util.common.toast
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_blog_list.*
import kotlinx.android.synthetic.main.part_recycler_head_hot_blog.view.*
import java.io.Serializable

class BlogListFragment: BaseMVPFragment<IBlogListView, BlogListModel, BlogListPresenter>(), IBlogListView {

    companion object{
        const val REQUEST_JUMP = 99
        const val HEAD_TYPE_ONE = 999  //热门
        const val HEAD_TYPE_TWO = 1000  //关注提示文字

        const val TYPE_ALL = 0   //全部博客
        const val TYPE_HOT = 1   //热门博客
        const val TYPE_FOLLOW = 2  //关注博客
    }

    /**
     * getData uses this value: TYPE_HOT calls the hot-list request, and any other value is passed
     * straight to getPetsBlogList.
     */
    private var type: Int = 0  //加载博客类型，是广场博客还是关注博客
    private var openRefresh = false   //是否开启刷新
    private var position: Int = 0   //点击项
    /**
     * Any value other than 999 or 1000 adds no header.
     */
    private var headType: Int = 0 //0:无，999:热门，1000:关注
    /**
     * Set by canPraise and cleared by onPraiseSuccess or onError, so only one like request runs at
     * a time.
     */
    private var isPraise = false   //点赞请求进行中

    //本地数据类
    private val blogList = MutableLiveData<ArrayList<BlogListEntity>>()
    //适配器
    private val blogAdapter = NewBlogListAdapter()

    /**
     * Set before a page-1 reload so the next observed list replaces the adapter data instead of
     * being appended. It is cleared once used, or on error.
     */
    private var isRefresh = false

    override fun setContentId(): Int {
        return R.layout.fragment_blog_list
    }

    override fun initPresenter(): BlogListPresenter {
        return BlogListPresenter()
    }

    override fun onCreated() {
        presenter.bindView(this)
        initArgument()
        initRecyclerView()
    }

    override fun initEvent() {
        // Each posted page reaches the adapter through this observer, which runs on the main
        // thread.
        blogList.observe(this, object : Observer<ArrayList<BlogListEntity>>{
            override fun onChanged(data: ArrayList<BlogListEntity>) {
                if(isRefresh){
                    blogAdapter.setNewData(data)
                    isRefresh = false
                }else{
                    blogAdapter.addData(data)
                }
            }

        })
    }

    private fun initArgument() {
        // arguments!! throws if the fragment has no arguments. Missing keys read as 0 or false,
        // which gives all blogs, refresh off and no header.
        type = arguments!!.getInt("pets_type")
        openRefresh = arguments!!.getBoolean("blog_open_refresh")
        headType = arguments!!.getInt("blog_head_type")
        blogList_refresh.setEnableRefresh(openRefresh)

        when(headType){
            HEAD_TYPE_ONE ->{
                // Added as an adapter header, so it shifts every data row by one in adapter
                // positions.
                val hotHeadView = LayoutInflater.from(context).inflate(R.layout.part_recycler_head_hot_blog, null)
                hotHeadView.recyclerHead_text.text = getString(R.string.home_reco_hotBlog)
                blogAdapter.addHeaderView(hotHeadView)
            }
            HEAD_TYPE_TWO ->{
                blogList_blogHeadTv.visibility = View.VISIBLE
            }
        }

        // onCreated runs this before initRecyclerView, so the first request is sent before the
        // adapter and listeners are set.
        getData()
    }

    private fun initRecyclerView() {
        //初始化Adapter
        blogList_rv.adapter = blogAdapter

        // Both the empty-state click and load-more call getData, which relies on the recycler
        // view's own page counter.
        blogList_rv.setNoDataClick { getData() }
        .setLoadMore { _, _ -> getData() }

        blogList_refresh.setOnRefreshListener(object: OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                // Going back to page 1 together with isRefresh makes the reply replace the whole
                // list.
                blogList_rv.page = 1
                getData()
            }
        })

        blogAdapter.setOnItemChildClickListener { adapter, view, pos ->
            position = pos
            when (view.id) {
                R.id.blog_userHeader -> {
                    //跳转到个人主页
                    ARouter.getInstance().build("/mine/homepage")
                        .withLong("userId", (adapter.data[pos] as BlogListEntity).userId?:0L).navigation()
                }
                //点赞
                R.id.blog_praiseLl -> {
                    // canPraise sets the in-flight flag before the request. A null blogId is sent
                    // as 0.
                    if (canPraise()) presenter.toPraiseBlog((adapter.data[pos] as BlogListEntity).blogId?: 0L)
                }
                //跳转到帖子详情
                R.id.blog_actionBtn -> {
                    // When isArticle is true, the article route opens. When it is null or false,
                    // BlogInfoActivity opens with a shared-element transition of the head and
                    // bottom views.
                    if ((adapter.data[pos] as BlogListEntity).isArticle == true) {
                        ARouter.getInstance().build("/app/article/content2")
                            .withLong("blogId", (adapter.data[pos] as BlogListEntity).blogId ?: -1L).navigation()
                    } else {

                        val intent = Intent(context, BlogInfoActivity::class.java)
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            context as Activity,
                            Pair.create(
                                view.findViewById<View>(R.id.blog_common_headLl),
                                "ts_common_blog_head_ll"
                            ),
                            Pair.create(
                                view.findViewById<View>(R.id.blog_bottomContent),
                                "ts_common_blog_bottomLayout"
                            )
                        ).toBundle()
                        intent.putExtra("blog_info", 0)
                        intent.putExtra("blog_id", (adapter.data[pos] as BlogListEntity).blogId)
                        intent.putExtra("blog_entity", (adapter.data[pos] as Serializable
                        ))
                        // The edited or deleted post comes back in onActivityResult under
                        // REQUEST_JUMP.
                        startActivityForResult(intent, REQUEST_JUMP, options)
                    }
                }
            }
        }
    }

    /**
     * Returns false and shows a toast while a like request is in flight. Otherwise it sets the
     * flag and returns true.
     */
    private fun canPraise():Boolean{
        return when(isPraise){
            true->{
                toast(this, "请勿操作频繁")
                false
            }
            else->{
                isPraise = true
                true
            }
        }
    }

    //type是博客类型，获取不同类型博客
    private fun getData() {
        when (type) {
            TYPE_HOT ->
                presenter.getPetsHotBlogList(blogList_rv)
            else ->
                presenter.getPetsBlogList(type, blogList_rv)
        }
    }

    /**
     * Does the same as a pull-to-refresh and can be called from outside the fragment.
     */
    fun refreshData(){
        isRefresh = true
        blogList_rv.page = 1
        getData()
    }

    /**
     * Clears both flags, so a failed like or refresh can be tried again, and ends the refresh as
     * failed.
     */
    override fun onError(code: Int?, errorMessage: String?) {
        isPraise = false
        blogList_refresh.finishRefresh(false)
        isRefresh = false
        toast(this, errorMessage)
    }

    override fun onPetsBlogList(list: ArrayList<BlogListEntity>) {
        blogList_refresh.finishRefresh()
        // postValue hands the list to the observer in initEvent, which decides between replace and
        // append.
        blogList.postValue(list)
    }
    override fun onPetsHotBlogList(list: ArrayList<BlogListEntity>) {
        blogList_refresh.finishRefresh()
        blogList.postValue(list)
    }


    override fun onPraiseSuccess(isPraise: Int) {
        this.isPraise = false
        // A value of 1 marks the post as liked and adds one, so 5 becomes 6. Any other value
        // unlikes it and subtracts one. A null count stays null.
        if(isPraise == 1){
            blogAdapter.data[position].isPraise = true
            blogAdapter.data[position].praiseCount = blogAdapter.data[position].praiseCount?.plus(1)
        }else{
            blogAdapter.data[position].isPraise = false
            blogAdapter.data[position].praiseCount = blogAdapter.data[position].praiseCount?.minus(1)
        }
        // Adapter positions include headers. With the hot header present, data index 3 is adapter
        // row 4. The payload lets the adapter redraw only part of the row.
        blogAdapter.notifyItemChanged(position+blogAdapter.headerLayoutCount, "update_views")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the detail screen that come back OK are handled.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_JUMP) {
            return
        }

        val blogEntity = BlogInfoActivity.obtainBlogBean(data)

        // A deleted post (status -1) leaves the list.
        if (blogEntity?.status == -1) blogAdapter.remove(position)
        else if (blogEntity != null) {


            // Replaces the entry at the last tapped position and redraws it, with the same header
            // offset as a like update.
            blogAdapter.data[position] = blogEntity
            blogAdapter.notifyItemChanged(position+blogAdapter.headerLayoutCount, "update_views")
        }
    }

}
