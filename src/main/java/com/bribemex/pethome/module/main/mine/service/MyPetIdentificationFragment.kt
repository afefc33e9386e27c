/*
 * Lists the user's pet identification posts using the shared blog list adapter. onCreated binds
 * the presenter and requests the first page before initEvent registers the LiveData observer. This
 * order still works because LiveData hands its latest value to an observer once that observer
 * becomes active. Every response, including null, is posted, and the observer appends only
 * non-null lists.
 */
package com.bribemex.pethome.module.main.mine.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.model.MineModel
import com.bribemex.pethome.module.common.blog.adapter.NewBlogListAdapter
import com.bribemex.pethome.module.main.mine.service.mvp.IMyPetIdentificationView
import com.bribemex.pethome.module.main.mine.service.mvp.MyPetIdentificationPresenter
import com.bribemex.pethome.util.common.toast
import kotlinx.android.synthetic.main.fragment_pet_identification.*

class MyPetIdentificationFragment :
    BaseMVPFragment<IMyPetIdentificationView, MineModel, MyPetIdentificationPresenter>(),
    IMyPetIdentificationView {

    private val adapter = NewBlogListAdapter()

    // Buffers results between onSuccess and the observer, so a page posted before initEvent runs
    // is not lost.
    private val data = MutableLiveData<ArrayList<BlogListEntity>>()


    override fun initPresenter(): MyPetIdentificationPresenter {
        return MyPetIdentificationPresenter()
    }

    override fun onCreated() {
        presenter.bindView(this)
        initView()
    }

    private fun initView() {
        prv.adapter = adapter
        initData()
    }

    private fun initData() {
        presenter.getMyPetAuthenticateList(prv)
    }

    override fun initEvent() {
        data.observe(this, Observer {
            if (it != null) adapter.addData(it)
        })
        // Load-more repeats the same presenter call, and its result is appended without replacing
        // earlier items.
        prv.setLoadMore { _, _ ->
            presenter.getMyPetAuthenticateList(prv)
        }
        prv.setNoDataClick {

        }
    }

    override fun onSuccess(list: ArrayList<BlogListEntity>?) {
        data.postValue(list)
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this, errMessage)
    }

    override fun setContentId(): Int {
        return R.layout.fragment_pet_identification
    }
}
