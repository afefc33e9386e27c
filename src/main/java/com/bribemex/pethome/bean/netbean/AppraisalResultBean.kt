/*
 * Gson-mapped holders for an appraisal response, pairing one authentication record with a list of
 * picture records. Every JSON key is pinned by @SerializedName, so properties can be renamed
 * without changing the wire format. Every field is nullable, so keys missing from the JSON stay
 * null and callers must null-check before use.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class AppraisalResultBean(@SerializedName("petAuthenticate") var petAuthenticate: PetAuthenticate?,
                          @SerializedName("petAuthenticatePicList") var petAuthenticatePicList: List<PetAuthenticatePic>?) {
    /**
     * Here result is Int? while authenticateStatus is String?, so each needs its own kind of
     * comparison. The two Any? fields receive whatever generic structure Gson builds from the
     * JSON, such as maps, lists or Doubles.
     */
    data class PetAuthenticate(@SerializedName("authenticateStatus") var authenticateStatus: String?,
                               @SerializedName("createTime") var createTime: String?,
                               @SerializedName("detail") var detail: String?,
                               @SerializedName("headPic") var headPic: String?,
                               @SerializedName("id") var id: String?,
                               @SerializedName("nickName") var nickName: String?,
                               @SerializedName("petAuthenticatePics") var petAuthenticatePics: Any?,
                               @SerializedName("pic") var pic: Any?,
                               @SerializedName("reason") var reason: String?,
                               @SerializedName("result") var result: Int?,
                               @SerializedName("userId") var userId: String?,
                               @SerializedName("varietyId") var varietyId: String?,
                               @SerializedName("varietyName") var varietyName: String?)

    /**
     * All fields are strings, including status and type, so any checks on them compare text rather
     * than numbers.
     */
    data class PetAuthenticatePic(@SerializedName("createTime") var createTime: String?,
                                  @SerializedName("id") var id: String?,
                                  @SerializedName("petAuthenticateId") var petAuthenticateId: String?,
                                  @SerializedName("status") var status: String?,
                                  @SerializedName("type") var type: String?,
                                  @SerializedName("url") var url: String?,
                                  @SerializedName("userId") var userId: String?)


}
