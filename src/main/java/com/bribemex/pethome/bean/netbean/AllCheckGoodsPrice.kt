/*
 * Carries order money totals parsed by Gson as strings, not numbers; every field defaults to null,
 * so missing keys stay null and a no-argument constructor exists.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class AllCheckGoodsPrice (
    @SerializedName("orderMoney")
    var orderMoney: String? = null,
    @SerializedName("paymentMoney")
    var paymentMoney: String? = null,
    @SerializedName("shippingMoney")
    var shippingMoney: String? = null,
    @SerializedName("goodsTotalMoney")
    var goodsTotalMoney: String? = null,
    @SerializedName("districtMoney")
    var districtMoney: String? = null
)
