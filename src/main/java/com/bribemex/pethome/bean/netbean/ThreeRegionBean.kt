/*
 * Gson model of one region record with its name forms, coordinates, level and parent id (pid);
 * isSelect is a local selection flag. Serializable lets the record travel through Android Bundles.
 * The no-arg constructor supplies a preset default region.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * With no-arg constructor present, Gson builds through it, so absent keys keep its defaults rather
 * than null. status is Any?, so it holds whatever JSON type arrives, e.g. a Double for a number.
 */
data class ThreeRegionBean(
    @SerializedName("citycode")
    var citycode: String?,
    @SerializedName("createTime")
    var createTime: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("lat")
    var lat: String?,
    @SerializedName("level")
    var level: Int?,
    @SerializedName("lng")
    var lng: String?,
    @SerializedName("mername")
    var mername: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("pid")
    var pid: String?,
    @SerializedName("pinyin")
    var pinyin: String?,
    @SerializedName("sname")
    var sname: String?,
    @SerializedName("status")
    var status: Any?,
    @SerializedName("yzcode")
    var yzcode: String?,
    var isSelect: Boolean = false
) : Serializable {
    // Default region: id "330100", name 杭州
    constructor() : this("", "", "330100", "", 0, "", "", "杭州", "", "", "", 0, "", false)
}
