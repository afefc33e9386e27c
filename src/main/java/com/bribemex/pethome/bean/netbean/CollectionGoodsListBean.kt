/*
 * Gson model of a paged response of collected goods: goodsCollectList entries plus a Page block.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class CollectionGoodsListBean(
    @SerializedName("goodsCollectList")
    var goodsCollectList: List<GoodsCollect>?,
    @SerializedName("page")
    var page: Page?
) {
    /**
     * Each entry keeps both id and skuId as strings.
     */
    data class GoodsCollect(
        @SerializedName("goodsName")
        var goodsName: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("image")
        var image: String?,
        @SerializedName("price")
        var price: String?,
        @SerializedName("skuId")
        var skuId: String?
    )

    /**
     * Unlike the article Page, current, pages and size are strings here and only total is Int, so
     * paging arithmetic must parse them first.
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
