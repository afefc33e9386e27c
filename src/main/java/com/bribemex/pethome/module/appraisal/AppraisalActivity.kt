/*
 * Shows the appraiser list screen, with the approved count and a paged list of appraisers loaded
 * through AppraisalPresenter. Presenter callbacks post each page into a LiveData, and its observer
 * appends that page to the adapter. Loading more and tapping the empty state both request the next
 * page with the same list view. Tapping an appraiser opens its detail route with that appraiser's
 * id, and the publish button opens the publish route.
 */
package com.bribemex.pethome.module.appraisal

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.AppraiserListBean
import com.bribemex.pethome.model.AppraisalModel
import com.bribemex.pethome.module.appraisal.adapter.AppraiserAdapter
import com.bribemex.pethome.module.appraisal.mvp.AppraisalPresenter
import com.bribemex.pethome.module.appraisal.mvp.IAppraisalView
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class AppraisalActivity : BaseMVPActivity<IAppraisalView, AppraisalModel, AppraisalPresenter>(), IAppraisalView {
    private lateinit var toolBar: SimpleToolBar
    /**
     * postValue lets a page arrive from any thread, and the observer delivers it on the main
     * thread only while the activity is active.
     */
    private val appraiserList = MutableLiveData<List<AppraiserListBean.PetAppraiser>>()
    private val appraiserAdapter = AppraiserAdapter()

    override fun setContentId(): Int {
        return R.layout.activity_appraisal
    }

    override fun initPresenter(): AppraisalPresenter {
        return AppraisalPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        // Binding here lets presenter results come back through the IAppraisalView methods below.
        presenter.bindView(this)
        initToolBar()
    }

    override fun initEvent() {
        findViewById<PackRecyclerView>(R.id.gemmologist_listRv).adapter = appraiserAdapter
        appraiserAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/home/appraisal/appraiser").withString("petAppraiserId",appraiserAdapter.data[position].id).navigation()
        }
        appraiserList.observe(this, Observer {
            // Each page is appended, not replaced, so the list grows as more pages load.
            appraiserAdapter.addData(it)
        })
        findViewById<PackRecyclerView>(R.id.gemmologist_listRv).setLoadMore { _, _ ->
            presenter.getAppraiserList(findViewById<PackRecyclerView>(R.id.gemmologist_listRv))
        }
        findViewById<PackRecyclerView>(R.id.gemmologist_listRv).setNoDataClick {
            presenter.getAppraiserList(findViewById<PackRecyclerView>(R.id.gemmologist_listRv))
        }
        findViewById<QMUIRoundButton>(R.id.qrb_publish).setOnClickListener {
            ARouter.getInstance().build("/home/appraisal/publish").navigation()
        }
        // Both first requests are made once the listeners are set, so the first page goes through
        // the observer like later pages.
        presenter.getAuthenticateNum()
        presenter.getAppraiserList(findViewById<PackRecyclerView>(R.id.gemmologist_listRv))
    }


    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = getString(R.string.ac_appraisal_title)
        toolBar.rightIv.visibility = View.GONE
    }

    override fun onApprovedCount(count: String) {
        findViewById<TextView>(R.id.tv_count).text = count
    }

    override fun onAppraiserList(appraiserListBean: AppraiserListBean) {
        // This only posts the page, and the observer in initEvent does the actual adding.
        appraiserList.postValue(appraiserListBean.petAppraiserList)
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        // Failures from both the count and the list requests end up here and are only shown as a
        // toast.
        toast(errMessage)
    }
}
