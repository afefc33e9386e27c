package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 *  微信支付结果
 */
data class WeChatPayResult(

    @SerializedName("appid")
    var appid: String?,
    @SerializedName("sign")
    var sign: String?,
    @SerializedName("partnerid")
    var partnerid: String?,
    @SerializedName("prepayid")
    var prepayid: String?,
    @SerializedName("noncestr")
    var noncestr: String?,
    @SerializedName("timestamp")
    var timestamp: String?
)
