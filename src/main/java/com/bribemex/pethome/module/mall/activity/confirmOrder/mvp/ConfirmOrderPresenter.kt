/*
 * Runs the confirm-order screen. It holds the cart entries set through setIntentData, the chosen
 * delivery address and the payable total from the price request. setIntentData must run before
 * getAllGoodsPrice, goodsCount and payment, since all three read datas. An address must be set
 * before payment, and getAllGoodsPrice should finish first or the total sent is "0". Results go to
 * IConfirmOrderView through a safe call, so they are dropped while no view is attached. Group
 * entries are shop headers and are skipped in every quantity and price step.
 */
package com.bribemex.pethome.module.mall.activity.confirmOrder.mvp

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.GoodsListType
import com.bribemex.pethome.bean.entity.OrderType
import com.bribemex.pethome.bean.entity.PayBean
import com.bribemex.pethome.bean.entity.ShopData
import com.bribemex.pethome.bean.entity.ShoppingCartGoodsListEntity
import com.bribemex.pethome.bean.netbean.AllCheckGoodsPrice
import com.bribemex.pethome.bean.netbean.UserAddressBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.model.OrderModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 *   desc   :确认订单
 */
class ConfirmOrderPresenter : BasePresenter<IConfirmOrderView, MallModel>() {
    /**
     * Set only when getAllGoodsPrice succeeds. Until then, payment sends "0".
     */
    private var totalMoney: String? = null
    /**
     * Also set by setCurrentAddressData. payment refuses to continue while this is null.
     */
    var currentAddress: UserAddressBean? = null
    fun getUserAddress() {
        modelSelf.getUserAddress()
            .subscribe(object : HttpObserver<ArrayList<UserAddressBean>>() {
                override fun onSuccess(msg: String?, t: ArrayList<UserAddressBean>) {
                    // An empty list is reported on its own, and currentAddress is left unchanged.
                    if (t.size == 0) {
                        view?.onGetUserAddressIsNo()
                    } else {
                        // prefer the default address, otherwise the first one
                        val filter = t.filter { it.isDefault == "1" }
                        // Example: with isDefault values "0", "1", "1", the second address is
                        // chosen, the first of the defaults.
                        if (filter.isEmpty()) {
                            currentAddress = t.first()

                        } else {
                            currentAddress = filter.first()

                        }
                        view?.onGetUserAddressSuccess(currentAddress)
                    }
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }

            })
    }


    /**
     * Builds {"buyType": buyType, "buyItemMap": {skuId: count}}. For example, sku 12 ×"2" and sku
     * 15 ×"1" give {"12":"2","15":"1"}. For a repeated sku id, the later entry overwrites the
     * earlier one.
     */
    fun getAllGoodsPrice(buyType: String) {
        val buyItemMapJSon = JSONObject()
        datas.filter { it.type != GoodsListType.Group }.forEach {
            buyItemMapJSon.put(it.goodsSkuId.toString(), it.goodsCnt)
        }
        val json = JSONObject()
        json.put("buyType", buyType)
        json.put("buyItemMap", buyItemMapJSon)
        modelSelf.getAllGoodsPrice(json)
            .subscribe(object : HttpObserver<AllCheckGoodsPrice>() {
                override fun onSuccess(msg: String?, t: AllCheckGoodsPrice) {
                    totalMoney = t.paymentMoney
                    view?.onGetTotalPriceSuccess(t)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }

            })
    }

    var datas: ArrayList<ShoppingCartGoodsListEntity> = ArrayList()

    /**
     * Returns the same list object, not a copy.
     */
    fun getCheckGoods(): List<ShoppingCartGoodsListEntity> {
        return datas
    }

    /**
     * Clears first, so repeated calls replace the list instead of appending to it.
     */
    fun setIntentData(confirmOrder: ArrayList<ShoppingCartGoodsListEntity>) {
        datas.clear()
        datas.addAll(confirmOrder)
    }

    /**
     * Adds the counts of the non-header entries as BigDecimal, so "2" and "3" give "5". A null or
     * non-numeric goodsCnt throws.
     */
    fun goodsCount(): String {
        var count = BigDecimal.valueOf(0L)

        datas.filter { it.type != GoodsListType.Group }.forEach {
            count = count.add(BigDecimal(it.goodsCnt))
        }

        return count.toString()
    }


    /**
     * Collects the same sku-to-count pairs as getAllGoodsPrice, then opens the payment selection
     * route with a parcelable PayBean. No server call is made here.
     */
    fun payment(buyType: String) {
        if (currentAddress == null) {
            toast("请选择地址!")
            return
        }
        val map = HashMap<String, String>()
        datas.filter { it.type != GoodsListType.Group }.forEach {
            map[it.goodsSkuId.toString()] = it.goodsCnt.toString()
        }
        // currentAddress was checked above, so only a null id can throw here.
        val shopData = ShopData("item", map, currentAddress?.id!!)
        val data = PayBean(OrderType.商城购物, "商城订单支付", totalMoney
            ?: "0", "", shopData)
        ARouter.getInstance().build("/mine/pay/select.").withParcelable("data", data).navigation()
    }

    /**
     * The attached view must be an AppCompatActivity, or the cast throws ClassCastException. The
     * pay result message is passed straight to the view.
     */
    fun startPay(orderInfo: String) {
        modelSelf.startAliPay(orderInfo, view as AppCompatActivity, object : OrderModel.OnAliPayResult {
            override fun onResult(msg: String) {
                view?.onPayResult(msg)
            }
        })
    }

    override fun initModel(): MallModel {
        return MallModel()
    }

    /**
     * Accepts null, in which case a later payment only shows the toast.
     */
    fun setCurrentAddressData(currentAddress: UserAddressBean?) {
        this.currentAddress = currentAddress
    }

}
