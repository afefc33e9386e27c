/*
 * Holds a Gson-parsed page of collected shops: a Page block with paging counters plus a list of
 * ShopCollect entries. Every field and list element is nullable, so missing JSON keys or null
 * items come through as null.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class CollectionStoreListBean(
    @SerializedName("page")
    var page: Page?,
    @SerializedName("shopCollectList")
    var shopCollectList: List<ShopCollect?>?
) {
    /**
     * Current, pages and size are Strings while total is an Int, so callers must parse the first
     * three before doing arithmetic.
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

    /**
     * Keeps its own id separate from shopId.
     */
    data class ShopCollect(
        @SerializedName("header")
        var header: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("introduction")
        var introduction: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("shopId")
        var shopId: String?
    )
}
