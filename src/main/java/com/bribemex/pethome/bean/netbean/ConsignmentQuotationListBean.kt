/*
 * Holds a paged response that Gson fills from JSON: the outer class carries the page counters and
 * the records list, and each nested Record is one entry in that list.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle null for any key the JSON omits; current,
 * pages and size arrive as strings while total is an Int.
 */
data class ConsignmentQuotationListBean(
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
    /**
     * SerializedName pins each property to its JSON key, so renaming a property keeps the mapping;
     * createTime and id are Long, checkedCompanyScore is Float.
     */
    data class Record(
        @SerializedName("checkedCompanyId")
        var checkedCompanyId: String?,
        @SerializedName("checkedCompanyName")
        var checkedCompanyName: String?,
        @SerializedName("checkedCompanyScore")
        var checkedCompanyScore: Float?,
        @SerializedName("createTime")
        var createTime: Long?,
        @SerializedName("deliveryTime")
        var deliveryTime: String?,
        @SerializedName("explain")
        var explain: String?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("isAccept")
        var isAccept: String?,
        @SerializedName("petCheckedId")
        var petCheckedId: String?,
        @SerializedName("phone")
        var phone: String?,
        @SerializedName("price")
        var price: String?,
        @SerializedName("serviceTime")
        var serviceTime: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("transport")
        var transport: String?
    )
}
