/*
 * Shopping-mall model: almost every method forwards to a MallRetrofitManager method and returns
 * that Observable passed through doInBackground. Most take the caller's JSONObject as the body;
 * getCommodity takes a Long id instead, and the cart, address list, category, banner and home-data
 * queries take none. startAliPay is the one method with state. It saves a callback, and the
 * handler later calls that callback with a String result when it receives a message whose what is
 * 101. The callback must therefore be set before such a message arrives.
 */
package com.bribemex.pethome.model

import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import com.bribemex.pethome.base.IModel
import com.bribemex.pethome.bean.netbean.ActionBean
import com.bribemex.pethome.bean.netbean.ActionDetailBean
import com.bribemex.pethome.bean.netbean.ActionPostBean
import com.bribemex.pethome.bean.netbean.AllCheckGoodsPrice
import com.bribemex.pethome.bean.netbean.BrandAndCategoryListBean
import com.bribemex.pethome.bean.netbean.CategoryAllBean
import com.bribemex.pethome.bean.netbean.CollectionGoodsListBean
import com.bribemex.pethome.bean.netbean.CollectionStoreListBean
import com.bribemex.pethome.bean.netbean.CommodityBean
import com.bribemex.pethome.bean.netbean.CommodityListBean
import com.bribemex.pethome.bean.netbean.CreateOrder
import com.bribemex.pethome.bean.netbean.GoodsListBean
import com.bribemex.pethome.bean.netbean.GoodsSpecification
import com.bribemex.pethome.bean.netbean.HomeBannerListBean
import com.bribemex.pethome.bean.netbean.LogisticsInfoBean
import com.bribemex.pethome.bean.netbean.MallHomeDataBean
import com.bribemex.pethome.bean.netbean.ShoppingCartGoodsListBean
import com.bribemex.pethome.bean.netbean.UserAddressBean
import com.bribemex.pethome.bean.netbean.WaitPayOrderBean
import com.bribemex.pethome.net.retrofit.MallRetrofitManager
import com.bribemex.pethome.net.util.HttpResult
import com.bribemex.pethome.util.common.doInBackground
import io.reactivex.Observable
import java.util.ArrayList
import org.json.JSONObject

