/*
 * Maps the JSON for one lost-pet post into nested Gson data classes: the post, its comments, its
 * pictures and the user who posted it. Gson matches each field by its SerializedName key. Every
 * field is nullable, so a key missing from the JSON leaves that property null.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Comments are typed List<Any?>, so Gson builds each element from its JSON shape, with objects
 * becoming maps, and readers must cast them.
 */
data class SeekBlogInfoBean (
    @SerializedName("seekPet") var seekPet: SeekPet?,
    @SerializedName("seekPetCommentList") var seekPetCommentList: List<Any?>?,
    @SerializedName("seekPetPicList") var seekPetPicList: List<SeekPetPic?>?,
    @SerializedName("user") var user: User?,
) {
    /**
     * Only rewardMoney has a default, so Kotlin callers can leave it out. Times here are Long,
     * while SeekPetPic keeps createTime as a String.
     */
    data class SeekPet  (
        @SerializedName("age") var age: Int?,
        @SerializedName("blogId") var blogId: Any?,
        @SerializedName("browseNum") var browseNum: String?,
        @SerializedName("commentNum") var commentNum: String?,
        @SerializedName("createTime") var createTime: Long?,
        @SerializedName("detail") var detail: String?,
        @SerializedName("headPic") var headPic: Any?,
        @SerializedName("loseAdd") var loseAdd: String?,
        @SerializedName("loseTime") var loseTime: Long?,
        @SerializedName("nickName") var nickName: Any?,
        @SerializedName("seekPetPics") var seekPetPics: Any?,
        @SerializedName("seekStatus") var seekStatus: String?,
        @SerializedName("sex") var sex: Int?,
        @SerializedName("userId") var userId: Long?,
        @SerializedName("varietyName") var varietyName: String?,
        @SerializedName("rewardMoney") var rewardMoney: String? = null
    )
    /**
     * Ids here are Strings, so Gson stores a numeric JSON id as its text.
     */
    data class SeekPetPic (
        @SerializedName("createTime") var createTime: String?,
        @SerializedName("id") var id: String?,
        @SerializedName("seekPetId") var seekPetId: String?,
        @SerializedName("status") var status: String?,
        @SerializedName("type") var type: String?,
        @SerializedName("url") var url: String?,
        @SerializedName("userId") var userId: String?
    )
    /**
     * Fields typed Any? keep whatever JSON value arrives, untyped.
     */
    data class User  (
        @SerializedName("backgroundImg") var backgroundImg: Any?,
        @SerializedName("fansNum") var fansNum: Any?,
        @SerializedName("followNum") var followNum: Any?,
        @SerializedName("grade") var grade: String?,
        @SerializedName("headPic") var headPic: String?,
        @SerializedName("id") var id: String?,
        @SerializedName("moodLog") var moodLog: Any?,
        @SerializedName("nickName") var nickName: Any?,
        @SerializedName("petNum") var petNum: String?,
        @SerializedName("phone") var phone: String?,
        @SerializedName("sex") var sex: Any?
    )



}
