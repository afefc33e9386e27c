/*
 * Gson-mapped model of a paged response listing foster hospitals, pairing paging metadata with the
 * hospital entries. Every property is nullable, so a field missing from the JSON is left null
 * rather than failing the parse.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class FosterHospitalListBean(
    @SerializedName("page")
    var page: Page?,
    @SerializedName("petFosterHospitalList")
    var petFosterHospitalList: List<PetFosterHospital>?
) {
    /**
     * current and pages are strings while size and total are integers, so paging arithmetic needs
     * parsing first; records is untyped.
     */
    data class Page(
        @SerializedName("current")
        var current: String?,
        @SerializedName("pages")
        var pages: String?,
        @SerializedName("records")
        var records: List<Any>?,
        @SerializedName("searchCount")
        var searchCount: Boolean?,
        @SerializedName("size")
        var size: Int?,
        @SerializedName("total")
        var total: Int?
    )

    /**
     * distance, lat, lon and price stay strings and need converting before numeric use; district,
     * province and the picture list are untyped values; star is a Float.
     */
    data class PetFosterHospital(
        @SerializedName("address")
        var address: String?,
        @SerializedName("city")
        var city: String?,
        @SerializedName("distance")
        var distance: String?,
        @SerializedName("district")
        var district: Any?,
        @SerializedName("header")
        var header: String?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("intro")
        var intro: String?,
        @SerializedName("lat")
        var lat: String?,
        @SerializedName("logo")
        var logo: String?,
        @SerializedName("lon")
        var lon: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("petFosterHospitalPicList")
        var petFosterHospitalPicList: List<Any>?,
        @SerializedName("phone")
        var phone: String?,
        @SerializedName("price")
        var price: String?,
        @SerializedName("province")
        var province: Any?,
        @SerializedName("star")
        var star: Float?
    )
}
