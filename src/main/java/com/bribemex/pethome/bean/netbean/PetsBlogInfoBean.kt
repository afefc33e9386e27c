/*
 * Gson model for a blog detail response: the blog entry itself, its comment list and its picture
 * list, with each JSON key bound to a field through @SerializedName. There is no logic, so data
 * only flows from Gson into these fields. Every field is nullable, so a key missing from the JSON
 * leaves null instead of failing.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Both lists and their elements may be null, so callers must null-check at both levels before
 * reading a comment or picture.
 */
data class PetsBlogInfoBean(
    @SerializedName("petCircle")
    var petCircle: PetCircle?,
    @SerializedName("petCircleCommentList")
    var petCircleCommentList: List<PetCircleComment?>?,
    @SerializedName("petCirclePicList")
    var petCirclePicList: List<PetCirclePic?>?
) {

    /**
     * Fields typed Any? hold whatever JSON shape arrives, such as a map, list, number or string,
     * and need a cast before use. Counters are mixed: commentNum is Int, while browseNum and
     * praiseNum are String.
     */
    data class PetCircle(
        @SerializedName("address")
        var address: Any?,
        @SerializedName("blogId")
        var blogId: String?,
        @SerializedName("browseNum")
        var browseNum: String?,
        @SerializedName("commentNum")
        var commentNum: Int?,
        @SerializedName("cover")
        var cover: String?,
        @SerializedName("createTime")
        var createTime: Long?,
        @SerializedName("detail")
        var detail: String?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("isLike")
        var isLike: Any?,
        @SerializedName("isPraise")
        var isPraise: Int?,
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
        var userId: Long?
    )

    /**
     * Every field here is a String, including createTime, which is Long in PetCircle.
     */
    data class PetCircleComment(
        @SerializedName("comment")
        var comment: String?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("level")
        var level: String?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("petCircleId")
        var petCircleId: String?,
        @SerializedName("pid")
        var pid: String?,
        @SerializedName("praiseNum")
        var praiseNum: String?,
        @SerializedName("userId")
        var userId: String?
    )

    /**
     * Only type is an Int; the ids and createTime are Strings.
     */
    data class PetCirclePic(
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("petCircleId")
        var petCircleId: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("type")
        var type: Int?,
        @SerializedName("url")
        var url: String?,
        @SerializedName("userId")
        var userId: String?
    )
}
