/*
 * Gson data classes that hold one page of consignment orders: a list of order rows, paging
 * counters and a url string, read by name from JSON keys through @SerializedName. Every property
 * is nullable, so keys missing from the response leave null values rather than failing the parse.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * The url parameter has no default, so this class has no no-arg constructor and Gson builds it
 * without running the constructor; an absent key then stays null, which matches the other declared
 * defaults.
 */
data class ConsignmentListBean(
    @SerializedName("dataList")
    var dataList: ArrayList<Data>? = null,
    @SerializedName("page")
    var page: Page? = null,
    @SerializedName("url")
    var url: String?
) {
    /**
     * One order row; agree and varietiesName are typed Any, so Gson fills them with a String,
     * Boolean, Double, List or Map depending on the JSON, for example 5 becomes 5.0.
     */
    data class Data(
        @SerializedName("agree")
        var agree: Any? = null,
        @SerializedName("companyPhone")
        var companyPhone: String? = null,
        @SerializedName("contactsName")
        var contactsName: String? = null,
        @SerializedName("createTime")
        var createTime: Long? = null,
        @SerializedName("describe")
        var describe: String? = null,
        @SerializedName("end")
        var end: String? = null,
        @SerializedName("endDetailed")
        var endDetailed: String? = null,
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("isCage")
        var isCage: String? = null,
        @SerializedName("isDeliver")
        var isDeliver: String? = null,
        @SerializedName("isDoor")
        var isDoor: String? = null,
        @SerializedName("isImmune")
        var isImmune: String? = null,
        @SerializedName("num")
        var num: String? = null,
        @SerializedName("orderNum")
        var orderNum: String? = null,
        @SerializedName("orderStatus")
        var orderStatus: Int? = null,
        @SerializedName("petName")
        var petName: String? = null,
        @SerializedName("petTypeId")
        var petTypeId: String? = null,
        @SerializedName("phone")
        var phone: String? = null,
        @SerializedName("start")
        var start: String? = null,
        @SerializedName("startDetailed")
        var startDetailed: String? = null,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("userId")
        var userId: String? = null,
        @SerializedName("varietiesId")
        var varietiesId: String? = null,
        @SerializedName("varietiesName")
        var varietiesName: Any? = null,
        @SerializedName("weight")
        var weight: String? = null,
        @SerializedName("url")
        var url: String?
    )

    /**
     * The current, pages and size fields are Strings, and Gson's String reader also accepts JSON
     * numbers, so a value of 2 arrives as "2", while total must be numeric.
     */
    data class Page(
        @SerializedName("current")
        var current: String?,
        @SerializedName("pages")
        var pages: String?,
        @SerializedName("size")
        var size: String?,
        @SerializedName("total")
        var total: Int?
    )
}