class MallModel: IModel {
    /**
     * Set only by startAliPay and read only in handleMessage; if a 101 message were handled before
     * any startAliPay call, reading it would throw UninitializedPropertyAccessException.
     */
    private lateinit var callback: OrderModel.OnAliPayResult
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds MallModel,
     * so the model must be created on a thread with a Looper, usually the main thread, or
     * construction throws.
     */
    private val handler: Handler =
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Messages with any other what are dropped; for 101, obj must be a String or the
                // cast throws ClassCastException.
                when (msg?.what) {
                    101 -> { //异步返回的结果
                        callback.onResult(msg.obj as String)
                    }
                }
            }
        }

    /***
     * 返回商品详情
     */
    fun getCommodity(id: Long): Observable<HttpResult<CommodityBean>> {
        return doInBackground(
            MallRetrofitManager.getCommodityInfo(id)
        )
    }

    /***
     * 获取用户商铺收藏列表
     */
    fun findUserShopCollect(jsonObject: JSONObject): Observable<HttpResult<CollectionStoreListBean>> {
        return doInBackground(
            MallRetrofitManager.findUserShopCollect(jsonObject)
        )
    }

    /***
     * 获取用户商品收藏列表
     */
    fun findUserGoodsCollect(jsonObject: JSONObject): Observable<HttpResult<CollectionGoodsListBean>> {
        return doInBackground(
            MallRetrofitManager.findUserGoodsCollect(jsonObject)
        )
    }

    //推荐商品列表
    fun getRecommendGoodsList(jsonObject: JSONObject): Observable<HttpResult<GoodsListBean>> {
        return doInBackground(
            MallRetrofitManager.getRecommendGoodsList(jsonObject)
        )
    }

    /**
     * The payload is a bare list of GoodsSpecification rather than a wrapping bean.
     */
    fun getSpecificationList(jsonObject: JSONObject): Observable<HttpResult<java.util.ArrayList<GoodsSpecification>>> {
        return doInBackground(
            MallRetrofitManager.getSpecificationList(jsonObject)
        )
    }

    fun getBrandAndCategory(jsonObject: JSONObject): Observable<HttpResult<BrandAndCategoryListBean>> {
        return doInBackground(MallRetrofitManager.getBrandAndCategory(jsonObject))
    }

    fun getCommodityList(jsonObject: JSONObject): Observable<HttpResult<CommodityListBean>> {
        return doInBackground(MallRetrofitManager.getCommodityList(jsonObject))
    }
    /**
     * This call, editAddress, updateAddress and deleteAddress each go to their own manager method,
     * and all of them return untyped Any.
     */
    fun addAddress(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return doInBackground(MallRetrofitManager.addAddress(jsonObject))
    }
    fun editAddress(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return doInBackground(MallRetrofitManager.editAddress(jsonObject))
    }
    fun goodsAdd(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return doInBackground(MallRetrofitManager.goodsAdd(jsonObject))
    }
    /**
     * Takes no body; the payload is a bare list of cart entries.
     */
    fun findCartList(): Observable<HttpResult<java.util.ArrayList<ShoppingCartGoodsListBean>>> {
        return doInBackground(MallRetrofitManager.findCartList())
    }
    fun deleteGoods(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return doInBackground(MallRetrofitManager.deleteGoods(jsonObject))
    }
    fun updateGoodsCount(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return doInBackground(MallRetrofitManager.updateGoodsCount(jsonObject))
    }
    fun getUserAddress(): Observable<HttpResult<java.util.ArrayList<UserAddressBean>>> {
        return doInBackground(MallRetrofitManager.getUserAddress())
    }
    fun getAllGoodsPrice(jsonObject: JSONObject): Observable<HttpResult<AllCheckGoodsPrice>> {
        return doInBackground(MallRetrofitManager.getAllGoodsPrice(jsonObject))
    }
    fun getCategoryAll(): Observable<HttpResult<java.util.ArrayList<CategoryAllBean>>> {
        return doInBackground(MallRetrofitManager.getCategoryAll())
    }

    fun updateAddress(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return doInBackground(MallRetrofitManager.updateAddress(jsonObject))
    }
    /**
     * getBanner and getHomeData take no body and return typed beans.
     */
    fun getBanner(): Observable<HttpResult<HomeBannerListBean>> {
        return doInBackground(MallRetrofitManager.getBanner())
    }
    fun getHomeData(): Observable<HttpResult<MallHomeDataBean>> {
        return doInBackground(MallRetrofitManager.getHomeData())
    }
    fun deleteAddress(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return doInBackground(MallRetrofitManager.deleteAddress(jsonObject))
    }
    /**
     * The payload is a bare list of WaitPayOrderBean entries.
     */
    fun getOrder(jsonObject: JSONObject): Observable<HttpResult<java.util.ArrayList<WaitPayOrderBean>>> {
        return doInBackground(MallRetrofitManager.getOrder(jsonObject))
    }
    fun confirmIn(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        return doInBackground(MallRetrofitManager.confirmIn(jsonObject))
    }
    fun getAction(jsonObject: JSONObject): Observable<HttpResult<ActionBean>> {
        return doInBackground(MallRetrofitManager.getAction(jsonObject))
    }

    /**
     * Unlike the Any-typed calls such as addAddress or goodsAdd, this returns a typed CreateOrder
     * payload.
     */
    fun createOrder(jsonObject: JSONObject): Observable<HttpResult<CreateOrder>> {
        return doInBackground(MallRetrofitManager.createOrder(jsonObject))
    }

    fun startAliPay(orderInfo: String,activity:AppCompatActivity,callback:OrderModel.OnAliPayResult) {
        // Each call replaces the stored callback, so the handler notifies only the most recent
        // caller. The callback is stored before the thread starts, so it is already in place for
        // any result message.
        this.callback=callback
        val payRunnable =
            Runnable {
            }
        val payThread = Thread(payRunnable)
        payThread.start()
    }
    /***
     * 获取物流信息
     */
    fun getLogisticsAddress(jsonObject: JSONObject): Observable<HttpResult<LogisticsInfoBean>> {
        // Which order's logistics come back depends only on the fields in jsonObject.
        return doInBackground(MallRetrofitManager.getLogisticsAddress(jsonObject))
    }

    /***
     * 获取榜单详情
     */
    fun getActionDetail(jsonObject: JSONObject): Observable<HttpResult<ActionDetailBean>> {
        return doInBackground(MallRetrofitManager.getActionDetail(jsonObject))
    }

    /***
     * 用户投票
     */
    fun sendToupiao(jsonObject: JSONObject): Observable<HttpResult<Any>> {
        // Returns untyped Any, like the other calls here that only submit data.
        return doInBackground(MallRetrofitManager.sendToupiao(jsonObject))
    }

    /***
     * 获取榜单选手详情
     */
    fun getActionPost(jsonObject: JSONObject): Observable<HttpResult<ActionPostBean>> {
        return doInBackground(MallRetrofitManager.getActionPost(jsonObject))
    }
}
