/*
 * Loads orders page by page through MallModel and keeps them in one list, which the view reads
 * with getData after onGetOrderSuccess. getOrderFirst goes back to page 0 and replaces the list.
 * getOrderMore asks for the next page and appends to it, so it should follow a first load.
 * confirmIn confirms receipt of one order, and none of the three calls reports errorCode 1 to the
 * view as an error.
 */
package com.bribemex.pethome.module.main.mine.order.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.WaitPayOrderBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver

import org.json.JSONObject

class OrderListPresenter: BasePresenter<IOrderListView, MallModel>(){

    /**
     * Page last requested; 0 is the first page.
     */
    var pageNo = 0
    val pageSize = 30
    /**
     * Size of the last page received, not the total held in datas.
     */
    var currentDataCount = 0
    var datas = ArrayList<WaitPayOrderBean>()

    override fun initModel(): MallModel {
        return MallModel()
    }

    /**
     * Returns the live list itself, so its contents change with the next successful load.
     */
    fun getData(): List<WaitPayOrderBean> {
        return datas
    }

    //普通刷新
    fun getOrderFirst(flag: Int) = let{
                pageNo = 0
                val json = JSONObject()
                json.put("orderStatus", flag)
                json.put("pageNo", pageNo)
                json.put("pageSize", pageSize)

        modelSelf.getOrder(json).subscribe(object : HttpObserver<ArrayList<WaitPayOrderBean>>() {
            override fun onSuccess(msg: String?, t: ArrayList<WaitPayOrderBean>) {
                currentDataCount = t.size
                // Clearing first makes a refresh replace the list instead of extending it.
                datas.clear()
                datas.addAll(t)
                view?.onGetOrderSuccess()//获得订单数据之后,通知view
            }
            override fun onError(errorCode: Int?, errMessage: String?) {
                if (errorCode == 1) {
                    //errorCode为1时不提示错误
                } else {
                    view?.onError(errorCode, errMessage)
                }
            }
        })
    }

    //当有更多的数据的时候
    fun getOrderMore(flag: Int) = let{
        // pageNo advances before the request and is restored on error, so the next call asks
        // for the same page again.
        pageNo++//页数加一,换一页数据
        val json = JSONObject()
        json.put("orderStatus", flag)
        json.put("pageNo", pageNo)
        json.put("pageSize", pageSize)

        modelSelf.getOrder(json).subscribe(object : HttpObserver<ArrayList<WaitPayOrderBean>>() {
            override fun onSuccess(msg: String?, t: ArrayList<WaitPayOrderBean>) {
                currentDataCount = t.size
                datas.addAll(t)
                view?.onGetOrderSuccess()//获得订单数据之后,通知view
            }
            override fun onError(errorCode: Int?, errMessage: String?) {
                // Rolls back only if nothing has moved pageNo since this request: a failed request
                // for page 2 sets pageNo back to 1, but if getOrderFirst has reset it to 0 in the
                // meantime, it stays 0.
                if (pageNo == json.optInt("pageNo")) pageNo--
                if (errorCode == 1) {
                    //errorCode为1时不提示错误
                } else {
                    view?.onError(errorCode, errMessage)
                }
            }
        })
    }

    //订单确认收货
    fun confirmIn(id: String) = let {
        val json = JSONObject()
        json.put("id", id)
        modelSelf.confirmIn(json).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(msg: String?, t: Any) {
                view?.onSuccess()
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                // Unlike in the two loaders, where code 1 is only silenced, here it reaches the
                // view as a success.
                if (errorCode == 1) {
                    //errorCode为1时也视为成功
                    view?.onSuccess()
                } else {
                    view?.onError(errorCode, errMessage)
                }
            }
        })
    }

}
