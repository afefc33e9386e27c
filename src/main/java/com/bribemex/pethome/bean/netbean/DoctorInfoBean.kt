/*
 * Gson data classes for a JSON response that pairs a pet doctor with that doctor's hospital. Gson
 * matches each property to the JSON key in its @SerializedName, and a key missing from the JSON
 * leaves the property null. The nested classes follow the JSON nesting: doctor, hospital, and one
 * picture inside the hospital.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Either part can be null when the response leaves it out, so callers must null-check before use.
 */
data class DoctorInfoBean(
    @SerializedName("mgPetDoctor")
    var mgPetDoctor: MgPetDoctor?,
    @SerializedName("mgPetHospital")
    var mgPetHospital: MgPetHospital?
) {
    /**
     * Number-like values such as price, fans and id are Strings, so callers must parse them before
     * doing arithmetic; updateTime is Any? and takes whatever JSON type arrives.
     */
    data class MgPetDoctor(
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("curriculumVitae")
        var curriculumVitae: String?,
        @SerializedName("employmentTime")
        var employmentTime: String?,
        @SerializedName("fans")
        var fans: String?,
        @SerializedName("head")
        var head: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("interrogationTimes")
        var interrogationTimes: String?,
        @SerializedName("isShow")
        var isShow: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("petHospitalId")
        var petHospitalId: String?,
        @SerializedName("price")
        var price: String?,
        @SerializedName("speciality")
        var speciality: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("updateTime")
        var updateTime: Any?,
        @SerializedName("userId")
        var userId: String?
    )

    /**
     * Gson fills the Any? fields with generic lists, maps or doubles. The id here is a Long, while
     * the doctor's petHospitalId is a String, so comparing the two needs a conversion.
     */
    data class MgPetHospital(
        @SerializedName("distance")
        var distance: Any?,
        @SerializedName("hospitalPic")
        var hospitalPic: HospitalPic?,
        @SerializedName("hospitalPicList")
        var hospitalPicList: Any?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("introduction")
        var introduction: String?,
        @SerializedName("logo")
        var logo: String?,
        @SerializedName("name")
        var name: String?
    ) {
        // One picture record: hospitalPic holds one typed instance, while hospitalPicList stays
        // untyped.
        data class HospitalPic(
            @SerializedName("createTime")
            var createTime: String?,
            @SerializedName("id")
            var id: String?,
            @SerializedName("petHospitalId")
            var petHospitalId: String?,
            @SerializedName("status")
            var status: String?,
            @SerializedName("type")
            var type: String?,
            @SerializedName("url")
            var url: String?
        )
    }
}
