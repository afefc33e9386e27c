/*
 * Holds the parsed JSON for a paged list of comments on an interrogation, mapped by Gson through
 * the @SerializedName keys. Unlike the hospital list classes, none of these types implements
 * Serializable.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class InterrogationCommentListBean(
    @SerializedName("commentList")
    var commentList: List<Comment>,
    @SerializedName("page")
    var page: Page?
) {
    /**
     * Each comment points back to its interrogation through interrogationId, which is kept as a
     * string.
     */
    data class Comment(
        @SerializedName("comment")
        var comment: String?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("interrogationId")
        var interrogationId: String?,
        @SerializedName("nickName")
        var nickName: String?
    )

    /**
     * current, pages and size arrive as String while total is Int, so the first three must be
     * parsed before doing paging arithmetic.
     */
    data class Page(
        @SerializedName("current")
        var current: String?,
        @SerializedName("pages")
        var pages: String?,
        @SerializedName("size")
        var size: String?,
        @SerializedName("total")
        var total: Int?
    )
}
