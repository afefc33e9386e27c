/*
 * Holds a paged list of comments that Gson fills from JSON, matching each field to the key named
 * in its @SerializedName. Every field is nullable, so a key missing from the response leaves null
 * rather than failing the parse.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * 获取一级评论列表
 */
data class PairCommentOneBean(
    @SerializedName("page") var page : Page?,
    @SerializedName("pairPetCommentList") var pairPetCommentList : List<PairPetComment>?)
{

    /**
     * Paging counters are stored exactly as received, and nothing here checks that current stays
     * within pages.
     */
    data class Page(
        @SerializedName("current") var current : Int?,
        @SerializedName("pages") var pages : Int?,
        @SerializedName("size") var size : Int?,
        @SerializedName("total") var total : Int?)

    /**
     * One comment entry. isPraise, level and createTime are kept as raw values, with no mapping or
     * time conversion done here.
     */
    data class PairPetComment(
        @SerializedName("comment") var comment : String?,
        @SerializedName("commentNum") var commentNum : Int?,
        @SerializedName("createTime") var createTime : Long?,
        @SerializedName("headPic") var headPic : String?,
        @SerializedName("id") var id : Long?,
        @SerializedName("isPraise") var isPraise : Int?,
        @SerializedName("level") var level : String?,
        @SerializedName("nickName") var nickName : String?,
        @SerializedName("pairPetId") var pairPetId : Long?,
        @SerializedName("pid") var pid : Long?,
        @SerializedName("praiseNum") var praiseNum : Int?,
        @SerializedName("userId") var userId : Long?)
}
