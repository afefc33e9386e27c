/*
 * Data model that Gson fills from a paged list response of pet blog posts: the outer object holds
 * the posts and a separate paging block. Every property is a nullable var, so callers must handle
 * null for any key missing from the JSON.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class PetsBlogListBean(
    @SerializedName("dataList")
    var dataList: List<Data>?,
    @SerializedName("page")
    var page: Page?
) {
    /**
     * One post with its author, counters, text and attached pictures. Both the picture list and
     * its elements are nullable, so the list can contain null entries.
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
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("petCirclePics")
        var petCirclePics: List<PetCirclePics?>?,
        @SerializedName("praiseNum")
        var praiseNum: Int?,
        @SerializedName("userId")
        var userId: Long?,
        @SerializedName("isPraise")
        var isPraise: Int?,
        @SerializedName("type")
        var type: Int?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("cover")
        var cover: String?,

        ) {
        /**
         * A single picture attached to a post, with its own id, url, owner and timestamp.
         */
        data class PetCirclePics(
            @SerializedName("id")
            var id: Long?,
            @SerializedName("status")
            var status: Int?,
            @SerializedName("createTime")
            var createTime: Long?,
            @SerializedName("url")
            var url: String?,
            @SerializedName("type")
            var type: Int?,
            @SerializedName("userId")
            var userId: Long?,
        )
    }

    /**
     * Paging metadata. Because records is typed as Any, Gson fills it with generic values such as
     * maps, lists, strings and doubles rather than typed objects.
     */
    data class Page(
        @SerializedName("current")
        var current: Int?,
        @SerializedName("pages")
        var pages: Int?,
        @SerializedName("records")
        var records: List<Any?>?,
        @SerializedName("searchCount")
        var searchCount: Boolean?,
        @SerializedName("size")
        var size: Int?,
        @SerializedName("total")
        var total: Int?
    )
}
