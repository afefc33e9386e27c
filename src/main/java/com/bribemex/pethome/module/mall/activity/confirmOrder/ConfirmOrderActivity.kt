/*
 * Confirms an order before payment. initEvent reads the goods and buyType from the intent and
 * hands the goods to ConfirmOrderPresenter. It then asks the presenter for the delivery address
 * and the price totals, which come back through IConfirmOrderView callbacks that fill the address
 * fields, the adapter's price and the total. Tapping the address zone opens address creation or
 * selection, and the result returns in onActivityResult. Submit asks the presenter to pay with the
 * current buyType.
 */
package com.bribemex.pethome.module.mall.activity.confirmOrder

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.entity.ShoppingCartGoodsListEntity
import com.bribemex.pethome.bean.netbean.AllCheckGoodsPrice
import com.bribemex.pethome.bean.netbean.UserAddressBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.mall.activity.confirmOrder.adapter.ConfirmOrderAdapter
import com.bribemex.pethome.module.mall.activity.confirmOrder.mvp.ConfirmOrderPresenter
import com.bribemex.pethome.module.mall.activity.confirmOrder.mvp.IConfirmOrderView
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

/**
 * 确认订单: extras "checkGoods" (shop rows each followed by their goods) and "buyType" ("cart" or
 * "item").
 */
class ConfirmOrderActivity : BaseMVPActivity<IConfirmOrderView, MallModel, ConfirmOrderPresenter>(), IConfirmOrderView {

    private lateinit var adapter: ConfirmOrderAdapter
    /**
     * Defaults to "item" and is replaced from the intent in initEvent; the same value goes to both
     * the price request and payment.
     */
    private var buyType = "item"

    override fun initPresenter() = ConfirmOrderPresenter()

    override fun setContentId(): Int = R.layout.activity_confirm_order

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
        setToolBar(SimpleToolBar::class.java).titleTv.text = "确认订单"
    }

    override fun initEvent() {
        buyType = intent.getStringExtra("buyType") ?: "item"
        // The goods reach the presenter before the adapter is built from getCheckGoods and before
        // either request starts. A missing extra becomes an empty list.
        presenter.setIntentData(intent.getParcelableArrayListExtra<ShoppingCartGoodsListEntity>("checkGoods") ?: ArrayList())
        // The adapter starts with an empty AllCheckGoodsPrice until onGetTotalPriceSuccess
        // replaces it.
        adapter = ConfirmOrderAdapter(this, presenter.getCheckGoods(), AllCheckGoodsPrice())
        findViewById<RecyclerView>(R.id.confirm_goods_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.confirm_goods_list).adapter = adapter

        findViewById<android.view.View>(R.id.confirm_address_zone).setOnClickListener {
            // currentAddress decides the route: null opens the add page (REQUEST_ADD), and
            // anything else opens the address list in pick mode (REQUEST_PICK).
            if (presenter.currentAddress == null) {
                // 没有地址: 新增一个
                ARouter.getInstance().build("/mine/setting/info/address/edit").navigation(this, REQUEST_ADD)
            } else {
                ARouter.getInstance().build("/mine/setting/info/address")
                    .withBoolean("isGet", true).navigation(this, REQUEST_PICK)
            }
        }
        findViewById<TextView>(R.id.confirm_submit).setOnClickListener { presenter.payment(buyType) }

        presenter.getUserAddress()
        presenter.getAllGoodsPrice(buyType)
    }

    /**
     * Also called from onActivityResult with the picked address, so the fields show it without
     * another request.
     */
    override fun onGetUserAddressSuccess(userAddress: UserAddressBean?) {
        findViewById<TextView>(R.id.confirm_address_name).text = userAddress?.contact
        findViewById<TextView>(R.id.confirm_address_phone).text = userAddress?.phone
        findViewById<TextView>(R.id.confirm_address_detail).text = "${userAddress?.addressDetail} ${userAddress?.address}"
    }

    override fun onGetUserAddressIsNo() {
        findViewById<TextView>(R.id.confirm_address_name).text = "请添加收货地址"
    }

    override fun onGetTotalPriceSuccess(t: AllCheckGoodsPrice) {
        adapter.allprice = t
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.confirm_total).text = t.paymentMoney
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(errMessage)
    }

    override fun onPayResult(msg: String) {
        toast(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Any return from the add page, whatever its result code, reloads the address through
            // the presenter.
            requestCode == REQUEST_ADD -> presenter.getUserAddress()
            // 地址列表以772返回所选地址
            requestCode == REQUEST_PICK && resultCode == 772 -> {
                val address = data?.getParcelableExtra<UserAddressBean>("get")
                // The pick is stored in the presenter before the fields are updated; a missing
                // "get" extra passes null to both.
                presenter.setCurrentAddressData(address)
                onGetUserAddressSuccess(address)
            }
        }
    }

    companion object {
        const val REQUEST_ADD = 601
        const val REQUEST_PICK = 602
    }
}
