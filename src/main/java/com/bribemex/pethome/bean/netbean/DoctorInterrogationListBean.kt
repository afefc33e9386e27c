/*
 * Holds one page of a doctor interrogation list as parsed by Gson: the outer bean pairs the list
 * of interrogation entries with the paging data, and each SerializedName fixes the JSON key its
 * property is read from.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the response leaves null instead of failing
 * the parse.
 */
data class DoctorInterrogationListBean(
        @SerializedName("mgInterrogationList")
        var mgInterrogationList: List<MgInterrogation>?,
        @SerializedName("page")
        var page: Page?
) {
    /**
     * Here createTime and id are Long while browseNum and userId stay strings, and the picture
     * list's element type is left open.
     */
    data class MgInterrogation(
            @SerializedName("browseNum")
            var browseNum: String?,
            @SerializedName("condition")
            var condition: String?,
            @SerializedName("createTime")
            var createTime: Long?,
            @SerializedName("headPic")
            var headPic: String?,
            @SerializedName("id")
            var id: Long?,
            @SerializedName("mgInterrogationPicList")
            var mgInterrogationPicList: List<Any?>?,
            @SerializedName("nickName")
            var nickName: String?,
            @SerializedName("type")
            var type: String?,
            @SerializedName("userId")
            var userId: String?
    )

    /**
     * Only total is numeric; current, pages and size arrive as strings and must be converted
     * before any paging arithmetic.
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
