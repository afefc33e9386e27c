/*
 * Holds a doctor list reply parsed by Gson, where each key named in @SerializedName fills its
 * matching property, doctors in a list and paging data in Page.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so a key missing from the JSON leaves null instead of failing.
 */
data class DoctorListBean(
        @SerializedName("mgPetDoctorList")
        var mgPetDoctorList: List<MgPetDoctor>?,
        @SerializedName("page")
        var page: Page?
): Serializable {

    /**
     * Only id is typed as a number; interrogationTimes is Any?, so Gson stores whatever the JSON
     * holds there, such as a Double for a number.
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
            var id: Long?,
            @SerializedName("interrogationTimes")
            var interrogationTimes: Any?,
            @SerializedName("name")
            var name: String?,
            @SerializedName("petHospitalId")
            var petHospitalId: String?,
            @SerializedName("petNum")
            var petNum: String?,
            @SerializedName("price")
            var price: String?,
            @SerializedName("speciality")
            var speciality: String?,
            @SerializedName("status")
            var status: String?,
            @SerializedName("title")
            var title: String?,
            @SerializedName("userId")
            var userId: String?
    ): Serializable

    /**
     * Paging values are strings, so a caller must parse them, turning "3" into 3, before comparing
     * pages with current.
     */
    data class Page(
            @SerializedName("current")
            var current: String?,
            @SerializedName("pages")
            var pages: String?,
            @SerializedName("size")
            var size: String?,
            @SerializedName("total")
            var total: String?
    ): Serializable
}
