/*
 * Shows the bids offered on one consignment order and lets the user accept or refuse each. The
 * order header comes from intent fields filled before initEvent runs. Bids are fetched by
 * petCheckedId through the presenter and appended to the adapter. Accepting returns RESULT_OK and
 * closes the screen. Refusing removes only that row once the presenter confirms.
 */
package com.bribemex.pethome.module.consignment.activity

import android.app.Activity

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.ConsignmentQuotationListBean
import com.bribemex.pethome.module.consignment.adapter.ConsignmentQuotationListAdapter
import com.bribemex.pethome.module.consignment.mvp.ConsignmentModel
import com.bribemex.pethome.module.consignment.mvp.ConsignmentQuotationPresenter
import com.bribemex.pethome.module.consignment.mvp.IConsignmentQuotationView
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

import kotlinx.android.synthetic.main.activity_consignment_quotation.*

class ConsignmentQuotationActivity :
    BaseMVPActivity<IConsignmentQuotationView, ConsignmentModel, ConsignmentQuotationPresenter>(),
    IConsignmentQuotationView {
    // Defaults to -1, which stays in place when the launching intent carries no petCheckedId
    // extra.
    @JvmField
    var petCheckedId: Long = -1
    val adapter = ConsignmentQuotationListAdapter()

    override fun initPresenter(): ConsignmentQuotationPresenter {
        return ConsignmentQuotationPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    // The list is wired to rv before the first loadData, so the first results land in an attached
    // adapter.
    override fun initEvent() {
        initToolbar()
        initData()
        initRecyclerView()
        loadData()
    }

    @JvmField
    var createTime = -1L

    // Set from the intent before initData reads it; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var title: String

    lateinit var start: String

    lateinit var end: String

    private fun initData() {
        tv_order_title.text = title
        tv_start_address.text = start
        tv_end_address.text = end
        tv_order_status.text = "正在等待出价"
        user_tv_time.text = AppUtil.formatDate(createTime)
    }

    private fun initRecyclerView() {
        rv.adapter = adapter
        // The empty-state tap and load-more both call the same loadData, which passes rv to the
        // presenter with each request.
        rv.setNoDataClick { loadData() }
            .setLoadMore { _, _ -> loadData() }
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.data[position]
            when (view.id) {
                R.id.btn_accept -> {
                    // A bid with a null id is sent as 0.
                    acceptBid(bean.id ?: 0)
                }
                R.id.btn_refuse -> {
                    // Only refusing shows the wait dialog; each refuse callback dismisses it.
                    showWaitDialog("请求中..")
                    refuseBid(bean.id ?: 0, position)
                }
            }
        }
    }

    private fun acceptBid(checkedQuoteId: Long) {
        presenter.acceptCheckedQuote(petCheckedId, checkedQuoteId)
    }

    override fun onAcceptSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onAcceptError(errorCode: Int?, errMessage: String?) {
        toast(errMessage)
    }

    private fun refuseBid(checkedQuoteId: Long, position: Int) {
        presenter.refuse(checkedQuoteId, position)
    }

    // The position captured at click time travels through the presenter and back, so the same row
    // is removed.
    override fun onRefuseSuccess(position: Int) {
        dismissWaitDialog()
        adapter.remove(position)
    }

    override fun onRefuseError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        toast(errMessage)
    }

    private fun loadData() {
        presenter.selectCheckedQuote(petCheckedId, rv)
    }

    // Records are appended, not replaced; null records add nothing.
    override fun onSuccess(msg: String?, t: ConsignmentQuotationListBean) {
        t.records?.let { adapter.addData(it) }
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(errMessage)
    }

    private fun initToolbar() {
        setToolBar(SimpleToolBar::class.java).titleTv.text = "查看出价信息"
    }

    override fun setContentId(): Int = R.layout.activity_consignment_quotation
}
