/*
 * Lists the user's consignment orders, loading them page by page through the presenter. onResume
 * reloads page 1. Scrolling to the bottom fetches the next page while the adapter is in normal
 * mode and fewer rows are loaded than the server's total. Results arrive in onConsignmentList,
 * which appends later pages or replaces the list. An empty first page that comes with a url
 * switches the adapter to a single picture row. Cancel, confirm and delete go through a
 * confirmation dialog to the presenter. Their success callbacks reload page 1 or remove one row.
 */
package com.bribemex.pethome.module.consignment.activity

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.ConsignmentListBean
import com.bribemex.pethome.module.consignment.adapter.ConsignmentListAdapter2
import com.bribemex.pethome.module.consignment.mvp.ConsignmentModel
import com.bribemex.pethome.module.consignment.mvp.ConsignmentPresenter
import com.bribemex.pethome.module.consignment.mvp.IConsignmentView
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_consignment.*

/**
 * 宠物托运：我的托运单列表。没有托运单时显示服务器给的引导图。
 */
class ConsignmentActivity : BaseMVPActivity<IConsignmentView, ConsignmentModel, ConsignmentPresenter>(),
    IConsignmentView {

    // Built when the activity object is created, with the activity as its argument. initEvent
    // attaches it to the list.
    private val adapter = ConsignmentListAdapter2(this)

    // 已加载到的页码与总条数，滑到底部且未加载完时取下一页
    private var page = 1
    // Taken from the server's page info and decreased by one on each delete, so the next-page
    // check counts the rows that remain.
    private var total = 0
    // Stops repeated onScrolled calls from sending the same request again. Both the result and the
    // error callback clear it.
    private var isLoading = false
    // Holds the page last requested. It is copied to page only when that page's result arrives, so
    // a failed request leaves page unchanged.
    private var loadingPage = 1

    override fun initPresenter(): ConsignmentPresenter = ConsignmentPresenter()

    override fun setContentId(): Int = R.layout.activity_consignment

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
        setToolBar(SimpleToolBar::class.java).titleTv.text = "宠物托运"
    }

    override fun initEvent() {
        consignment_listRv.adapter = adapter
        consignment_listRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with total 25 and 20 rows loaded, reaching the bottom while idle in
                // normal mode requests page 2. Once 25 rows are loaded, nothing more is requested.
                if (!recyclerView.canScrollVertically(1) && !isLoading
                    && adapter.type == ConsignmentListAdapter2.NORMAL_VIEW && adapter.data.size < total) {
                    loadData(page + 1)
                }
            }
        })
        consignment_publish.setOnClickListener {
            ARouter.getInstance().build("/home/consignment/publish").navigation()
        }
    }

    // 发布、出价、修改、详情页返回后都重新加载第一页
    override fun onResume() {
        // Every resume starts again from page 1.
        super.onResume()
        loadData(1)
    }

    private fun loadData(pageNo: Int) {
        isLoading = true
        loadingPage = pageNo
        presenter.getConsignmentList(pageNo)
    }

    override fun onConsignmentList(bean: ConsignmentListBean) {
        isLoading = false
        page = loadingPage
        // If the page info is missing, total becomes 0, which stops further paging.
        total = bean.page?.total ?: 0
        val list = bean.dataList ?: ArrayList()
        when {
            // Any page after the first is appended to what is already shown.
            page > 1 -> adapter.addData(list)
            // Picture mode needs both an empty first page and a url. An empty page without a url
            // gives normal mode with an empty list.
            list.isEmpty() && bean.url != null ->
                adapter.changeViewType(ConsignmentListAdapter2.PIC_VIEW, arrayListOf(ConsignmentListBean.Data(url = bean.url)))
            else -> adapter.changeViewType(ConsignmentListAdapter2.NORMAL_VIEW, list)
        }
    }

    // Clears isLoading so that scrolling can retry. page keeps its last successful value.
    override fun onError(code: Int?, errorMessage: String?) {
        isLoading = false
        dismissWaitDialog()
        toast(errorMessage)
    }

    fun cancelOrder(id: Long) {
        showAlertDialog("是否取消订单？") {
            it.dismiss()
            showWaitDialog("请求中..")
            presenter.cancelOrder(id)
        }
    }

    fun confirmReceive(id: Long) {
        showAlertDialog("是否确认收货？") {
            it.dismiss()
            showWaitDialog("请求中..")
            presenter.confirmReceipt(id)
        }
    }

    // Returns true once the dialog is shown. A null id shows nothing and returns false.
    fun showDeleteDialog(id: Long?, position: Int): Boolean {
        if (id == null) return false
        showAlertDialog("是否删除该托运单？") {
            it.dismiss()
            // Passes the position so that onDeleteSuccess can remove that row without reloading.
            // No wait dialog is shown for deletion.
            presenter.deletePetChecked(id, position)
        }
        return true
    }

    override fun onConfirmSuccess() {
        dismissWaitDialog()
        toast("确认收货成功")
        loadData(1)
    }

    override fun onCancelSuccess() {
        dismissWaitDialog()
        toast("订单已取消")
        loadData(1)
    }

    override fun onDeleteSuccess(position: Int) {
        adapter.removeData(position)
        // Keeps total in step with the removed row, so the paging check does not wait for a row
        // that no longer exists.
        total--
    }
}
