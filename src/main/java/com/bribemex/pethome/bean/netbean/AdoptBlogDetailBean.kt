/*
 * Holds the detail of a pet adoption post as Gson parses it from JSON: the outer object pairs one
 * pet record with a list of picture records, and each property is matched to its JSON key by
 * @SerializedName. Every property is a nullable var, so a key missing from the JSON leaves that
 * property null and callers must null-check before use.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class AdoptBlogDetailBean(
        @SerializedName("adoptPet")
        var adoptPet: AdoptPet?,
        @SerializedName("adoptPetPicOneList")
        var adoptPetPicOneList: List<AdoptPetPicOne>?
){
    /**
     * Properties typed Any?, such as adoptPetPicList and district, get whatever Gson builds for
     * that JSON value (map, list, string, number or boolean), so readers must cast them.
     * createTime is a Long here but a String in AdoptPetPicOne.
     */
    data class AdoptPet(
            @SerializedName("address")
            var address: String?,
            @SerializedName("adoptPetPicList")
            var adoptPetPicList: Any?,
            @SerializedName("adoptRequire")
            var adoptRequire: String?,
            @SerializedName("adoptStatus")
            var adoptStatus: String?,
            @SerializedName("age")
            var age: Int?,
            @SerializedName("origin")
            var origin: Int?,
            @SerializedName("browseNum")
            var browseNum: String?,
            @SerializedName("city")
            var city: String?,
            @SerializedName("commentNum")
            var commentNum: String?,
            @SerializedName("createTime")
            var createTime: Long?,
            @SerializedName("district")
            var district: Any?,
            @SerializedName("headPic")
            var headPic: String?,
            @SerializedName("id")
            var id: String?,
            @SerializedName("isImmune")
            var isImmune: String?,
            @SerializedName("isInsect")
            var isInsect: String?,
            @SerializedName("isSterilization")
            var isSterilization: String?,
            @SerializedName("nickName")
            var nickName: String?,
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
     * adoptPetId is a String, like AdoptPet.id, so a picture can be compared directly with its
     * pet's id.
     */
    data class AdoptPetPicOne(
            @SerializedName("adoptPetId")
            var adoptPetId: String?,
            @SerializedName("createTime")
            var createTime: String?,
            @SerializedName("id")
            var id: String?,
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
