/*
 * Keeps the current order and its type for the order detail screen, and queries shipping progress
 * for that order. The screen sets the order through orderData before calling getLogisticsAddress.
 * That call sends the order's shipping number and company to MallModel and passes only the last
 * tracking entry back to the view. orderData and orderDetailData share the backing field ordetail,
 * and orderType wraps oderType in the same way.
 */
package com.bribemex.pethome.module.mall.activity.orderdetail.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.LogisticsInfoBean
import com.bribemex.pethome.bean.netbean.WaitPayOrderBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast

import org.json.JSONObject

/**
 * Holds the order given through orderData; getLogisticsAddress reads its shipping fields.
 */
class OrderDetailPresenter : BasePresenter<IOrderDetailView, MallModel>() {
    override fun initModel() = MallModel()

    var ordetail: WaitPayOrderBean? = null
    var oderType: Int? = null

    var orderType: Int?
        get() = oderType
        set(value) {
            oderType = value
        }

    var orderData: WaitPayOrderBean?
        get() = ordetail
        set(value) {
            ordetail = value
        }

    val orderDetailData: WaitPayOrderBean?
        get() = ordetail

    fun getLogisticsAddress() {
        val jsonObject = JSONObject()
        // If no order is set, both values are null. JSONObject.put with a null value removes the
        // key, so the request is sent without these fields.
        jsonObject.put("no", ordetail?.shippingSn)
        jsonObject.put("type", ordetail?.shippingCompName)
        modelSelf.getLogisticsAddress(jsonObject)
            .subscribe(object : HttpObserver<LogisticsInfoBean>() {
                override fun onSuccess(msg: String?, t: LogisticsInfoBean) {
                    //取数组中最后一个值
                    val lastLogistics = t.list?.lastOrNull()
                    // The view gets null when the response has no list or the list is empty.
                    view?.onLogisticsLastSuccess(lastLogistics)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    toast(errMessage)
                }
            })
    }

}
