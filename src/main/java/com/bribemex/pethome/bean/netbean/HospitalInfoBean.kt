/*
 * Holds a pet hospital detail response as Gson-mapped data classes: one hospital record plus its
 * pictures. Every property is a nullable var, so an absent or null JSON key leaves null for
 * callers to handle.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Both the picture list and each of its entries may be null, so consumers must check at both
 * levels.
 */
data class HospitalInfoBean(
    @SerializedName("mgPetHospital")
    var mgPetHospital: MgPetHospital?,
    @SerializedName("mgPetHospitalPics")
    var mgPetHospitalPics: List<MgPetHospitalPic?>?
) {
    /**
     * Coordinates arrive as strings in lat, lon and the location list, so callers must parse any
     * numbers themselves.
     */
    data class MgPetHospital(
        @SerializedName("address")
        var address: String?,
        @SerializedName("city")
        var city: String?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("district")
        var district: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("introduction")
        var introduction: String?,
        @SerializedName("lat")
        var lat: String?,
        @SerializedName("location")
        var location: List<String?>?,
        @SerializedName("logo")
        var logo: String?,
        @SerializedName("lon")
        var lon: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("phone")
        var phone: String?,
        @SerializedName("province")
        var province: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("userId")
        var userId: String?
    )

    /**
     * Because type is Any?, Gson fills it with its default mapping for whatever JSON appears, such
     * as Double for a number.
     */
    data class MgPetHospitalPic(
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("petHospitalId")
        var petHospitalId: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("type")
        var type: Any?,
        @SerializedName("url")
        var url: String?
    )
}
