/*
 * Gson model of a paged response of collected articles: a list of Data entries plus a Page block
 * describing the paging. Every property is a nullable var, so callers must check each field for
 * null before use, and the counters (browse, collect, comment, praise) are held as strings, not
 * numbers.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class CollectionArticleBean(
    @SerializedName("dataList")
    var dataList: List<Data>?,
    @SerializedName("page")
    var page: Page?
) {
    data class Data(
        @SerializedName("brief")
        var brief: String?,
        @SerializedName("browseNum")
        var browseNum: String?,
        @SerializedName("collectNum")
        var collectNum: String?,
        @SerializedName("commentNum")
        var commentNum: String?,
        @SerializedName("cover")
        var cover: String?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("css")
        var css: Any?,
        @SerializedName("detail")
        var detail: String?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("petClassroomPics")
        var petClassroomPics: List<Pic>?,
        @SerializedName("praiseNum")
        var praiseNum: String?,
        @SerializedName("publishStatus")
        var publishStatus: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("writerId")
        var writerId: String?
    ) {
        /**
         * One image entry in petClassroomPics, carrying only its own cover address, apart from the
         * article's main cover.
         */
        data class Pic(
            @SerializedName("cover")
            var cover: String?
        )
    }

    /**
     * Here the paging counters are Int, and records stays as untyped Any elements.
     */
    data class Page(
        @SerializedName("current")
        var current: Int?,
        @SerializedName("pages")
        var pages: Int?,
        @SerializedName("records")
        var records: List<Any>?,
        @SerializedName("searchCount")
        var searchCount: Boolean?,
        @SerializedName("size")
        var size: Int?,
        @SerializedName("total")
        var total: Int?
    )
}
