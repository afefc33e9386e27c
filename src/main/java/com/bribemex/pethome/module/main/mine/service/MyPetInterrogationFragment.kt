/*
 * Lists the user's online consultation posts, with both paging and pull-to-refresh. Results go
 * from the presenter through onSuccess into a LiveData. The observer checks the isRefresh flag to
 * decide whether to replace the adapter's rows or append to them. The first request is sent in
 * onCreated, before initEvent attaches the observer, and LiveData replays its latest value once
 * the observer is active.
 */
package com.bribemex.pethome.module.main.mine.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.common.blog.adapter.NewBlogListAdapter
import com.bribemex.pethome.module.main.mine.service.mvp.IMyPetInterrogationView
import com.bribemex.pethome.module.main.mine.service.mvp.MyPetInterrogationPresenter
import com.bribemex.pethome.util.common.toast
import kotlinx.android.synthetic.main.fragment_pet_interrogation.*

class MyPetInterrogationFragment :
    BaseMVPFragment<IMyPetInterrogationView, MineModel, MyPetInterrogationPresenter>(),
    IMyPetInterrogationView {

    private val adapter = NewBlogListAdapter()

    private val data = MutableLiveData<ArrayList<BlogListEntity>>()

    // Only the full-refresh callback sets this flag. It is cleared after one refreshed result is
    // applied, or on error, so it affects just the next response.
    private var isRefresh =false

    override fun initPresenter(): MyPetInterrogationPresenter {
        return MyPetInterrogationPresenter()
    }

    override fun onCreated() {
        presenter.bindView(this)
        initRecyclerView()
    }

    override fun initEvent() {
        data.observe(this, Observer {
            // A refreshed result replaces the list even when it is null, while any other result is
            // appended only if it is non-null.
            if (isRefresh){
                adapter.setNewData(it)
                isRefresh = false
            }else if (it != null){
                adapter.addData(it)
            }
        })
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){

            }
        }
    }

    private fun initRecyclerView() {
        prv.setRecyclerAdapter {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }.setLoadMore { page, limit ->
            presenter.getMyInterrogation(prv.recyclerView)
        }.setAllRefresh {
            isRefresh = true
            presenter.getMyInterrogation(prv.recyclerView)
        }
        presenter.getMyInterrogation(prv.recyclerView)
    }

    override fun onSuccess(list: ArrayList<BlogListEntity>?) {
        prv.finishRefresh()
        data.postValue(list)
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        prv.finishRefresh(false)
        // Clearing the flag here keeps a failed refresh from making the next load-more result wipe
        // the list.
        isRefresh = false
        toast(this, errMessage)
    }

    override fun setContentId(): Int {
        return R.layout.fragment_pet_interrogation
    }
}
