/*
 * Describes a paged JSON response of pet pairing posts, for Gson to fill by reflection. The root
 * holds one Page of paging counters and a list of PairPet posts, and each post nests its own list
 * of PairPetPic images. Every property is nullable, so keys missing from the JSON come back as
 * null instead of causing an error.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Both parts can be null on their own, so callers must check each one before use.
 */
data class PairBlogListBean(
        @SerializedName("page")
        var page: Page?,
        @SerializedName("pairPetList")
        var pairPetList: List<PairPet>?
) {
    /**
     * Gson accepts a JSON number or a JSON string for current, pages and size, because they are
     * declared as strings. Only total is read as an Int.
     */
    data class Page(
            @SerializedName("current")
            var current: String?,
            @SerializedName("pages")
            var pages: String?,
            @SerializedName("size")
            var size: String?,
            @SerializedName("total")
            var total: Int?
    )

    /**
     * For the fields typed Any?, Gson builds a value based on the JSON kind it gets. For example,
     * a number becomes a Double and an object becomes a map.
     */
    data class PairPet(
            @SerializedName("age")
            var age: Int?,
            @SerializedName("browseNum")
            var browseNum: String?,
            @SerializedName("city")
            var city: String?,
            @SerializedName("commentNum")
            var commentNum: Any?,
            @SerializedName("createTime")
            var createTime: String?,
            @SerializedName("district")
            var district: Any?,
            @SerializedName("headPic")
            var headPic: String?,
            @SerializedName("id")
            var id: Long?,
            @SerializedName("nickName")
            var nickName: String?,
            @SerializedName("pairPetPicList")
            var pairPetPicList: List<PairPetPic>?,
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
            var varietyName: String?,
            @SerializedName("address")
            var address: String?
    ) {


        // Here id and pairPetId are read as strings, while PairPet.id is a Long, so matching a
        // picture to its post needs a type conversion.
        data class PairPetPic(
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
}
