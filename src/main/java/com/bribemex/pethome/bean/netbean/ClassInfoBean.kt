/*
 * Holds the JSON reply for one pet classroom entry, which Gson fills by matching the
 * SerializedName keys placed on the backing fields. The outer class only wraps that single nested
 * entry.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON is left null rather than failing, and
 * callers must null-check petClassroom before reading it.
 */
data class ClassInfoBean(

    @field:SerializedName("petClassroom")

    var petClassroom: PetClassroom?

) {
    /**
     * Counts such as browseNum arrive as strings while praiseNum and isPraise are Int, and the two
     * Any? fields take whatever JSON shape Gson finds, such as a map or a list.
     */
    data class PetClassroom(

        @field:SerializedName("brief")

        var brief: String?,

        @field:SerializedName("browseNum")

        var browseNum: String?,

        @field:SerializedName("collectNum")

        var collectNum: String?,

        @field:SerializedName("commentNum")

        var commentNum: String?,

        @field:SerializedName("cover")

        var cover: String?,

        @field:SerializedName("createTime")

        var createTime: Long?,

        @field:SerializedName("css")

        var css: String?,

        @field:SerializedName("detail")

        var detail: String?,

        @field:SerializedName("headPic")

        var headPic: String?,

        @field:SerializedName("id")

        var id: String?,

        @field:SerializedName("isPraise")

        var isPraise: Int?,

        @field:SerializedName("nickName")

        var nickName: String?,

        @field:SerializedName("petClassroomPics")

        var petClassroomPics: Any?,

        @field:SerializedName("praiseNum")

        var praiseNum: Int?,

        @field:SerializedName("publishStatus")

        var publishStatus: String?,

        @field:SerializedName("title")

        var title: String?,

        @field:SerializedName("type")

        var type: String?,

        @field:SerializedName("writerId")

        var writerId: Any?
    )
}
