/*
 * Holds one decoded page of comments: a Page block of paging counters alongside a list of comment
 * entries, mapped by Gson through the SerializedName keys. Every property is nullable, so a JSON
 * key that is absent simply stays null. Both nested classes also implement Serializable, because
 * serializing the outer object requires all its non-transient fields to be serializable.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The list and each element are nullable, so callers must null-check both before use.
 */
data class SeekCommentOneBean(
    @SerializedName("page")
    var page: Page?,
    @SerializedName("seekPetCommentList")
    var seekPetCommentList: List<SeekPetComment?>?
) : Serializable {
    data class Page(
        @SerializedName("current")
        var current: Int?,
        @SerializedName("pages")
        var pages: Int?,
        @SerializedName("size")
        var size: Int?,
        @SerializedName("total")
        var total: Int?
    ) : Serializable

    /**
     * createTime is a Long here, and isPraise is an Int rather than a Boolean, so Gson expects
     * JSON numbers for both.
     */
    data class SeekPetComment(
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
        @SerializedName("level")
        var level: String?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("pid")
        var pid: Long?,
        @SerializedName("praiseNum")
        var praiseNum: Int?,
        @SerializedName("seekPetId")
        var seekPetId: Long?,
        @SerializedName("userId")
        var userId: Long?,
        @SerializedName("isPraise")
        var isPraise: Int?
    ):Serializable
}
