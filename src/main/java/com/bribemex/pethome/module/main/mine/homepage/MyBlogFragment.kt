/*
 * Lists the posts of the homepage's user in a paged list and opens the details of a post when it
 * is tapped. onCreated binds the presenter and attaches the adapter. initEvent wires load-more and
 * the no-data click to loadPosts, and it observes blogList. Each page the presenter delivers
 * through onMyBlogListSuccess is therefore added to the adapter. initEvent then loads the first
 * page. Opening a post remembers its row, and a deleted reply removes that row.
 */
package com.bribemex.pethome.module.main.mine.homepage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.common.blog.BlogInfoActivity
import com.bribemex.pethome.module.common.blog.adapter.NewBlogListAdapter
import com.bribemex.pethome.module.main.mine.homepage.mvp.IMyBlogView
import com.bribemex.pethome.module.main.mine.homepage.mvp.MyBlogPresenter
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import java.io.Serializable
import com.bribemex.pethome.R

class MyBlogFragment : BaseMVPFragment<IMyBlogView,MineModel,MyBlogPresenter>(), IMyBlogView {

    /**
     * Row of the post last opened, read back in onActivityResult; null until a post is opened.
     */
    private var position: Int?=null
    private val blogList = MutableLiveData<ArrayList<BlogListEntity>>()
    /**
     * blogList has no value yet, so the adapter starts with null data, and rows come only through
     * addData.
     */
    private val adapter =  NewBlogListAdapter(blogList.value)

    override fun initPresenter(): MyBlogPresenter = MyBlogPresenter()


    override fun setContentId(): Int = R.layout.fragment_post

    override fun onCreated() {
        presenter.bindView(this)
        view!!.findViewById<PackRecyclerView>(R.id.rv_user_post).adapter = adapter
    }

    override fun initEvent() {
        view!!.findViewById<PackRecyclerView>(R.id.rv_user_post).setLoadMore { _, _ -> loadPosts() }
        view!!.findViewById<PackRecyclerView>(R.id.rv_user_post).setNoDataClick { loadPosts() }
        // The observer adds each posted page to what is shown rather than replacing it.
        blogList.observe(this, Observer {
            adapter.addData(it)
        })
        adapter.setOnItemChildClickListener { adapter, view, position ->
            this.position = position
            val intent = Intent(context, BlogInfoActivity::class.java)
            intent.putExtra("blog_info",0)
            // A post without a blogId is sent with id 0.
            intent.putExtra("blog_id", (adapter.data[position] as BlogListEntity).blogId?:0L)
            intent.putExtra("blog_entity",(adapter.data[position] as BlogListEntity) as Serializable)
            // Request code 9 is the one onActivityResult matches.
            startActivityForResult(intent,9)
        }

        loadPosts()
    }

    /** The next page of the posts of the user whose homepage this is. */
    private fun loadPosts() = presenter.getMyPetsBlogList(view!!.findViewById(R.id.rv_user_post), (activity as HomepageActivity).userId)



    override fun onMyBlogListSuccess(list: ArrayList<BlogListEntity>) {
        // postValue hands the page to the observer on the main thread, so this may be called from
        // any thread.
        blogList.postValue(list)
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this, errMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(Activity.RESULT_OK == resultCode){
            when(requestCode){
                //帖子已被删除时，从列表中移除对应条目
                9->{
                    // A null bean, or a status other than -1, leaves the list unchanged.
                    val obtainBlogBean = BlogInfoActivity.obtainBlogBean(data)
                        if(obtainBlogBean?.status == -1)
                            this.position?.let {
                                adapter.remove(it)
                            }
                }
            }
        }

    }

}
