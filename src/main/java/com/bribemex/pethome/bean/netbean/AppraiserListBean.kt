/*
 * Holds a paged list of pet appraisers as parsed by Gson from JSON. AppraiserListBean pairs paging
 * metadata in Page with the PetAppraiser entries. Each property is bound to its JSON key by
 * @SerializedName. Keys that are absent leave their nullable properties null.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class AppraiserListBean(
        @SerializedName("page")
        var page: Page?,
        @SerializedName("petAppraiserList")
        var petAppraiserList: List<PetAppraiser>?
) {
    /**
     * Page counters come in mixed types: current and pages are strings, while size and total are
     * integers. Because records is typed List<Any?>, Gson builds each element as generic maps,
     * strings or doubles rather than typed objects.
     */
    data class Page(
            @SerializedName("current")
            var current: String?,
            @SerializedName("pages")
            var pages: String?,
            @SerializedName("records")
            var records: List<Any?>?,
            @SerializedName("searchCount")
            var searchCount: Boolean?,
            @SerializedName("size")
            var size: Int?,
            @SerializedName("total")
            var total: Int?
    )

    /**
     * percentageComplete is a non-null Float. If its key is absent, it reads 0.
     */
    data class PetAppraiser(
            @SerializedName("age")
            var age: String?,
            @SerializedName("balanceAuthenticate")
            var balanceAuthenticate: String?,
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
            @SerializedName("percentageComplete")
            var percentageComplete: Float = 0F,
            @SerializedName("record")
            var record: String?,
            @SerializedName("resume")
            var resume: String?,
            @SerializedName("size")
            var size: String?,
            @SerializedName("speciality")
            var speciality: String?,
            @SerializedName("status")
            var status: String?,
            @SerializedName("title")
            var title: String?,
            @SerializedName("userId")
            var userId: String?
    )
}
