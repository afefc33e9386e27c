/*
 * Describes the JSON of an article detail reply for Gson: the outer object holds one PetCircle
 * post and its picture list, and each property is bound to its JSON key through @SerializedName.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Both properties are nullable, so a missing key leaves null; the picture list's elements are
 * untyped, so Gson fills them with maps, lists, strings or doubles.
 */
data class ArticleDetailBean (
    @SerializedName("petCircle")
    var petCircle: PetCircle?,
    @SerializedName("petCirclePicList")
    var petCirclePicList: List<Any?>?
) {
    /**
     * Counters such as browseNum, commentNum and praiseNum arrive as strings and must be parsed
     * before any arithmetic.
     */
    data class PetCircle(
        @SerializedName("address")
        var address: Any?,
        @SerializedName("blogId")
        var blogId: String?,
        @SerializedName("browseNum")
        var browseNum: String?,
        @SerializedName("commentNum")
        var commentNum: String?,
        @SerializedName("cover")
        var cover: String?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("detail")
        var detail: String?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("isLike")
        var isLike: Any?,
        @SerializedName("isPraise")
        var isPraise: String?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("petCirclePics")
        var petCirclePics: Any?,
        @SerializedName("praiseNum")
        var praiseNum: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("userId")
        var userId: String?
    )
}
