/*
 * Holds a Gson-parsed delivery-tracking record: courier and express-company details plus a list of
 * timed status entries.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property to the JSON key in its SerializedName annotation, so a property can
 * be renamed freely, but editing a key string changes which JSON field fills it.
 */
data class LogisticsInfoBean(

    @field:SerializedName("courier")
    var courier: String?,

    @field:SerializedName("courierPhone")
    var courierPhone: String?,

    @field:SerializedName("deliverystatus")
    var deliverystatus: String?,

    @field:SerializedName("expName")
    var expName: String?,

    @field:SerializedName("expPhone")
    var expPhone: String?,

    @field:SerializedName("expSite")
    var expSite: String?,

    @field:SerializedName("issign")
    var issign: String?,

    @field:SerializedName("list")
    var list: List<Lists>,

    @field:SerializedName("logo")
    var logo: String?,

    @field:SerializedName("number")
    var number: String?,

    @field:SerializedName("takeTime")
    var takeTime: String?,

    @field:SerializedName("type")
    var type: String?,

    @field:SerializedName("updateTime")
    var updateTime: String?
) {

    /**
     * Holds one element of list, with its status, time and color kept as strings.
     */
    data class Lists (

        @field:SerializedName("color")
        var color: String?,

        @field:SerializedName("status")
        var status: String?,

        @field:SerializedName("time")
        var time: String?
    )
}
