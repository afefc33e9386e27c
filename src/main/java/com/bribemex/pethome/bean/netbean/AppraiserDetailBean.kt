/*
 * Holds an appraiser's detail record as Gson reads it from JSON, with each property tied by
 * @SerializedName to a key of the same name. Every field is a nullable String, so values that look
 * numeric, such as age, fansNum or price, arrive as text and must be parsed by the caller.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * No property has a default value, so the class has no no-argument constructor, and Gson builds
 * the object without running it; any key missing from the JSON is left null.
 */
data class AppraiserDetailBean(
    @SerializedName("age")
    var age: String?,
    @SerializedName("createTime")
    var createTime: String?,
    @SerializedName("fansNum")
    var fansNum: String?,
    @SerializedName("head")
    var head: String?,
    @SerializedName("honor")
    var honor: String?,
    @SerializedName("hospitalId")
    var hospitalId: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("record")
    var record: String?,
    @SerializedName("resume")
    var resume: String?,
    @SerializedName("speciality")
    var speciality: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("userId")
    var userId: String?,
    @SerializedName("balanceAuthenticate")
    var balanceAuthenticate: String?,
    @SerializedName("percentageComplete")
    var percentageComplete: String?,
    @SerializedName("price")
    var price: String?,
    @SerializedName("size")
    var size: String?
)
