/*
 * Shows one tab of orders filtered by status, loading pages through OrderListPresenter and
 * redrawing OrderListAdapter when it reports back. The first page is requested on every onResume,
 * on pull-to-refresh and after any successful action. A further page is requested only when the
 * list stops at its last row. Each order's buttons route by orderStatus to other screens or to
 * presenter and network calls, and those calls reload the first page on success.
 */
package com.bribemex.pethome.module.main.mine.order.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.entity.OrderType
import com.bribemex.pethome.bean.entity.PayBean
import com.bribemex.pethome.bean.entity.PayOrderListData
import com.bribemex.pethome.bean.netbean.WaitPayOrderBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.main.mine.order.adapter.OrderListAdapter
import com.bribemex.pethome.module.main.mine.order.mvp.IOrderListView
import com.bribemex.pethome.module.main.mine.order.mvp.OrderListPresenter
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.layout.AppRefreshLayout

/**
 * 订单列表, status: -1 全部, 201 待付款, 220 待发货, 300 待收货, 310 待评价
 */
class OrderListFragment() : BaseMVPFragment<IOrderListView, MallModel, OrderListPresenter>(), IOrderListView {

    // 状态放在 arguments 里，重建后的 fragment 也能读到
    constructor(status: Int) : this() {
        arguments = bundleOf("status" to status)
    }

    /**
     * Read from arguments on each access, so the fragment must be built with the status
     * constructor; without arguments, requireArguments throws.
     */
    val status: Int get() = requireArguments().getInt("status")

    private lateinit var adapter: OrderListAdapter

    override fun initPresenter() = OrderListPresenter()

    override fun setContentId(): Int = R.layout.fragment_order_list

    override fun onCreated() {
        presenter.bindView(this)
    }

    override fun initEvent() {
        adapter = OrderListAdapter(this, presenter.getData())
        findViewById<RecyclerView>(R.id.order_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OrderListFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // 滑到底且上一页是满页时加载下一页
                    val last = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // With pageSize 10, a last page of 10 orders triggers getOrderMore. A page of
                    // 7 means the end was reached, and nothing more is requested.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && last == this@OrderListFragment.adapter.itemCount - 1
                        && presenter.currentDataCount == presenter.pageSize) {
                        presenter.getOrderMore(status)
                    }
                }
            })
        }
        // Pull-to-refresh and onResume both restart from the first page; initEvent makes no
        // separate initial load.
        findViewById<AppRefreshLayout>(R.id.order_refresh).setOnRefreshListener { presenter.getOrderFirst(status) }
    }

    override fun onResume() {
        super.onResume()
        // 从详情、支付、评价返回时订单状态可能已变
        presenter.getOrderFirst(status)
    }

    override fun onGetOrderSuccess() {
        findViewById<AppRefreshLayout>(R.id.order_refresh).finishRefresh()
        adapter.notifyDataSetChanged()
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        findViewById<AppRefreshLayout>(R.id.order_refresh).finishRefresh()
        toast(this, errMessage)
    }

    /**
     * 确认收货成功
     */
    override fun onSuccess() {
        toast(this, "已确认收货")
        // Reloads from the first page so the list reflects the order's new state.
        presenter.getOrderFirst(status)
    }

    /**
     * Opens the order detail, passing its status and the whole order as a Parcelable.
     */
    fun goodsDetail(data: WaitPayOrderBean) {
        ARouter.getInstance().build("/mall/order_detail")
            .withInt("ordertype", data.orderStatus)
            .withParcelable("orderData", data)
            .navigation()
    }

    /**
     * The first button acts by status. 201 and 210 open payment with the order id and amount, each
     * "0" when missing. 220 and 300 confirm receipt through the presenter, whose success arrives
     * in onSuccess. 310 opens evaluation. Any other status does nothing.
     */
    fun button1Callback(data: WaitPayOrderBean) {
        when (data.orderStatus) {
            201, 210 -> ARouter.getInstance().build("/mine/pay/select.")
                .withParcelable("data", PayBean(OrderType.商城购物_订单待付款, "商城订单支付",
                    data.paymentMoney ?: "0", "", PayOrderListData(data.id ?: "0")))
                .navigation()
            220, 300 -> presenter.confirmIn(data.id ?: "")
            // Each item id is prefixed with a comma, so ids 7 and 9 give ",7,9"; a null item list
            // gives an empty string.
            310 -> ARouter.getInstance().build("/mine/order/evaluation")
                .withString("id", data.itemList?.joinToString("") { "," + it.id } ?: "")
                .navigation()
        }
    }

    /**
     * The second button acts by status. Cancel (201, 210) and delete (310) call RetrofitManager
     * directly with refreshObserver. 220 only shows a toast. 300 opens logistics with the shipping
     * number and company name.
     */
    fun button2Callback(data: WaitPayOrderBean) {
        when (data.orderStatus) {
            201, 210 -> RetrofitManager.cancelOrder(data.id).subscribe(refreshObserver("订单已取消"))
            220 -> toast(this, "提醒发货")
            300 -> ARouter.getInstance().build("/mall/order_logistics")
                .withString("no", data.shippingSn)
                .withString("type", data.shippingCompName)
                .navigation()
            310 -> RetrofitManager.deleteOrder(data.id).subscribe(refreshObserver("订单已删除"))
        }
    }

    fun button3Callback(data: WaitPayOrderBean) {
        // Only status 220 has a third-button action, which opens a chat with the shop's user id.
        if (data.orderStatus == 220) {
            ARouter.getInstance().build("/mine/message/detail")
                .withString("targetId", data.shopInfo?.userId)
                .navigation()
        }
    }

    /**
     * 取消、删除: 无返回数据(code 1)也是成功
     */
    private fun refreshObserver(done: String) = object : HttpObserver<Any>() {
        override fun onSuccess(msg: String?, t: Any) {
            toast(this@OrderListFragment, done)
            presenter.getOrderFirst(status)
        }

        override fun onError(errorCode: Int?, errMessage: String?) {
            // Code 1 is routed to onSuccess with a fresh Any(), so the toast and reload run just
            // as for a normal success.
            if (errorCode == 1) onSuccess(errMessage, Any()) else toast(this@OrderListFragment, errMessage)
        }
    }
}
