/*
 * Backs the product screen. Through MallModel it loads a product by id, loads the product's
 * specification list, and adds a SKU to the cart, forwarding each result or error to the bound
 * ICommodityView. Every callback goes through view?., so a result that arrives with no bound view
 * is dropped.
 */
package com.bribemex.pethome.module.mall.activity.commodity.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.CommodityBean
import com.bribemex.pethome.bean.netbean.GoodsSpecification
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.net.util.HttpObserver
import org.json.JSONObject

/**
 * 商品详情：商品信息、规格列表、加入购物车
 */
class CommodityPresenter : BasePresenter<ICommodityView, MallModel>() {

    override fun initModel() = MallModel()

    fun getCommodity(id: Long) {
        modelSelf.getCommodity(id).subscribe(object : HttpObserver<CommodityBean>() {
            override fun onSuccess(msg: String?, t: CommodityBean) {
                view?.onCommodity(t)
            }

            // Errors from both loads reach the same onError, so the view cannot tell from the
            // callback alone which request failed.
            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }
        })
    }

    fun getSpecificationList(id: Long) {
        // Unlike getCommodity, this sends the id wrapped in a JSON body as {"id": id}.
        modelSelf.getSpecificationList(JSONObject().put("id", id))
            .subscribe(object : HttpObserver<ArrayList<GoodsSpecification>>() {
                override fun onSuccess(msg: String?, t: ArrayList<GoodsSpecification>) {
                    view?.onSpecificationSuccess(t)
                }

                override fun onError(errorCode: Int?, errMessage: String?) {
                    view?.onError(errorCode, errMessage)
                }
            })
    }

    /**
     * 加入购物车: num is added to the count the cart already holds for skuId.
     */
    fun goodsAdd(skuId: Long, num: Int) {
        // The body carries the SKU and amount: skuId 5 and num 2 give {"skuId":5,"num":2}.
        val json = JSONObject()
        json.put("skuId", skuId)
        json.put("num", num)
        modelSelf.goodsAdd(json).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(msg: String?, t: Any) {
                view?.onAddShoppingCartSuccess()
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                // 无返回数据(code 1)也视为成功
                if (errorCode == 1) view?.onAddShoppingCartSuccess()
                else view?.onError(errorCode, errMessage)
            }
        })
    }
}
