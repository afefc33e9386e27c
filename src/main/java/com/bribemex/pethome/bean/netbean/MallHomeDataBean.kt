/*
 * Gson model of a mall home payload: a list of category modules, each holding one top tile and
 * three lower tiles, plus a flat list of master category tiles. Every tile has the same desc,
 * picUrl and routeUrl string fields. All properties are nullable, because Gson leaves any key
 * missing from the JSON as null.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * Either list may be null when its key is absent, so callers must null-check before iterating.
 */
data class MallHomeDataBean(
    @SerializedName("categoryModule")
    var categoryModule: List<CategoryModule>?,
    @SerializedName("masterCategoryModule")
    var masterCategoryModule: List<MasterCategoryModule>?
) {
    /**
     * The four tile slots use separate classes with identical fields, so a tile of one slot type
     * cannot be assigned to another slot.
     */
    data class CategoryModule(
        @SerializedName("downLeft")
        var downLeft: DownLeft?,
        @SerializedName("downRightdown")
        var downRightdown: DownRightdown?,
        @SerializedName("downrRightTop")
        var downrRightTop: DownrRightTop?,
        @SerializedName("moduleName")
        var moduleName: String?,
        @SerializedName("top")
        var top: Top?
    ) {
        data class DownLeft(
            @SerializedName("desc")
            var desc: String?,
            @SerializedName("picUrl")
            var picUrl: String?,
            @SerializedName("routeUrl")
            var routeUrl: String?
        )

        data class DownRightdown(
            @SerializedName("desc")
            var desc: String?,
            @SerializedName("picUrl")
            var picUrl: String?,
            @SerializedName("routeUrl")
            var routeUrl: String?
        )

        /**
         * The SerializedName string must keep this exact spelling to match the JSON key; only the
         * Kotlin property name can be renamed freely.
         */
        data class DownrRightTop(
            @SerializedName("desc")
            var desc: String?,
            @SerializedName("picUrl")
            var picUrl: String?,
            @SerializedName("routeUrl")
            var routeUrl: String?
        )

        data class Top(
            @SerializedName("desc")
            var desc: String?,
            @SerializedName("picUrl")
            var picUrl: String?,
            @SerializedName("routeUrl")
            var routeUrl: String?
        )
    }

    /**
     * A master category entry has the same three fields as a category tile but appears in a flat
     * list rather than in a fixed slot.
     */
    data class MasterCategoryModule(
        @SerializedName("desc")
        var desc: String?,
        @SerializedName("picUrl")
        var picUrl: String?,
        @SerializedName("routeUrl")
        var routeUrl: String?
    )
}
