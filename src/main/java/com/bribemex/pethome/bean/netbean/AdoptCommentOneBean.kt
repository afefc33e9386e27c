/*
 * Holds the Gson-parsed response for one page of comments on an adoption post: a list of comment
 * records plus paging data. Every field is a nullable var, so JSON keys that are absent become
 * null instead of failing the parse, and callers must null-check before use.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 *
 * 每个帖子评论bean
 */


data class AdoptCommentOneBean(
    @SerializedName("adoptPetCommentList")
    var adoptPetCommentList: List<AdoptPetComment?>?,
    @SerializedName("page")
    var page: Page?
) {
    /**
     * One comment record; level is typed Any?, so Gson accepts whatever JSON type that key holds.
     */
    data class AdoptPetComment(
        @SerializedName("adoptPetId")
        var adoptPetId: Long?,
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
        var level: Any?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("pid")
        var pid: Long?,
        @SerializedName("praiseNum")
        var praiseNum: Int?,
        @SerializedName("userId")
        var userId: Long?
    )

    /**
     * Paging data sent alongside the comment list, with each count nullable.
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
