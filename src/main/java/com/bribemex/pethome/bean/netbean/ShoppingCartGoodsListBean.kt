/*
 * Gson model for one shop's group in a shopping cart response: the shop's id, owner user id and
 * name, plus the goods in that shop's cart. Every property is a nullable var, so a key missing
 * from the JSON leaves its property null. A null goodsList is different from an empty list, and
 * callers must handle both.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class ShoppingCartGoodsListBean(
    @SerializedName("goodsList")
    var goodsList: List<Goods>?,
    @SerializedName("shopId")
    var shopId: String?,
    @SerializedName("shopUserId")
    var shopUserId: String?,
    @SerializedName("shopName")
    var shopName: String?
) {
    /**
     * One cart line item. goodsSkuId is the only numeric type (Long); price, counts and weight are
     * Strings, so any arithmetic needs the caller to convert them.
     */
    data class Goods(
        @SerializedName("addTime")
        var addTime: String?,
        @SerializedName("color")
        var color: String?,
        @SerializedName("goodsCnt")
        var goodsCnt: String?,
        @SerializedName("goodsName")
        var goodsName: String?,
        @SerializedName("goodsPrice")
        var goodsPrice: String?,
        @SerializedName("goodsSkuId")
        var goodsSkuId: Long?,
        @SerializedName("goodsSpuId")
        var goodsSpuId: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("image")
        var image: String?,
        @SerializedName("num")
        var num: String?,
        @SerializedName("putawayStatus")
        var putawayStatus: String?,
        @SerializedName("shopId")
        var shopId: String?,
        @SerializedName("specifications")
        var specifications: String?,
        @SerializedName("userId")
        var userId: String?,
        @SerializedName("weight")
        var weight: String?
    )
}
