/*
 * Shows the user's collected posts with NewBlogListAdapter. onCreated binds the presenter,
 * attaches the adapter to prv and seeds it with blank entries. initEvent then observes a LiveData
 * and appends each list it emits after whatever the adapter already holds.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment

import androidx.lifecycle.MutableLiveData
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.common.blog.adapter.NewBlogListAdapter
import com.bribemex.pethome.module.main.mine.collection.fragment.mvp.IMyCollectionMovementsView
import com.bribemex.pethome.module.main.mine.collection.fragment.mvp.MyCollectionMovementsPresenter
import kotlinx.android.synthetic.main.fragment_my_collection_movements.*

class MyCollectionMovementsFragment :
    BaseMVPFragment<IMyCollectionMovementsView, MineModel, MyCollectionMovementsPresenter>(),
    IMyCollectionMovementsView {

    private val data = MutableLiveData<ArrayList<BlogListEntity>>()
    private val adapter = NewBlogListAdapter()

    override fun setContentId(): Int = R.layout.fragment_my_collection_movements

    override fun initPresenter(): MyCollectionMovementsPresenter = MyCollectionMovementsPresenter()

    override fun onCreated() {
        presenter.bindView(this)
        initView()
    }

    private fun initView() {
        prv.adapter = adapter
        initData()
    }

    // 填充六条空的占位条目
    private fun initData() {
        // The range 0..5 includes both ends.
        for (i in 0..5) {
            adapter.addData(BlogListEntity())
        }
    }

    override fun initEvent() {
        // The observer is bound to the fragment's lifecycle, and nothing removes the seeded blank
        // entries, so emitted lists always come after them.
        data.observe(this, androidx.lifecycle.Observer {
            adapter.addData(it)
        })
    }
}
