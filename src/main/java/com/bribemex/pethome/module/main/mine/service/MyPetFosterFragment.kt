/*
 * Shows the user's pet foster orders in a list that grows page by page. The list view prv gets the
 * adapter first, then loadData asks the presenter for orders and hands it prv. Results are
 * appended to the adapter directly inside onSuccess, with no LiveData in between. A null list is
 * dropped, and every other list is added after the rows already present.
 */
package com.bribemex.pethome.module.main.mine.service

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.netbean.MyFosterOrderListBean
import com.bribemex.pethome.model.FosterModel
import com.bribemex.pethome.module.main.mine.service.adapter.MyPetFosterListAdapter
import com.bribemex.pethome.module.main.mine.service.mvp.IMyPetFosterView
import com.bribemex.pethome.module.main.mine.service.mvp.MyPetFosterPresenter
import com.bribemex.pethome.util.common.toast
import kotlinx.android.synthetic.main.fragment_my_foster.*

class MyPetFosterFragment :
    BaseMVPFragment<IMyPetFosterView, FosterModel, MyPetFosterPresenter>(), IMyPetFosterView {
    private val adapter = MyPetFosterListAdapter()

    override fun initPresenter(): MyPetFosterPresenter {
        return MyPetFosterPresenter()
    }

    override fun onCreated() {
        presenter.bindView(this)
    }

    override fun initEvent() {
        initRecyclerView()
        loadData()
    }

    private fun initRecyclerView() {
        prv.adapter = adapter
        // Load-more and the empty-state click send the same request.
        prv.setLoadMore { _, _ ->
            loadData()
        }
        prv.setNoDataClick {
            loadData()
        }
    }

    private fun loadData() {
        presenter.getMyPetFosterOrderList(prv)
    }

    override fun onSuccess(list: ArrayList<MyFosterOrderListBean>?) {
        if (list!=null){
            adapter.addData(list)
        }
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this, errMessage)
    }

    override fun setContentId(): Int {
        return R.layout.fragment_my_foster
    }
}
