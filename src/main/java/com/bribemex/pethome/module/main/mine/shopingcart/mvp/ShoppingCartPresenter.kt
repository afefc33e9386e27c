/*
 * Loads the cart from the model, flattens it into one list of shop header rows each followed by
 * its goods rows, and keeps that list as shared selection state. The fetched result is built on a
 * worker thread and then copied into datasNew on the UI thread, so the selection, count and total
 * methods read whatever that last copy holds. Each row carries two flags: checked marks goods
 * picked for purchase and deleted marks goods picked for removal, and the isIn argument chooses
 * which flag a method works on. Deletion sends the SKU ids of rows marked deleted and, when the
 * server answers with code 1, reloads the cart.
 */
package com.bribemex.pethome.module.main.mine.shopingcart.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.entity.GoodsListType
import com.bribemex.pethome.bean.entity.ShoppingCartGoodsListEntity
import com.bribemex.pethome.bean.netbean.ShoppingCartGoodsListBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.main.mine.shopingcart.ShoppingCartActivity
import com.bribemex.pethome.net.util.HttpObserver
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ShoppingCartPresenter : BasePresenter<IShoppingCartView, MallModel>() {

    override fun initModel() = MallModel()

    /**
     * Runs the row-building work off the main thread; a cached pool creates threads as they are
     * needed.
     */
    val threadpool: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Flattened cart rows in display order; onListSuccess receives this same instance, so the view
     * and the presenter share it and see each other's flag changes.
     */
    var datasNew: ArrayList<ShoppingCartGoodsListEntity> = ArrayList()

    fun findCartList() {
        modelSelf.findCartList().subscribe(object : HttpObserver<ArrayList<ShoppingCartGoodsListBean>>() {
            override fun onSuccess(msg: String?, t: ArrayList<ShoppingCartGoodsListBean>) {
                // Rows are built in a local list on the pool thread, so datasNew itself is only
                // touched inside the runOnUiThread block below.
                threadpool.execute {
                    val rows = ArrayList<ShoppingCartGoodsListEntity>()
                    t.forEach {
                        // Each shop becomes one Group row with num "0" and its id in shopId_shop,
                        // followed by its goods rows.
                        rows.add(ShoppingCartGoodsListEntity(
                                type = GoodsListType.Group,
                                shopId_shop = it.shopId,
                                shopName_shop = it.shopName,
                                num = "0"
                        ))
                        val size = it.goodsList!!.size
                        // position counts from 1 against the shop's goods count, so with 3 goods
                        // only the third row is retyped to ChildBootom.
                        var position = 1
                        it.goodsList!!.forEach { bean ->
                            val entity = ShoppingCartGoodsListEntity(
                                    type = GoodsListType.Child,
                                    addTime = bean.addTime,
                                    color = bean.color,
                                    goodsCnt = bean.goodsCnt!!,
                                    goodsName = bean.goodsName,
                                    goodsPrice = bean.goodsPrice,
                                    goodsSkuId = bean.goodsSkuId,
                                    goodsSpuId = bean.goodsSpuId,
                                    id = bean.id,
                                    image = bean.image,
                                    num = bean.num,
                                    putawayStatus = bean.putawayStatus,
                                    shopId = bean.shopId,
                                    specifications = "${bean.specifications} ${bean.color}",
                                    userId = bean.userId,
                                    weight = bean.weight
                            )
                            if (position == size)
                                entity.type = GoodsListType.ChildBootom
                            position++
                            rows.add(entity)
                        }
                    }
                    (view as ShoppingCartActivity)?.run {
                        // The cast requires the view to be a ShoppingCartActivity, whose
                        // runOnUiThread posts the swap to the main thread.
                        runOnUiThread {
                            // Clearing and refilling keeps the same list instance rather than
                            // replacing it.
                            datasNew.clear()
                            datasNew.addAll(rows)
                            view?.onListSuccess(datasNew)
                        }
                    }
                }
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }

        })
    }

    /**
     * Sums price times count over checked goods rows using BigDecimal, converting to Double only
     * at the end; for example checked rows 3 x 2 and 5 x 1 give 11.0. Group rows are skipped even
     * when checked.
     */
    fun getTotalPrice(): Double {
        var total = BigDecimal.valueOf(0.0)
        datasNew.filter {
            (it.type == GoodsListType.Child || it.type == GoodsListType.ChildBootom) && it.checked
        }.forEach {
            total = total.add(BigDecimal(it.goodsPrice).multiply(BigDecimal(it.goodsCnt)))
        }
        return total.toDouble()
    }

    /**
     * Sets checked on every row, Group rows included, so shop headers follow the select-all state;
     * deleted is left as it is.
     */
    fun checkAll(isCheck: Boolean) {
        datasNew.forEach {
            it.checked = isCheck
        }
    }


    /**
     * Returns false at the first row whose chosen flag (deleted when isIn, otherwise checked) is
     * off, Group rows included; an empty list gives true.
     */
    fun isAllCheck(isIn: Boolean): Boolean {
        datasNew.forEach {
            if (isIn) {
                if (!it.deleted) {
                    return false
                }
            } else {
                if (!it.checked) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Matches on shopId, the goods rows' shop field; Group rows are built with shopId_shop
     * instead, and their flags are set by updateCheckGroup.
     */
    fun updateCheckOnShop(shopid: String, ischeck: Boolean, isIn: Boolean) {
        datasNew.forEach {
            if (isIn) {
                if (it.shopId == shopid) {
                    it.deleted = ischeck
                }
            } else {
                if (it.shopId == shopid) {
                    it.checked = ischeck
                }
            }
        }
    }

    /**
     * Collects SKU ids of goods rows marked deleted into a body of the form {"skuIds": [...]};
     * Group rows are skipped even when marked.
     */
    fun deleteGoods() {
        val skuIds = JSONArray()
        datasNew.forEach {
            if (it.deleted && (it.type == GoodsListType.Child || it.type == GoodsListType.ChildBootom)) {
                skuIds.put(it.goodsSkuId!!)
            }
        }
        val jsonObject = JSONObject()
        jsonObject.put("skuIds", skuIds)

        modelSelf.deleteGoods(jsonObject).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(msg: String?, t: Any) {

            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                // Code 1 arriving through onError is handled as the delete having gone through:
                // the cart is reloaded and the view told, and the error is still passed to the
                // view afterwards.
                if (errorCode == 1) {
                    findCartList()
                    view?.onDeleteSuccess()
                }
                view?.onError(errorCode, errMessage)
            }
        })
    }

    /**
     * Syncs a shop's Group row with its goods: if none of that shop's goods rows has the chosen
     * flag off, the header flag is set, otherwise cleared. For example, a shop with 2 goods and
     * only 1 checked leaves the header unchecked. The result is true in both cases.
     */
    fun updateCheckGroup(shopid: String, isIn: Boolean): Boolean {
        val unmarkedItems = datasNew.filter {
            it.type != GoodsListType.Group && it.shopId == shopid && !if (isIn) it.deleted else it.checked
        }
        if (unmarkedItems.isEmpty()) {
            datasNew.forEach {
                if (it.type == GoodsListType.Group && it.shopId_shop == shopid) {
                    if (isIn) {
                        it.deleted = true
                    } else {
                        it.checked = true
                    }
                }
            }
        } else {
            datasNew.forEach {
                if (it.type == GoodsListType.Group && it.shopId_shop == shopid) {
                    if (isIn) {
                        it.deleted = false
                    } else {
                        it.checked = false
                    }
                }
            }
        }
        return true
    }

    /**
     * Counts checked goods rows, not their quantities: a single row with goodsCnt 3 counts as 1.
     */
    fun getBuyCount(): Int {
        return datasNew.filter { it.type != GoodsListType.Group && it.checked }.size
    }

    /**
     * Sends add under the key num for one SKU; both callbacks are empty, so no local row is
     * changed here.
     */
    fun sendGoodsCount(skuId: Long, add: Int) {
        val json = JSONObject()
        json.put("skuId", skuId)
        json.put("num", add)
        modelSelf.updateGoodsCount(json).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(msg: String?, t: Any) {

            }

            override fun onError(errorCode: Int?, errMessage: String?) {

            }
        })
    }

    /**
     * Builds a new list of each shop header followed by its checked goods, leaving out shops with
     * none checked; the rows are the same objects held in datasNew.
     */
    fun getCheckGoods(): ArrayList<ShoppingCartGoodsListEntity> {
        val newDatas: ArrayList<ShoppingCartGoodsListEntity> = ArrayList()
        val shopList = datasNew.filter { it.type == GoodsListType.Group }
        shopList.forEach {
            val goodsList = datasNew.filter { goods -> goods.type != GoodsListType.Group && goods.checked && it.shopId_shop == goods.shopId }
            if (goodsList.isNotEmpty()) {
                newDatas.add(it)
                newDatas.addAll(goodsList)
            }
        }
        return newDatas
    }
}
