/*
 * Shows the user reviews for one consignment company in a paging list. The company id arrives
 * through ARouter injection before initEvent runs. loadData hands the id and the list view to the
 * presenter, which answers through onListSuccess or onError. Load-more and empty-state taps both
 * call loadData again, and each returned page is appended to one shared adapter.
 */
package com.bribemex.pethome.module.consignment.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.ConsignmentCommentListBean
import com.bribemex.pethome.module.consignment.adapter.ConsignmentCommentAdapter
import com.bribemex.pethome.module.consignment.mvp.ConsignmentCommentPresenter
import com.bribemex.pethome.module.consignment.mvp.ConsignmentModel
import com.bribemex.pethome.module.consignment.mvp.IConsignmentCommentView
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_consignment_comment.*

@Route(path = "/home/consignment/comment")
class ConsignmentCommentActivity : BaseMVPActivity<IConsignmentCommentView, ConsignmentModel, ConsignmentCommentPresenter>()
    , IConsignmentCommentView
{
    override fun initPresenter(): ConsignmentCommentPresenter = ConsignmentCommentPresenter()

    override fun onCreated() {
        super.onCreated()
        // Binding must happen before initEvent triggers the first loadData, since the presenter
        // reports back through this view.
        presenter.bindView(this)
    }

    // Filled from the intent by the ARouter syringe class
    @JvmField
    var checkedCompanyId = -1L

    // The adapter is attached to rv before the first request, so the first page has somewhere to
    // land.
    override fun initEvent() {
        initToolbar()
        initRecyclerView()
        loadData()
    }

    private fun loadData(){
        // -1 is the default left when no id extra was passed; the screen shows a toast and closes
        // instead of sending a request.
        if (checkedCompanyId == -1L){
            toast(this, "Id不可用")
            finish()
            return
        }
        // Every call sends the same id; this activity keeps no page number of its own.
        presenter.getCheckedCompanyCommentList(checkedCompanyId, rv)
    }

    // Built when the activity is constructed, so it exists before initRecyclerView attaches it.
    val adapter = ConsignmentCommentAdapter()

    override fun onListSuccess(msg: String?, t: ArrayList<ConsignmentCommentListBean>) {
        // addData appends, so a load-more page is added after earlier rows rather than replacing
        // them.
        adapter.addData(t)
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(this, errMessage)
    }

    private fun initRecyclerView(){
        rv.adapter = adapter
        rv.setLoadMore { _, _ ->
            loadData()
        }
        // Lets the user retry the same request from the empty view.
        rv.setNoDataClick {
            loadData()
        }
    }

    private fun initToolbar(){
        setToolBar(SimpleToolBar::class.java)
                .titleTv
                .text = "用户评价"
    }

    override fun setContentId(): Int = R.layout.activity_consignment_comment

}
