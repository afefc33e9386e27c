/*
 * Gson model for a paged list of blog entries, pairing the entries in dataList with paging
 * metadata in page. Both are nullable, so callers must null-check before reading entries or page
 * counts.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class ClassBlogListBean(
    @SerializedName("dataList")
    var dataList: MutableList<Data>?,
    @SerializedName("page")
    var page: Page?
) {
    /**
     * blogId reads the JSON key "id", or "blogId" as the alternate name. If both keys appear, Gson
     * keeps the last one read. Counts such as browseNum arrive as strings, not numbers.
     */
    data class Data(
        @SerializedName("id", alternate = ["blogId"])
        var blogId: Long?,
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
        @SerializedName("detail")
        var detail: String?,
        @SerializedName("petClassroomPics")
        var petClassroomPics: Any?,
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

    )

    /**
     * current, pages and size are strings while total is an Int, so comparing them needs
     * conversion. records is untyped and holds whatever structure Gson parses.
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
        var total: Int?,

    )
}
