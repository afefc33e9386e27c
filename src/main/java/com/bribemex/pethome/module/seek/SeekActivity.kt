/*
 * Shows a region-filtered list of blog entries, with a toolbar button that opens a city picker and
 * a list that refreshes, pages and opens each entry's detail page. A change of region flows
 * through selectArea, which updates the toolbar and asks the presenter to reload. Presenter
 * results come back through the ISeekView callbacks into blogList, whose observer uses the shared
 * isRefresh flag to choose between replacing and appending adapter data. Results from the city
 * picker and the detail page arrive in onActivityResult, which updates the region or patches a
 * single list item.
 */
package com.bribemex.pethome.module.seek

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.model.SeekModel
import com.bribemex.pethome.module.common.blog.BlogInfoActivity
import com.bribemex.pethome.module.common.blog.adapter.NewBlogListAdapter
import com.bribemex.pethome.module.common.city.SelectCityActivity
import com.bribemex.pethome.module.seek.presenter.SeekPresenter
import com.bribemex.pethome.module.seek.view.ISeekView
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_seek.*
import java.io.File
import java.io.Serializable

class SeekActivity : BaseMVPActivity<ISeekView,SeekModel,SeekPresenter>(),View.OnClickListener,ISeekView {

    private lateinit var toolBar:SimpleToolBar

    /**
     * Each new value relabels the toolbar and reloads the list from the start; values come from
     * the cached or default region and from the city picker.
     */
    val selectArea = MutableLiveData<ThreeRegionBean>()

    private val blogList = MutableLiveData<ArrayList<BlogListEntity>>()

    /**
     * True only while a pending result should replace the adapter contents; the blogList observer
     * clears it after one delivery, so later loads append.
     */
    private var isRefresh = false

    private val blogAdapter = NewBlogListAdapter()

    /**
     * Index of the entry last opened in the detail page, read back when that page returns a
     * result.
     */
    private var position:Int?=null

    override fun initPresenter(): SeekPresenter = SeekPresenter()

    override fun onCreated() {
        super.onCreated()
        // The presenter is bound first so that the requests started by later steps have a view to
        // report to.
        presenter.bindView(this)
        initToolBar()
        initRecyclerView()
    }


    override fun initEvent() {
        selectArea.observe(this, Observer{
            toolBar.rightTv.text = it.sname
            isRefresh = true
            presenter.getSeekBlogList(selectArea.value?.id!!.toInt(),seekList_listRv.recyclerView)
        })
        blogList.observe(this, Observer {
            // For example, a refresh returning 10 entries replaces the list, and a following
            // load-more page of 10 is appended, giving 20.
            if (isRefresh) {
                blogAdapter.setNewData(it)
                isRefresh = false
            }else{
                blogAdapter.addData(it)
            }
        })
        // Uses the region cached in the cacheDir file when one is present; otherwise it falls back
        // to a fixed default region.
        var area = AppUtil.file2Object(File(cacheDir,"cache_city")) as ThreeRegionBean?
        if (area == null){
            area = ThreeRegionBean()
            area.id =  "330100"
            area.name = "杭州"
            area.sname = "杭州"
        }
        // The observer is already registered above, so this value triggers the first load.
        selectArea.postValue(area)
        seekList_beginSearch.setOnClickListener(this)
    }

    override fun onSeekBlogListSuccess(blogs: ArrayList<BlogListEntity>){
        blogList.postValue(blogs)
        seekList_listRv.finishRefresh(true)
    }

    override fun onSeekError(msg: String?,errorCode:Int) {
        seekList_listRv.finishRefresh(false)
        // On error, refreshing stops. The list is emptied only when a refresh or area load failed.
        if (isRefresh) blogAdapter.setNewData(null)
    }

    override fun onClick(v: View) {
        when(v){
            seekList_beginSearch ->{
                ARouter.getInstance().build("/home/seek/publish").navigation()

            }
        }
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "寻宠"
        val drawable: Drawable = getDrawable(R.drawable.button_more)!!
        // setCompoundDrawables draws with the drawable's own bounds, so those bounds are set to
        // the intrinsic size first.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        toolBar.rightTv.setCompoundDrawables(null, null, drawable, null
        )
        toolBar.rightTv.setOnClickListener {
            // The chosen region returns through onActivityResult under
            // SelectCityActivity.REQUEST_CODE.
            ARouter.getInstance()
                .build("/select/city")
                .navigation(this@SeekActivity, SelectCityActivity.REQUEST_CODE)
        }
    }

    private fun initRecyclerView() {
        seekList_listRv.setRecyclerAdapter {
            it.adapter = blogAdapter
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // Load-more leaves isRefresh false, so the next page is appended to the current
            // entries.
            it.setLoadMore {_,_ ->
                presenter.getSeekBlogList(selectArea.value?.id!!.toInt(),seekList_listRv.recyclerView)
            }
        }.setRefreshListener {
            isRefresh = true
            presenter.getSeekBlogList(selectArea.value?.id!!.toInt(),seekList_listRv.recyclerView)
        }.setNoDataClick {
            // This retry does not set isRefresh, so its results reach the adapter through addData.
            presenter.getSeekBlogList(selectArea.value?.id!!.toInt(),seekList_listRv.recyclerView)
        }

        // Only clicks on blog_actionBtn open the detail page, and the shared-element views are
        // looked up inside the clicked child view.
        blogAdapter.setOnItemChildClickListener{adapter, view, i ->
            if (view.id == R.id.blog_actionBtn){
                position = i
                val intent = Intent(this, BlogInfoActivity::class.java)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    Pair(view.findViewById(R.id.blog_userHeader), "ts_common_blog_head"),
                    Pair(view.findViewById(R.id.blog_user_name), "ts_common_blog_name"),
                    Pair(view.findViewById(R.id.blog_desTv), "ts_common_blog_des"),
                    Pair(view.findViewById(R.id.blog_bottomContent), "ts_common_blog_bottomLayout")
                )
                val bundle = options.toBundle()
                intent.putExtra("blog_info", 1)
                // The detail page receives both the id and the whole entry, which must be
                // Serializable or the cast fails.
                intent.putExtra("blog_id",(adapter.data[i] as BlogListEntity).blogId)
                intent.putExtra("blog_entity",(adapter.data[i] as Serializable))
                // request code 100: blog detail page
                startActivityForResult(intent, 100, bundle)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, except that request code 0 shows a toast.
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){
                SelectCityActivity.REQUEST_CODE -> {
                    val area = SelectCityActivity.getInfoFromData(data!!)
                    selectArea.postValue(area)
                }
                100 ->{
                    position?.let {
                        val blog = BlogInfoActivity.obtainBlogBean(data)
                        blog?.let {
                            // A returned status of -1 removes the entry; any other status replaces
                            // it in place and notifies with the "update_views" payload, so the
                            // adapter can apply a partial update.
                            if (blog.status == -1) blogAdapter.remove(position!!) else{
                                blogAdapter.data[position!!] = blog
                                blogAdapter.notifyItemChanged(position!!,"update_views")
                            }
                        }
                    }
                }
            }

        }else if(requestCode == 0){
            toast(this,"服务器异常")
        }
    }

    override fun setContentId(): Int = R.layout.activity_seek
}
