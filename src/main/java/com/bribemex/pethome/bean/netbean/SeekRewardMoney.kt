/*
 * Gson model of a reward-money record; unlike the comment bean it is not Serializable.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * money is a Float, so decimal amounts carry binary rounding error.
 */
data class SeekRewardMoney (
    @SerializedName("createTime")
    var createTime: String?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("iosShopId")
    var iosShopId: String?,
    @SerializedName("money")
    var money: Float?,
    @SerializedName("moneyType")
    var moneyType: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("type")
    var type: String?
)
