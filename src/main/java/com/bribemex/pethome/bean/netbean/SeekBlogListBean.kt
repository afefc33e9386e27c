/*
 * Holds one page of seek-pet blog posts as parsed by Gson: the outer bean pairs the post list with
 * paging info, and each post nests its picture records. Every property is nullable, so a key
 * missing from the JSON leaves null.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class SeekBlogListBean(
    @SerializedName("dataList")
    var dataList: List<Data>?,
    @SerializedName("page")
    var page: Page?
) {
    /**
     * One post in the list. createTime is a Long here but a String in PicInfo, so the two need
     * converting before they can be compared.
     */
    data class Data(
        @SerializedName("blogId")
        var blogId: Long?,
        @SerializedName("browseNum")
        var browseNum: Int?,
        @SerializedName("commentNum")
        var commentNum: Int?,
        @SerializedName("createTime")
        var createTime: Long?,
        @SerializedName("detail")
        var detail: String?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("seekStatus")
        var seekStatus: Int?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("seekPetPics")
        var seekPetPics: List<PicInfo>?,
        @SerializedName("userId")
        var userId: Long?
    ) {
        data class PicInfo(
            @SerializedName("id")
            var id: Long?,
            @SerializedName("status")
            var status: Int?,
            @SerializedName("createTime")
            var createTime: String?,
            @SerializedName("seekPetId")
            var seekPetId: Long?,
            @SerializedName("url")
            var url: String?,
            @SerializedName("type")
            var type: Int?,
            @SerializedName("userId")
            var userId: Long?
        )
    }

    /**
     * current, pages and size are Strings while total is an Int, so callers must parse the first
     * three before doing page arithmetic.
     */
    data class Page(
        @SerializedName("current")
        var current: String?,
        @SerializedName("pages")
        var pages: String?,
        @SerializedName("records")
        var records: List<Any>?,
        @SerializedName("searchCount")
        var searchCount: Boolean?,
        @SerializedName("size")
        var size: String?,
        @SerializedName("total")
        var total: Int?
    )
}
