/*
 * Gson model of one foster order entry from a list response. The nested PetFosterMain holds the
 * order record, and three string lists carry pet names, pictures and varieties alongside it.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName fixes the JSON key, so renaming a Kotlin property keeps the mapping. All
 * properties are nullable, so absent keys become null.
 */
data class MyFosterOrderListBean(
    @SerializedName("petFosterMain")
    var petFosterMain: PetFosterMain?,
    @SerializedName("petNameList")
    var petNameList: List<String>?,
    @SerializedName("picList")
    var picList: List<String>?,
    @SerializedName("varietyList")
    var varietyList: List<String>?
) {
    /**
     * Start and end times arrive as Long, but createTime and the prices are Strings that must be
     * parsed before arithmetic. orderId and spec are Any, so Gson fills them with whatever JSON
     * type arrives.
     */
    data class PetFosterMain(
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("endTime")
        var endTime: Long?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("orderId")
        var orderId: Any?,
        @SerializedName("orderStatus")
        var orderStatus: String?,
        @SerializedName("petFosterHospitalClassifyId")
        var petFosterHospitalClassifyId: String?,
        @SerializedName("remarks")
        var remarks: String?,
        @SerializedName("spec")
        var spec: Any?,
        @SerializedName("startTime")
        var startTime: Long?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("totalPrice")
        var totalPrice: String?,
        @SerializedName("truePrice")
        var truePrice: String?,
        @SerializedName("unitPrice")
        var unitPrice: String?,
        @SerializedName("userId")
        var userId: String?
    )
}
