/*
 * Maps a paged JSON response into Kotlin objects through Gson: the outer class carries paging
 * counters and a list of Record entries, each describing one pet order. Every property is a
 * nullable var, so a key absent from the JSON leaves null rather than failing the parse.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Paging fields current, pages and size are typed String while total is Int, so callers comparing
 * them must convert first; records may be null as well as empty.
 */
data class PetCheckedListBean(
    @SerializedName("current")
    var current: String?,
    @SerializedName("pages")
    var pages: String?,
    @SerializedName("records")
    var records: List<Record>?,
    @SerializedName("searchCount")
    var searchCount: Boolean?,
    @SerializedName("size")
    var size: String?,
    @SerializedName("total")
    var total: Int?
) {
    data class Record(
        @SerializedName("agree")
        var agree: Any?,
        @SerializedName("contactsName")
        var contactsName: String?,
        @SerializedName("createTime")
        var createTime: Long?,
        @SerializedName("describe")
        var describe: String?,
        @SerializedName("end")
        var end: String?,
        @SerializedName("endDetailed")
        var endDetailed: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("isCage")
        var isCage: String?,
        @SerializedName("isDeliver")
        var isDeliver: String?,
        @SerializedName("isDoor")
        var isDoor: String?,
        @SerializedName("isImmune")
        var isImmune: String?,
        @SerializedName("num")
        var num: String?,
        @SerializedName("orderNum")
        var orderNum: String?,
        @SerializedName("orderStatus")
        var orderStatus: Int?,
        @SerializedName("petName")
        var petName: String?,
        @SerializedName("petTypeId")
        var petTypeId: String?,
        @SerializedName("phone")
        var phone: String?,
        @SerializedName("start")
        var start: String?,
        @SerializedName("startDetailed")
        var startDetailed: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("userId")
        var userId: String?,
        @SerializedName("varietiesId")
        var varietiesId: String?,
        @SerializedName("weight")
        var weight: String?
    )
}
