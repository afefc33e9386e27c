/*
 * Holds one category record parsed by Gson. Every field is a nullable String, so an absent or null
 * JSON key leaves null instead of failing the parse.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so instances can go through Java object serialization. Every field here
 * is a String, which is itself serializable.
 */
data class CategoryAllBean(

    @SerializedName("categoryLevel")
    var categoryLevel: String?,
    @SerializedName("categoryName")
    var categoryName: String?,
    @SerializedName("createTime")
    var createTime: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("pic")
    var pic: String?,
    @SerializedName("pid")
    var pid: String?,
    @SerializedName("status")
    var status: String?
) : Serializable
