/*
 * Gson maps one comment record onto this class: commenter identity and avatar, the comment text,
 * its time, and a score for a rating display.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Score is the only non-null field, so a record without a score reads as 0.
 */
data class ConsignmentCommentListBean(
    @SerializedName("checkedCompanyId") var checkedCompanyId: String?,
    @SerializedName("comment") var comment: String?,
    @SerializedName("createTime") var createTime: String?,
    @SerializedName("headPic") var headPic: String?,
    @SerializedName("id") var id: String?,
    @SerializedName("nickName") var nickName: String?,
    @SerializedName("petCheckedId") var petCheckedId: String?,
    @SerializedName("score") var score: Float = 0f,
    @SerializedName("userId") var userId: String?
)
