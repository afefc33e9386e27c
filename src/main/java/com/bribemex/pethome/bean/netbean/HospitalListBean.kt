/*
 * Holds the parsed JSON for a paged list of pet hospitals, which Gson fills by matching each
 * field's @SerializedName key. The outer class carries the hospital list together with a Page of
 * paging counters, and each hospital carries its own pictures. Every class here implements
 * Serializable, so the whole tree can be written as one object.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All nested types implement Serializable too, because Java serialization of this object also
 * serializes each referenced element and fails on any type that is not serializable.
 */
data class HospitalListBean(
    @SerializedName("mgPetHospitalList")
    var mgPetHospitalList: List<MgPetHospital>?,
    @SerializedName("page")
    var page: Page?
):Serializable {
    /**
     * A single hospital entry; both pairPetPicList and hospitalPic reuse the PairPetPic shape.
     */
    data class MgPetHospital(
        @SerializedName("distance")
        var distance: Long?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("introduction")
        var introduction: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("pairPetPicList")
        var pairPetPicList: List<PairPetPic>?,
        @SerializedName("logo")
        var logo: String?,//医院logo
        @SerializedName("hospitalPic")
        var hospitalPic: PairPetPic,
    ):Serializable {
        data class PairPetPic(
            @SerializedName("id")
            var id: Double?,
            @SerializedName("petHospitalId")
            var petHospitalId: Long?,
            @SerializedName("type")
            var type: Int?,
            @SerializedName("url")
            var url: String?
        ):Serializable
    }

    /**
     * Paging counters, all read as Int.
     */
    data class Page(
        @SerializedName("current")
        var current: Int?,
        @SerializedName("pages")
        var pages: Int?,
        @SerializedName("size")
        var size: Int?,
        @SerializedName("total")
        var total: Int?
    ):Serializable
}
