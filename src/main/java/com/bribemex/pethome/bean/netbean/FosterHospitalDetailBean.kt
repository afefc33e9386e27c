/*
 * Models the JSON of one foster hospital's details for Gson, which fills these classes by the keys
 * in each SerializedName and not by the Kotlin property names. The outer bean holds a single
 * hospital record and a list of its classify entries. All of them implement Serializable, so the
 * whole tree can go through Java serialization. Every property is a nullable var, because Gson
 * does not run the Kotlin constructor and leaves any key missing from the JSON as null.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization writes each field's value as well, so the nested types must also implement
 * Serializable. If either nested type dropped it, writing this bean would throw
 * NotSerializableException once that field is non-null.
 */
data class FosterHospitalDetailBean(
        @SerializedName("petFosterHospital")
        var petFosterHospital: PetFosterHospital?,
        @SerializedName("petFosterHospitalClassifyList")
        var petFosterHospitalClassifyList: List<PetFosterHospitalClassify>?
):Serializable {
    /**
     * Prices, coordinates and star are kept as the text the JSON sends, so callers must parse them
     * before doing arithmetic. district and province are Any?, so Gson picks their type from the
     * JSON. For example, a JSON 3 becomes the Double 3.0, and a JSON object becomes a map.
     */
    data class PetFosterHospital(
            @SerializedName("address")
            var address: String?,
            @SerializedName("bigMaxPrice")
            var bigMaxPrice: String?,
            @SerializedName("bigMinPrice")
            var bigMinPrice: String?,
            @SerializedName("city")
            var city: String?,
            @SerializedName("createTime")
            var createTime: String?,
            @SerializedName("district")
            var district: Any?,
            @SerializedName("header")
            var header: String?,
            @SerializedName("id")
            var id: String?,
            @SerializedName("intro")
            var intro: String?,
            @SerializedName("lat")
            var lat: String?,
            @SerializedName("logo")
            var logo: String?,
            @SerializedName("lon")
            var lon: String?,
            @SerializedName("middleMaxPrice")
            var middleMaxPrice: String?,
            @SerializedName("middleMinPrice")
            var middleMinPrice: String?,
            @SerializedName("name")
            var name: String?,
            @SerializedName("phone")
            var phone: String?,
            @SerializedName("price")
            var price: String?,
            @SerializedName("province")
            var province: Any?,
            @SerializedName("smallMaxPrice")
            var smallMaxPrice: String?,
            @SerializedName("smallMinPrice")
            var smallMinPrice: String?,
            @SerializedName("star")
            var star: String?,
            @SerializedName("status")
            var status: String?,
            @SerializedName("userId")
            var userId: String?
    ):Serializable

    /**
     * discountsPrice and id are parsed as numbers, Double and Long, while originalPrice stays a
     * String. A JSON value that Gson cannot read as a number makes the whole parse fail. upperTime
     * is Any?, so its runtime type follows the JSON, just as district does in PetFosterHospital.
     */
    data class PetFosterHospitalClassify(
            @SerializedName("classifyName")
            var classifyName: String?,
            @SerializedName("createTime")
            var createTime: String?,
            @SerializedName("discountsPrice")
            var discountsPrice: Double?,
            @SerializedName("endTime")
            var endTime: String?,
            @SerializedName("id")
            var id: Long?,
            @SerializedName("num")
            var num: String?,
            @SerializedName("originalPrice")
            var originalPrice: String?,
            @SerializedName("petFosterHospitalId")
            var petFosterHospitalId: String?,
            @SerializedName("pic")
            var pic: String?,
            @SerializedName("reduceStockMode")
            var reduceStockMode: String?,
            @SerializedName("saleAfter")
            var saleAfter: String?,
            @SerializedName("size")
            var size: String?,
            @SerializedName("spec")
            var spec: String?,
            @SerializedName("star")
            var star: String?,
            @SerializedName("startTime")
            var startTime: String?,
            @SerializedName("status")
            var status: String?,
            @SerializedName("upperMode")
            var upperMode: String?,
            @SerializedName("upperTime")
            var upperTime: Any?
    ):Serializable
}
