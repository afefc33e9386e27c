package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads the JSON field "id" into userId. Gson skips Kotlin's null checks, so a reply without
 * "token" leaves token null even though its type is non-null.
 */
data class UserLoginBean(

    @SerializedName("backgroundImg")
    var backgroundImg: String?,
    @SerializedName("fansNum")
    var fansNum: String?,
    @SerializedName("followNum")
    var followNum: String?,
    @SerializedName("grade")
    var grade: String?,
    @SerializedName("headPic")
    var headPic: String?,
    @SerializedName("moodLog")
    var moodLog: String?,
    @SerializedName("nickName")
    var nickName: String?,
    @SerializedName("petNum")
    var petNum: String?,
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("salt")
    var salt: String?,
    @SerializedName("sex")
    var sex: String?,
    @SerializedName("token")
    var token: String,
    @SerializedName("id")
    var userId: Long,
    @SerializedName("userBackground")
    var userBackground: String?
) : Serializable {
    companion object {
        // The ID that the JVM computed for this class before it was pinned, so that user.cache
        // files written before stay readable.
        private const val serialVersionUID = 2278290084130800163L  //序列化ID
    }
}
