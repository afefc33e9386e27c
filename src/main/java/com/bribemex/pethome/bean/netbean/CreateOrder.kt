/*
 * Holds the JSON result of creating an order, mapped key by key through Gson's @SerializedName
 * names into a top-level record and a nested Order. Every property is a nullable var, so a key
 * missing from the JSON is left null rather than causing a failure. Callers must null-check each
 * value before use.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Pairs the created Order with payment outcome fields. aliPayResult is kept as a raw String, while
 * weChatPayResult is parsed into a WeChatPayResult object, so only the latter can be read field by
 * field. Nothing here checks which of them is filled.
 */
data class CreateOrder(
    @SerializedName("order")
    var order: Order?,
    @SerializedName("payReqSucc")
    var payReqSucc: Boolean?,
    @SerializedName("paymentMethod")
    var paymentMethod: String?,
    @SerializedName("aliPayResult")
    var aliPayResult: String?,
    @SerializedName("weChatPayResult")
    var weChatPayResult: WeChatPayResult?
) {
    /**
     * Every money, time, status and id value is a String, so amounts such as orderMoney or
     * paymentMoney must be parsed before any arithmetic. This class enforces no format on them.
     */
    data class Order(
        @SerializedName("id")
        var id: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("orderSn")
        var orderSn: String?,
        @SerializedName("userId")
        var userId: String?,
        @SerializedName("shippingUser")
        var shippingUser: String?,
        @SerializedName("province")
        var province: String?,
        @SerializedName("city")
        var city: String?,
        @SerializedName("district")
        var district: String?,
        @SerializedName("address")
        var address: String?,
        @SerializedName("paymentMethod")
        var paymentMethod: String?,
        @SerializedName("orderMoney")
        var orderMoney: String?,
        @SerializedName("districtMoney")
        var districtMoney: String?,
        @SerializedName("shippingMoney")
        var shippingMoney: String?,
        @SerializedName("paymentMoney")
        var paymentMoney: String?,
        @SerializedName("shippingCompName")
        var shippingCompName: String?,
        @SerializedName("shippingSn")
        var shippingSn: String?,
        @SerializedName("shippingTime")
        var shippingTime: String?,
        @SerializedName("payTime")
        var payTime: String?,
        @SerializedName("receiveTime")
        var receiveTime: String?,
        @SerializedName("orderStatus")
        var orderStatus: String?,
        @SerializedName("orderPoint")
        var orderPoint: String?,
        @SerializedName("invoiceTime")
        var invoiceTime: String?,
        @SerializedName("payStatus")
        var payStatus: String?,
        @SerializedName("orderScore")
        var orderScore: String?,
        @SerializedName("commentContent")
        var commentContent: String?,
        @SerializedName("commentStatus")
        var commentStatus: String?,
        @SerializedName("shopId")
        var shopId: String?,
        @SerializedName("shippingPhone")
        var shippingPhone: String?,
        @SerializedName("buyType")
        var buyType: String?
    )
}
