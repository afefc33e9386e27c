/*
 * Shows one mall order's details and the actions that fit its status, reading everything from
 * shared presenter state. initEvent copies the intent extras into the presenter, sets the toolbar
 * and fixed listeners, then loadData takes presenter.ordetail.orderStatus and fills the buttons,
 * address, logistics, costs, order info and goods rows. Status codes 201, 220, 300 and 310 each
 * pick which views and buttons show; other codes hide the button bar and the address and logistics
 * zones. Actions either open another screen through ARouter with extras or call a RetrofitManager
 * endpoint whose HttpObserver treats error code 1 as success. Logistics text arrives later through
 * the presenter calling onLogisticsLastSuccess.
 */
package com.bribemex.pethome.module.mall.activity.orderdetail

import android.app.Activity
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.entity.OrderType
import com.bribemex.pethome.bean.entity.PayBean
import com.bribemex.pethome.bean.entity.PayOrderListData
import com.bribemex.pethome.bean.netbean.LogisticsInfoBean
import com.bribemex.pethome.bean.netbean.WaitPayOrderBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.mall.activity.aftersales.bean.AfterSalesSelectBean
import com.bribemex.pethome.module.mall.activity.orderdetail.mvp.IOrderDetailView
import com.bribemex.pethome.module.mall.activity.orderdetail.mvp.OrderDetailPresenter
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : BaseMVPActivity<IOrderDetailView, MallModel, OrderDetailPresenter>(), IOrderDetailView {
    // Order matters: getIntentData must fill the presenter before loadData reads it, and
    // initListener's logistics click is later replaced for statuses 300 and 310 by loadData.
    override fun initEvent() {
        getIntentData()
        initToolBar()
        initListener()
        loadData()
    }

    private fun loadData() {

        // The status comes from presenter.ordetail, while most fields below come from
        // presenter.orderDetailData; a null status falls into each when's else branch or matches
        // nothing.
        val ordeType = presenter?.ordetail?.orderStatus
        initButton(ordeType)
        initAddress(ordeType)
        initLogisticsData(ordeType)
        initCost()
        initOrderInfo(ordeType)
        initGoods()

    }

    // Builds one row per item, so removeAllViews first keeps a second call from stacking duplicate
    // rows.
    private fun initGoods() {
        goods_zone.removeAllViews()
        var goodslist = presenter.ordetail?.itemList
        if (goodslist != null) {
            for (goods in goodslist)
            {
                // Inflated with no parent, filled in, then appended to goods_zone in list order.
                var view = View.inflate(this, R.layout.item_orderdetail_goods, null)
                var goodsImage = view.findViewById<QMUIRadiusImageView>(R.id.goods_image)
                var goodsName = view.findViewById<TextView>(R.id.goods_name)
                var goodsZuhe = view.findViewById<TextView>(R.id.goods_zuhe)
                var goodsPrice = view.findViewById<TextView>(R.id.goods_price)
                var goodsCount = view.findViewById<TextView>(R.id.goods_count)
                Glide.with(this).load(goods?.skuImage).into(goodsImage)
                goodsName.text = goods.goodsName
                // Spec and colour joined by one space, e.g. "L" and "red" give "L red".
                var zuhe = goods.specifications+" "+goods.color
                goodsZuhe.text = zuhe
                goodsPrice.text = goods.goodsPrice
                // Count is prefixed with x, so a count of 2 shows "x2".
                goodsCount.text = "x"+goods.goodsCnt
                goods_zone.addView(view)
            }
        }
    }

    // Create time is always set; the time zones depend on status: 201 shows only the payment-time
    // zone, 220 shows payment and shipping-out zones and fills the payment time, while 300 and 310
    // leave the layout's visibility untouched.
    private fun initOrderInfo(ordeType: Int?) {

        var data = presenter.orderDetailData
        order_number.text = data?.orderSn
        order_create_time.text = formatTime(data?.createTime)
        when (ordeType) {
            201 -> {
                order_payment_time_zone.visibility = View.VISIBLE
                order_out_time_zone.visibility = View.GONE
                order_ok_time_zone.visibility = View.GONE
            }
            220 -> {

                order_payment_time_zone.visibility = View.VISIBLE
                order_out_time_zone.visibility = View.VISIBLE
                order_ok_time_zone.visibility = View.GONE

                order_payment_time.text = formatTime(data?.payTime)
            }
            300 -> {
            }
            310 -> {

            }
        }
    }

    // Treats the string as epoch milliseconds and formats it with the device's default zone and
    // locale; a null or non-numeric value throws inside the try and comes back as an empty string,
    // e.g. "0" gives the start of 1970 in local time.
    fun formatTime( time :String?): String {
        try
        {
           return java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time?.toLong())
        }
        catch (e:Exception){
            return ""
        }
    }

    private fun initCost() {
        var data = presenter.orderDetailData
        // Amounts are inserted as given after the yuan sign with no rounding, e.g. "12.5" shows
        // "￥12.5".
        order_freight.text = "￥${data?.shippingMoney}"
        order_discount.text = "￥${data?.districtMoney}"
        order_payment.text = "￥${data?.paymentMoney}"
    }


    // 201 and 220 hide the logistics zone; 300 and 310 show it, make it open the logistics screen,
    // and ask the presenter for the latest tracking entry.
    private fun initLogisticsData(ordeType: Int?) {
        when (ordeType) {
            201 -> {
                logistics_zone.visibility = View.GONE
                adress_goto.visibility = View.VISIBLE
            }
            220 -> {
                logistics_zone.visibility = View.GONE
                adress_goto.visibility = View.VISIBLE

            }
            300 -> {
                logistics_zone.visibility = View.VISIBLE
                adress_goto.visibility = View.VISIBLE
                logistics_zone.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        lookLogistics()
                    }

                })
                getLogisticsAddress()
            }
            310 -> {
                logistics_zone.visibility = View.VISIBLE
                adress_goto.visibility = View.VISIBLE
                logistics_zone.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        lookLogistics()
                    }

                })

                getLogisticsAddress()
            }
        }
    }

    // The result is not returned here; it comes back asynchronously through
    // onLogisticsLastSuccess.
    private fun getLogisticsAddress() {

        presenter.getLogisticsAddress()
    }

    // Fills the tracking status and time from the latest entry; a null entry leaves both texts
    // empty.
    override fun onLogisticsLastSuccess(data: LogisticsInfoBean.Lists?) {

        var logisticsInfo = findViewById<TextView>(R.id.logistics_info)
        logisticsInfo.text = data?.status
        var logisticsTime = findViewById<TextView>(R.id.logistics_time)
        logisticsTime.text = data?.time
    }


    // Fills contact name, phone and address for the four known statuses and sets the same
    // logistics visibility as initLogisticsData, which runs right after and agrees with it; other
    // statuses hide both zones.
    private fun initAddress(ordeType: Int?) {

        var data = presenter.orderDetailData

        when (ordeType) {
            201 -> {
                logistics_zone.visibility = View.GONE
                adress_goto.visibility = View.VISIBLE

                tv_contactName.text = data?.shippingUser
                tv_contactPhone.text = data?.shippingPhone
                tv_address.text = data?.address
            }
            220 -> {
                logistics_zone.visibility = View.GONE
                adress_goto.visibility = View.VISIBLE

                tv_contactName.text = data?.shippingUser
                tv_contactPhone.text = data?.shippingPhone
                tv_address.text = data?.address
            }
            300 -> {
                logistics_zone.visibility = View.VISIBLE
                adress_goto.visibility = View.VISIBLE
                logistics_zone.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        lookLogistics()
                    }

                })
                tv_contactName.text = data?.shippingUser
                tv_contactPhone.text = data?.shippingPhone
                tv_address.text = data?.address
            }
            310 -> {
                logistics_zone.visibility = View.VISIBLE
                adress_goto.visibility = View.VISIBLE
                logistics_zone.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        lookLogistics()
                    }

                })

                tv_contactName.text = data?.shippingUser
                tv_contactPhone.text = data?.shippingPhone
                tv_address.text = data?.address
            }
            else -> {
                logistics_zone.visibility = View.GONE
                adress_goto.visibility = View.GONE
            }
        }
    }

    // Four buttons are reused across statuses, each given a label and handler per case: 201 pay,
    // cancel, contact seller; 220 remind shipping, contact seller, refund; 300 confirm receipt,
    // view logistics, contact seller, exchange; 310 contact seller, delete, after-sale.
    private fun initButton(ordeType: Int?) {

        // Shown up front so that only the else branch needs to hide it.
        orderdetail_button_zone.visibility = View.VISIBLE

        when (ordeType) {
            201 -> {
                btn_evaluate.visibility = View.VISIBLE
                btn_evaluate.text = "付款"
                btn_evaluate.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                       orderPayment()
                    }

                })

                btn_tall_shop.visibility = View.VISIBLE
                btn_tall_shop.text = "取消订单"
                btn_tall_shop.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        orderCancel()
                    }

                })

                btn_delete_order.visibility = View.VISIBLE
                btn_delete_order.text = "联系卖家"
                btn_delete_order.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        callShop()
                    }

                })

                btn_after_sale.visibility = View.GONE
            }
            220 -> {
                btn_evaluate.visibility = View.GONE

                btn_tall_shop.visibility = View.VISIBLE
                btn_tall_shop.text = "提醒发货"
                btn_tall_shop.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        orderRemindOut()
                    }

                })

                btn_delete_order.visibility = View.VISIBLE
                btn_delete_order.text = "联系卖家"
                btn_delete_order.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        callShop()
                    }

                })

                btn_after_sale.visibility = View.VISIBLE
                btn_after_sale.text = "退款"
                btn_after_sale.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        orderRefund()
                    }

                })
            }
            300 -> {
                btn_evaluate.visibility = View.VISIBLE
                btn_evaluate.text = "确认收货"
                btn_evaluate.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        orderCheckIn()
                    }

                })

                btn_tall_shop.visibility = View.VISIBLE
                btn_tall_shop.text = "查看物流"
                btn_tall_shop.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        lookLogistics()
                    }

                })

                btn_delete_order.visibility = View.VISIBLE
                btn_delete_order.text = "联系卖家"
                btn_delete_order.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        callShop()
                    }

                })

                btn_after_sale.visibility = View.VISIBLE
                btn_after_sale.text = "退换"
                btn_after_sale.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        orderReplacement()
                    }

                })
            }
            310 -> {
                // Hidden for 310 yet still labelled and wired, so showing it needs only a
                // visibility change.
                btn_evaluate.visibility = View.GONE
                btn_evaluate.text = "评价"
                btn_evaluate.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        orderEvaluate()
                    }

                })

                btn_tall_shop.visibility = View.VISIBLE
                btn_tall_shop.text = "联系卖家"
                btn_tall_shop.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                       callShop()
                    }

                })

                btn_delete_order.visibility = View.VISIBLE
                btn_delete_order.text = "删除订单"
                btn_delete_order.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        orderDelete()
                    }

                })
                btn_after_sale.visibility = View.VISIBLE
                btn_after_sale.text = "申请售后"
                btn_after_sale.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        orderAfterSale()
                    }

                })
            }
            else -> {
                orderdetail_button_zone.visibility = View.GONE
            }
        }
    }

    //申请售后
    private fun orderAfterSale() {
        // After-sale uses the same selection screen and data as refund.
        orderRefund()
    }

    //删除订单
    private fun orderDelete() {
        // Success only shows a toast; the page is not reloaded, so the shown order stays until the
        // user refreshes.
        RetrofitManager.deleteOrder(presenter?.orderDetailData?.id).subscribe(object :HttpObserver<Any>(){
            override fun onSuccess(msg: String?, t: Any) {
                toast(this, "删除成功, 请刷新数据!")

            }

            // Error code 1 is handled as success by forwarding the message to onSuccess; any other
            // code just shows the server message.
            override fun onError(errorCode: Int?, errMessage: String?) {
                if (errorCode != 1) {
                    toast(this, errMessage)
                    return
                }
                onSuccess(errMessage, Any())
            }
        })
    }

    //评价
    private fun orderEvaluate() {
        // Builds the item id string by prepending a comma per item, so ids 5 and 7 give ",5,7" and
        // an empty or null list gives an empty string.
        var orderDetailData = presenter?.orderDetailData
        var itemListString = ""
        var itemList = orderDetailData?.itemList
        if (itemList != null) {
            for (goods in itemList) {
                itemListString = itemListString + "," + goods.id
            }
        }
        ARouter.getInstance().build("/mine/order/evaluation")
            .withString("id", itemListString)
            .navigation()
    }

    //退换
    private fun orderReplacement() {
        orderRefund()
    }

    //查看物流
    private fun lookLogistics() {

        // The logistics screen gets the shipping number under "no" and the carrier name under
        // "type".
        var bundle = Bundle()
        bundle.putString("no", presenter?.orderDetailData?.shippingSn)
        bundle.putString("type", presenter?.orderDetailData?.shippingCompName)
        ARouter.getInstance().build("/mall/order_logistics")
            .with(bundle)
            .navigation()
    }

    //确认收获
    private fun orderCheckIn() {
        // This toast appears before the request is sent; a second toast follows only on success or
        // code 1.
        toast(this, "确认收货")
        RetrofitManager.querenshouhuo(presenter?.orderDetailData?.id).subscribe(object :
            HttpObserver<Any>() {
            override fun onSuccess(msg: String?, t: Any) {
                toast(this, "已确认收货")

            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                if (errorCode != 1) {
                    toast(this, errMessage)
                    return
                }
                // Same handling as delete: code 1 counts as success, other codes show the message.
                onSuccess(errMessage, Any())
            }
        })
    }


    private fun orderRefund() {
        // Copies each item into the after-sales goods shape, keeping image, name, spec, colour,
        // price and count in that order.
        var goodslist = ArrayList<AfterSalesSelectBean.Goods>()
        var itemList = presenter?.ordetail?.itemList
        if (itemList != null) {
            for (good in itemList) {
                goodslist.add(
                    AfterSalesSelectBean.Goods(
                        good.skuImage,
                        good.goodsName, good.specifications, good.color, good.goodsPrice, good.goodsCnt
                    )
                )
            }
        }

        var username = presenter?.orderDetailData?.shippingUser
        var userphone = presenter?.orderDetailData?.shippingPhone
        var address = presenter?.orderDetailData?.address
        var price = presenter?.orderDetailData?.paymentMoney
        // The order id comes from ordetail, while the contact and paid amount come from
        // orderDetailData.
        var orderId = presenter?.ordetail?.id
        var user = AfterSalesSelectBean.User(username, userphone, address)
        // Bundles goods, paid amount, order id and shipping contact into one parcelable for the
        // selection screen.
        var data = AfterSalesSelectBean(goodslist, price, orderId, user)

        ARouter.getInstance().build("/mine/order/aftersales/select")
            .withParcelable("bean", data)
            .navigation()
    }

    //提醒发货
    private fun orderRemindOut() {
        // Only shows a toast; no request is made.
        toast(this, "提醒发货")
    }

    //联系卖家
    private fun callShop() {
        // Opens a message screen keyed by the shop owner's user id.
        ARouter.getInstance().build("/mine/message/detail")
            .withString("targetId", presenter?.ordetail?.shopInfo?.userId)
            .navigation()
    }

    //取消订单
    private fun orderCancel() {
        RetrofitManager.cancelOrder(presenter?.orderDetailData?.id).subscribe(object : HttpObserver<Any>(){
            override fun onSuccess(msg: String?, t: Any) {
                toast(this, "取消订单成功, 请刷新数据")
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                if (errorCode != 1) {
                    toast(this, errMessage)
                    return
                }
                // Code 1 is again treated as success and other codes show the message.
                onSuccess(errMessage, Any())
            }
        })
    }

    // 付款
    private fun orderPayment() {
        // Missing id or amount falls back to "0", so the pay screen always receives non-null
        // strings.
        var dingdanxinxi = PayOrderListData(presenter?.orderDetailData?.id?:"0")
        // Payment is tagged with the pending mall order type and a fixed subject, with an empty
        // string as the fourth argument.
        var data = PayBean(
            OrderType.商城购物_订单待付款,"商城订单支付", presenter?.orderDetailData?.paymentMoney?:"0","",
            dingdanxinxi
        )
        // The route string is used exactly as written, trailing dot included.
        ARouter.getInstance().build("/mine/pay/select.")
            .withParcelable("data", data)
        .navigation()
    }

    // Missing ordertype reads as 0; any exception while reading extras is rethrown as
    // IllegalArgumentException, so the screen fails immediately rather than showing an empty
    // order.
    private fun getIntentData() {
        try {
            presenter.orderType = intent.getIntExtra("ordertype", 0)
            presenter.orderData = intent.getParcelableExtra("orderData")
        } catch (e: Exception) {
            throw IllegalArgumentException("请把订单信息带上")
        }
    }

    private fun initListener() {
        // Default logistics click for every status; loadData reassigns the same handler for 300
        // and 310.
        logistics_zone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                lookLogistics()
            }

        })

        text_copy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Uses the android.content ClipboardManager text setter to copy whatever the order
                // number view currently shows.
                var cmb: ClipboardManager =
                    getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.text = order_number.text
                toast(this@OrderDetailActivity, "已拷贝")


            }

        })
    }

    private fun initToolBar() {
        // Installs the simple toolbar and sets its title to the order-detail label.
        setToolBar(SimpleToolBar::class.java).titleTv.text = "订单详情"
    }

    // Layout whose view ids the synthetic imports refer to.
    override fun setContentId(): Int {
        return R.layout.activity_order_detail
    }

    // Creates the presenter that holds the order data shared by all the fill methods.
    override fun initPresenter(): OrderDetailPresenter {
        return OrderDetailPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        // Binds this activity as the presenter's view so callbacks such as onLogisticsLastSuccess
        // reach it.
        presenter.bindView(this)
    }
}
