/*
 * Gson model for a pet-pairing post detail response: the outer bean holds the post in pairPet and
 * its pictures in pairPetPicOneList. Each @SerializedName ties a property to its JSON key. Every
 * property is a nullable var, so a key absent from the JSON leaves null, and callers must
 * null-check before use.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

//配宠帖子详情
data class PairBlogDetailBean(

        @SerializedName("pairPet")
        var pairPet: PairPet?,
        @SerializedName("pairPetPicOneList")
        var pairPetPicOneList: MutableList<PairPetPicOne>?

) {

    /**
     * Post body. browseNum and commentNum arrive as strings and need parsing before any
     * arithmetic. createTime here is a Long timestamp, unlike the String createTime in
     * PairPetPicOne. district and pairPetPicList are Any?, so Gson fills them with whatever JSON
     * type arrives, such as a String, Double or map.
     */
    data class PairPet(
            @SerializedName("address")
            var address: String?,
            @SerializedName("age")
            var age: Int?,
            @SerializedName("browseNum")
            var browseNum: String?,
            @SerializedName("city")
            var city: String?,
            @SerializedName("commentNum")
            var commentNum/*评论数目*/: String?,
            @SerializedName("createTime")
            var createTime/*创建时间时间戳*/: Long?,
            @SerializedName("district")
            var district/*县级市*/: Any?,
            @SerializedName("headPic")
            var headPic: String?,
            @SerializedName("id")
            var id: String?,
            @SerializedName("petName")
            var petName: String?,
            @SerializedName("nickName")
            var nickName: String?,
            @SerializedName("pairPetPicList")
            var pairPetPicList: Any?,
            @SerializedName("pairStatus")
            var pairStatus: String?,
            @SerializedName("petDetail")
            var petDetail: String?,
            @SerializedName("province")
            var province: String?,
            @SerializedName("sex")
            var sex: Int?,
            @SerializedName("userId")
            var userId: String?,
            @SerializedName("varietiesId")
            var varietiesId: String?,
            @SerializedName("varietyName")
            var varietyName: String?
    )

    /**
     * One entry of pairPetPicOneList. type and userId are Any?, so reading them as a specific type
     * needs a runtime check or cast.
     */
    data class PairPetPicOne(
            @SerializedName("createTime")
            var createTime: String?,
            @SerializedName("id")
            var id: String?,
            @SerializedName("pairPetId")
            var pairPetId: String?,
            @SerializedName("status")
            var status: String?,
            @SerializedName("type")
            var type: Any?,
            @SerializedName("url")
            var url: String?,
            @SerializedName("userId")
            var userId: Any?
    )
}
