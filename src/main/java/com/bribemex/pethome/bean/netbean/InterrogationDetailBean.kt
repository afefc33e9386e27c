/*
 * Describes the JSON shape of an interrogation detail response for Gson: one MgInterrogation
 * record plus a list of MgInterrogationPicOne entries. Each property is bound to its JSON key by
 * @SerializedName, so a Kotlin property can be renamed without changing the wire format. The
 * district, lat, lon and province keys are typed Any?, so they hold whatever JSON value arrives.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Either part may be null when its key is missing, and the picture list may also hold null
 * elements, so callers must check both levels.
 */
data class InterrogationDetailBean(
    @SerializedName("mgInterrogation")
    var mgInterrogation: MgInterrogation?,
    @SerializedName("mgInterrogationPicOneList")
    var mgInterrogationPicOneList: List<MgInterrogationPicOne?>?
) {
    /**
     * Types follow the server's JSON: age, sex and the isImmune, isInsect and isSterilization
     * flags are Int?, and createTime is Long?, while browseNum and commentNum are String?.
     */
    data class MgInterrogation(
        @SerializedName("address")
        var address: String?,
        @SerializedName("age")
        var age: Int?,
        @SerializedName("browseNum")
        var browseNum: String?,
        @SerializedName("city")
        var city: String?,
        @SerializedName("commentNum")
        var commentNum: String?,
        @SerializedName("condition")
        var condition: String?,
        @SerializedName("createTime")
        var createTime: Long?,
        @SerializedName("district")
        var district: Any?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("isImmune")
        var isImmune: Int?,
        @SerializedName("isInsect")
        var isInsect: Int?,
        @SerializedName("isReply")
        var isReply: String?,
        @SerializedName("isSterilization")
        var isSterilization: Int?,
        @SerializedName("lat")
        var lat: Any?,
        @SerializedName("lon")
        var lon: Any?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("petDoctorId")
        var petDoctorId: String?,
        @SerializedName("province")
        var province: Any?,
        @SerializedName("sex")
        var sex: Int?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("userId")
        var userId: String?,
        @SerializedName("varietiesId")
        var varietiesId: String?,
        @SerializedName("variety")
        var variety: String?
    )

    /**
     * url is the only property in this file declared non-null, and createTime is a String here
     * rather than the Long used in MgInterrogation.
     */
    data class MgInterrogationPicOne(
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("interrogationId")
        var interrogationId: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("url")
        var url: String
    )
}
