/*
 * Maps a paged pet-pairing list from JSON through Gson, matching each property to its
 * SerializedName key. The outer bean holds a Page of paging counters and a list of PairPet
 * entries, each with its own nested list of PairPetPic images. Every property and list element is
 * nullable, so callers must null-check before use.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class PetPairListBean(
    @SerializedName("page")
    var page: Page?,
    @SerializedName("pairPetList")
    var pairPetList: List<PairPet?>?
) {
    /**
     * Only total is numeric; current, pages and size come as strings and need parsing before
     * arithmetic.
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
     * Here createTime and the ids are Long, while PairPetPic keeps its createTime and ids as
     * strings.
     */
    data class PairPet(
        @SerializedName("age")
        var age: Int?,
        @SerializedName("browseNum")
        var browseNum: Int?,
        @SerializedName("city")
        var city: Int?,
        @SerializedName("createTime")
        var createTime: Long?,
        @SerializedName("district")
        var district: Int?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("pairPetPicList")
        var pairPetPicList: List<PairPetPic?>?,
        @SerializedName("pairStatus")
        var pairStatus: Int?,
        @SerializedName("petDetail")
        var petDetail: String?,
        @SerializedName("province")
        var province: Int?,
        @SerializedName("sex")
        var sex: Int?,
        @SerializedName("userId")
        var userId: Long?,
        @SerializedName("varietiesId")
        var varietiesId: Long?
    ) {
        /**
         * Gson fills the Any-typed type and userId with whatever JSON shape arrives, such as a
         * Double for numbers.
         */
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
