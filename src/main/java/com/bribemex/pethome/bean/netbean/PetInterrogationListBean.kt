/*
 * Holds one paged list response read by Gson: each @SerializedName key fills the nullable var
 * beside it, and a key missing from the JSON leaves that field null. The top bean carries the
 * records and the paging data, and each record nests its own picture list.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class PetInterrogationListBean(
    @SerializedName("mgInterrogationList")
    var mgInterrogationList: List<MgInterrogation>?,
    @SerializedName("page")
    var page: Page?
) {
    /**
     * One record; its id, userId and createTime are Long here, while the matching fields on its
     * pictures are String.
     */
    data class MgInterrogation(
        @SerializedName("browseNum")
        var browseNum: Int?,
        @SerializedName("condition")
        var condition: String?,
        @SerializedName("createTime")
        var createTime: Long?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("mgInterrogationPicList")
        var mgInterrogationPicList: List<MgInterrogationPic>?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("type")
        var type: Int?,
        @SerializedName("userId")
        var userId: Long?
    ) {
        data class MgInterrogationPic(
            @SerializedName("createTime")
            var createTime: String?,
            @SerializedName("id")
            var id: String?,
            @SerializedName("interrogationId")
            var interrogationId: String?,
            @SerializedName("status")
            var status: String?,
            @SerializedName("type")
            var type: String?,
            @SerializedName("url")
            var url: String?
        )
    }

    /**
     * Paging data: current, pages and size are read as String, while total is an Int.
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
