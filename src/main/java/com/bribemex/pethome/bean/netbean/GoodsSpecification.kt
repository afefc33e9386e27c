/*
 * Holds one goods specification record that Gson fills from JSON, matching each property to the
 * key in its @SerializedName, and that can travel whole through Java serialization.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All properties are nullable, so a key missing from the JSON leaves its property null; price, num
 * and saleNum are kept as text and need parsing before arithmetic, while Any? properties hold
 * whatever Gson builds, such as a Double for a number.
 */
data class GoodsSpecification(
    @SerializedName("alertNum")
    var alertNum: Any?,
    @SerializedName("collectNum")
    var collectNum: Any?,
    @SerializedName("color")
    var color: String?,
    @SerializedName("createTime")
    var createTime: String?,
    @SerializedName("id")
    var id: Long?,
    @SerializedName("image")
    var image: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("num")
    var num: String?,
    @SerializedName("oneCategoryId")
    var oneCategoryId: String?,
    @SerializedName("price")
    var price: String?,
    @SerializedName("putawayStatus")
    var putawayStatus: String?,
    @SerializedName("saleNum")
    var saleNum: String?,
    @SerializedName("shopId")
    var shopId: String?,
    @SerializedName("sort")
    var sort: Any?,
    @SerializedName("specifications")
    var specifications: String?,
    @SerializedName("spuId")
    var spuId: Long?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("threeCategoryId")
    var threeCategoryId: String?,
    @SerializedName("twoCategoryId")
    var twoCategoryId: String?,
    @SerializedName("upperMode")
    var upperMode: Any?,
    @SerializedName("upperTime")
    var upperTime: Any?,
    @SerializedName("weight")
    var weight: Any?
):Serializable
