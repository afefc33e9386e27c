/*
 * Parcelable model of one server order, with a nested ShopInfo for the shop and an ItemList entry
 * for each goods line. @Parcelize generates the Parcel code, so the whole tree can travel in an
 * Intent or Bundle, including the nested list.
 */
package com.bribemex.pethome.bean.netbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 商城订单: one shop's order with its goods. Amounts and times are the server's strings.
 */
@Parcelize
data class WaitPayOrderBean(
    var id: String? = null,
    var orderSn: String? = null,
    var orderStatus: Int = 0,
    var createTime: String? = null,
    var payTime: String? = null,
    var shippingUser: String? = null,
    var shippingPhone: String? = null,
    var address: String? = null,
    var shippingMoney: String? = null,
    var districtMoney: String? = null,
    var paymentMoney: String? = null,
    var shippingSn: String? = null,
    var shippingCompName: String? = null,
    var shopInfo: ShopInfo? = null,
    var itemList: List<ItemList>? = null
) : Parcelable {

    @Parcelize
    data class ShopInfo(
        var name: String? = null,
        var userId: String? = null
    ) : Parcelable

    /**
     * One goods line. Price and count stay strings, so any arithmetic on them needs parsing first.
     */
    @Parcelize
    data class ItemList(
        var id: String? = null,
        var skuImage: String? = null,
        var goodsName: String? = null,
        var specifications: String? = null,
        var color: String? = null,
        var goodsPrice: String? = null,
        var goodsCnt: String? = null
    ) : Parcelable
}
