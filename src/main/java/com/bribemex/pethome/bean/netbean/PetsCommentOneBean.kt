/*
 * Gson maps a JSON response into one page of pet-circle comments plus paging counters. Fields are
 * matched by their SerializedName keys, and every field is nullable, so a missing key leaves null.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * 宠物评论bean
 */
data class PetsCommentOneBean(
    @SerializedName("commentList")
    var commentList: List<Comment>?,
    @SerializedName("page")
    var page: Page?
){
    /**
     * One entry of commentList. level is typed Any, so Gson fills it with whatever JSON type
     * arrives, such as a Double for a number.
     */
    data class Comment(
        @SerializedName("comment")
        var comment: String?,//评论内容
        @SerializedName("createTime")
        var createTime: Long?,//创建时间
        @SerializedName("headPic")
        var headPic: String?,//头像
        @SerializedName("id")
        var id: Long?,//评论id
        @SerializedName("level")
        var level: Any?,
        @SerializedName("nickName")
        var nickName: String?,//昵称
        @SerializedName("petCircleId")
        var petCircleId: Long?,//宠物圈id
        @SerializedName("pid")
        var pid: Long?,//父级id
        @SerializedName("praiseNum")
        var praiseNum: Int?,//点赞量
        @SerializedName("userId")
        var userId: Long?,//用户id
        @SerializedName("commentNum")
        var commentNum: Int?,
        @SerializedName("isPraise")
        var isPraise: Int?,//是否点赞
    )
    /**
     * Paging counters. Comparing current with pages, for example 2 of 3, tells whether more pages
     * remain.
     */
    data class Page(
        @SerializedName("current")
        var current: Int?,//当前页
        @SerializedName("pages")
        var pages: Int?,//总页数
        @SerializedName("size")
        var size: Int?,
        @SerializedName("total")
        var total: Int?
    )
}
