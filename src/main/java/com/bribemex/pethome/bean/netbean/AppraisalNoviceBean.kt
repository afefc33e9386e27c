/*
 * Gson maps a response's data, detail, id and status JSON keys onto nullable string properties.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class AppraisalNoviceBean(
    @SerializedName("data")
    var `data`: String?,
    @SerializedName("detail")
    var detail: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("status")
    var status: String?
)
