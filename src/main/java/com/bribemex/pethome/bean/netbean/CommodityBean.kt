/*
 * Holds the Gson-mapped shape of a commodity payload: one product record (GoodsSpu) plus two lists
 * of picture strings. Gson fills these classes from JSON by the keys named in @SerializedName, so
 * a Kotlin property can be renamed without changing which JSON key feeds it. Every property is a
 * nullable var, so a key absent from the JSON simply leaves null.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Both picture lists may be null when their key is missing, and each element may also be null, so
 * callers must check at both levels before showing an image.
 */
data class CommodityBean(
    @SerializedName("goodsSpu")
    var goodsSpu: GoodsSpu?,
    @SerializedName("skuPicList")
    var skuPicList: List<String?>?,
    @SerializedName("spuPicList")
    var spuPicList: List<String?>?
) {
    /**
     * Numeric-looking values such as price, saleNum and weight are typed String, and Gson reads a
     * JSON number into them as text. Properties typed Any? receive whatever Gson parses: for
     * example a JSON number becomes a Double and an object becomes a map, so readers must cast or
     * check the type before use.
     */
    data class GoodsSpu(
        @SerializedName("auditStatus")
        var auditStatus: String?,
        @SerializedName("brand")
        var brand: String?,
        @SerializedName("brandId")
        var brandId: Any?,
        @SerializedName("color")
        var color: Any?,
        @SerializedName("content")
        var content: String?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("descript")
        var descript: String?,
        @SerializedName("elseBrand")
        var elseBrand: Any?,
        @SerializedName("function")
        var function: String?,
        @SerializedName("goodsCore")
        var goodsCore: Any?,
        @SerializedName("goodsName")
        var goodsName: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("logistics")
        var logistics: String?,
        @SerializedName("oneCategoryId")
        var oneCategoryId: String?,
        @SerializedName("price")
        var price: String?,
        @SerializedName("putawayStatus")
        var putawayStatus: Any?,
        @SerializedName("reduceStockMode")
        var reduceStockMode: String?,
        @SerializedName("saleAfter")
        var saleAfter: String?,
        @SerializedName("saleNum")
        var saleNum: String?,
        @SerializedName("shopId")
        var shopId: String?,
        @SerializedName("shopName")
        var shopName: String?,
        @SerializedName("specifications")
        var specifications: Any?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("suitObject")
        var suitObject: Any?,
        @SerializedName("threeCategoryId")
        var threeCategoryId: String?,
        @SerializedName("twoCategoryId")
        var twoCategoryId: String?,
        @SerializedName("upperMode")
        var upperMode: String?,
        @SerializedName("upperTime")
        var upperTime: String?,
        @SerializedName("video")
        var video: String?,
        @SerializedName("volume")
        var volume: String?,
        @SerializedName("weight")
        var weight: String?
    )
}
