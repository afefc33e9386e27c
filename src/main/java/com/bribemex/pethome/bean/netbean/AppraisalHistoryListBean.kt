/*
 * Gson parses a paged list response into this structure, with each @SerializedName tying a
 * property to its JSON key, entries in X and paging counters in Page.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class AppraisalHistoryListBean(
    @SerializedName("list")
    var list: List<X?>?,
    @SerializedName("page")
    var page: Page?
) {
    /**
     * One list entry, with every property nullable; petAuthenticatePics is typed Any?, so Gson
     * fills it with whatever generic maps, lists, strings or numbers the JSON holds.
     */
    data class X(
        @SerializedName("authenticateStatus")
        var authenticateStatus: String?,
        @SerializedName("createTime")
        var createTime: Long?,
        @SerializedName("detail")
        var detail: String?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("petAuthenticatePics")
        var petAuthenticatePics: Any?,
        @SerializedName("pic")
        var pic: String?,
        @SerializedName("result")
        var result: Int?,
        @SerializedName("userId")
        var userId: String?,
        @SerializedName("varietyId")
        var varietyId: String?,
        @SerializedName("varietyName")
        var varietyName: String?
    )


    /**
     * current and pages are strings while size and total are integers, so arithmetic across them
     * needs a conversion.
     */
    data class Page(
        @SerializedName("current")
        var current: String?,
        @SerializedName("pages")
        var pages: String?,
        @SerializedName("size")
        var size: Int?,
        @SerializedName("total")
        var total: Int?
    )
}
