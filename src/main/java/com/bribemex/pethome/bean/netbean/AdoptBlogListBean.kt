/*
 * Holds a paged JSON response for Gson: a list of records, each with nested picture entries, plus
 * one block of paging counters. Every property is a nullable var, so a key missing from the JSON
 * leaves that property null rather than failing, and callers must null-check each field. The
 * @SerializedName keys fix the JSON names, so properties can be renamed in Kotlin without changing
 * the wire format.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Either list or page may be null independently, for example when the response carries records but
 * no paging block.
 */
data class AdoptBlogListBean(

        @SerializedName("adoptPetList")
        var adoptPetList: List<AdoptPet>?,
        @SerializedName("page")
        var page: Page?) {

    /**
     * id, userId, varietiesId and createTime are Long here, while the matching fields in
     * AdoptPetPic are String, so values compared across the two classes need converting first.
     */
    data class AdoptPet(
            @SerializedName("address")
            var address: String?,
            @SerializedName("adoptPetPicList")
            var adoptPetPicList: List<AdoptPetPic>?,
            @SerializedName("adoptStatus")
            var adoptStatus: Int?,
            @SerializedName("age")
            var age: Int?,
            @SerializedName("browseNum")
            var browseNum: Int?,
            @SerializedName("city")
            var city: Int?,
            @SerializedName("district")
            var district: Int?,
            @SerializedName("headPic")
            var headPic: String?,
            @SerializedName("id")
            var id: Long?,
            @SerializedName("isSterilization")
            var isSterilization: Int?,
            @SerializedName("createTime")
            var createTime: Long?,
            @SerializedName("nickName")
            var nickName: String?,
            @SerializedName("petDetail")
            var petDetail: String?,
            @SerializedName("province")
            var province: Int?,
            @SerializedName("sex")
            var sex: Int?,
            @SerializedName("userId")
            var userId: Long?,
            @SerializedName("varietiesId")
            var varietiesId: Long?,
            @SerializedName("varietyName")
            var varietyName: String?) {

        /**
         * Every field here is a String, including ids and createTime.
         */
        data class AdoptPetPic(
                @SerializedName("adoptPetId")
                var adoptPetId: String?,
                @SerializedName("createTime")
                var createTime: String?,
                @SerializedName("id")
                var id: String?,
                @SerializedName("status")
                var status: String?,
                @SerializedName("type")
                var type: String?,
                @SerializedName("url")
                var url: String?,
                @SerializedName("userId")
                var userId: String?)
    }

    /**
     * current and pages are Strings while size and total are Ints, so converting current or pages
     * to a number needs explicit parsing.
     */
    data class Page(
            @SerializedName("current")
            var current: String?,
            @SerializedName("pages")
            var pages: String?,
            @SerializedName("size")
            var size: Int?,
            @SerializedName("total")
            var total: Int?)
}
