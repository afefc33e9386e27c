/*
 * Describes the JSON shape of one page of article comments for Gson to fill. The outer object
 * pairs the comment list with its paging counters. Every field is nullable, so a missing key
 * leaves null instead of failing parsing.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Either part may be null, so callers must check both before reading entries or page counts.
 */
data class ArticleCommentListBean(
    @SerializedName("commentList")
    var commentList: List<Comment>?,
    @SerializedName("page")
    var page: Page?
) {
    /**
     * Each property is bound to its JSON key by SerializedName. isPraise arrives as a number, not
     * a boolean.
     */
    data class Comment(
        @SerializedName("comment")
        var comment: String?,
        @SerializedName("commentNum")
        var commentNum: Int?,
        @SerializedName("createTime")
        var createTime: Long?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("isPraise")
        var isPraise: Int?,
        @SerializedName("level")
        var level: String?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("petClassroomId")
        var petClassroomId: Long?,
        @SerializedName("pid")
        var pid: Long?,
        @SerializedName("praiseNum")
        var praiseNum: Int?,
        @SerializedName("userId")
        var userId: Long?
    )

    /**
     * Nothing here checks that current stays within pages or that total matches the list size.
     */
    data class Page(
        @SerializedName("current")
        var current: Int?,
        @SerializedName("pages")
        var pages: Int?,
        @SerializedName("size")
        var size: Int?,
        @SerializedName("total")
        var total: Int?
    )
}
