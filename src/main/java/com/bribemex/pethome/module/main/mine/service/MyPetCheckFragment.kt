/*
 * Shows a paged list of pet check orders for the current user. initEvent attaches the adapter to
 * the list view prv and asks the presenter for the first page. Each successful response is posted
 * to a LiveData, and its observer appends the response to the adapter. Load-more and the
 * empty-state click both reuse loadData, so every result is added after the rows already shown
 * rather than replacing them.
 */
package com.bribemex.pethome.module.main.mine.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.entity.PetCheckedListOrderBean
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.main.mine.service.adapter.MyPetCheckedListAdapter
import com.bribemex.pethome.module.main.mine.service.mvp.IMyPetCheckView
import com.bribemex.pethome.module.main.mine.service.mvp.MyPetCheckPresenter
import com.bribemex.pethome.util.common.toast
import kotlinx.android.synthetic.main.fragment_pet_check.*

class MyPetCheckFragment : BaseMVPFragment<IMyPetCheckView, MineModel, MyPetCheckPresenter>(),
    IMyPetCheckView {

    private val adapter = MyPetCheckedListAdapter()

    // Holds the latest page. postValue lets onSuccess be called off the main thread, and the
    // observer runs only while the fragment is started.
    private val data = MutableLiveData<List<PetCheckedListOrderBean.Data>>()

    override fun initPresenter(): MyPetCheckPresenter {
        return MyPetCheckPresenter()
    }

    override fun onCreated() {
        presenter.bindView(this)
    }

    override fun initEvent() {
        initRecyclerView()
        loadData()
    }

    private fun loadData() {
        presenter.getMyPetCheckedList(prv)
    }

    override fun onSuccess(list: List<PetCheckedListOrderBean.Data>?) {
        if (list!=null){
            data.postValue(list)
        }
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this, errMessage)
    }

    private fun initRecyclerView() {
        prv.adapter = adapter
        prv.setLoadMore { _, _ ->
            loadData()
        }
        prv.setNoDataClick {
            loadData()
        }
        data.observe(this, Observer {
            adapter.addData(it)
        })
    }

    override fun setContentId(): Int {
        return R.layout.fragment_pet_check
    }
}
