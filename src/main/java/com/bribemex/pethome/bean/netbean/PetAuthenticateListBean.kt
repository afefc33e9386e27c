/*
 * Maps a JSON payload onto data classes through Gson's SerializedName keys: the outer object pairs
 * a list of Data entries with Page metadata, and each Data entry nests its own list of
 * PetAuthenticatePic entries. Every property is a nullable var, so a key missing from the JSON
 * leaves it null and callers must null-check it.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class PetAuthenticateListBean(
    @SerializedName("dataList")
    var dataList: List<Data>?,
    @SerializedName("page")
    var page: Page?
) {
    /**
     * Ids here are Long, while the nested picture entries hold id, userId and createTime as
     * String, so matching them needs a conversion.
     */
    data class Data(
        @SerializedName("authenticateStatus")
        var authenticateStatus: Int?,
        @SerializedName("blogId")
        var blogId: Long?,
        @SerializedName("createTime")
        var createTime: Long?,
        @SerializedName("detail")
        var detail: String?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("petAuthenticatePics")
        var petAuthenticatePics: List<PetAuthenticatePic?>?,
        @SerializedName("result")
        var result: Int?,
        @SerializedName("userId")
        var userId: Long?,
        @SerializedName("varietyId")
        var varietyId: Long?
    ) {
        data class PetAuthenticatePic(
            @SerializedName("createTime")
            var createTime: String?,
            @SerializedName("id")
            var id: String?,
            @SerializedName("petAuthenticateId")
            var petAuthenticateId: String?,
            @SerializedName("status")
            var status: String?,
            @SerializedName("type")
            var type: String?,
            @SerializedName("url")
            var url: String?,
            @SerializedName("userId")
            var userId: String?
        )
    }

    /**
     * current, pages and size are Strings but total is an Int; records is List<Any?>, so Gson
     * fills it with generic maps, lists and primitives.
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
        var size: String?,
        @SerializedName("total")
        var total: Int?
    )
}
