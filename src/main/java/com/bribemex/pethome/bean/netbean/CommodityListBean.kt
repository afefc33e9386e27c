/*
 * Gson maps a paged goods list response onto these classes: a list of goods summaries plus the
 * paging info for that page. Every field is nullable, so a key absent from the JSON leaves its
 * field null, and readers must handle that before using a value.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class CommodityListBean(
    @SerializedName("goodsSpuDtoList")
    var goodsSpuDtoList: List<GoodsSpuDto>?,
    @SerializedName("page")
    var page: Page?
) {
    /**
     * One goods summary. Price and sale count are held as strings, so they must be parsed before
     * any arithmetic.
     */
    data class GoodsSpuDto(
        @SerializedName("goodsName")
        var goodsName: String?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("image")
        var image: String?,
        @SerializedName("oneCategoryName")
        var oneCategoryName: String?,
        @SerializedName("price")
        var price: String?,
        @SerializedName("saleNum")
        var saleNum: String?,
        @SerializedName("threeCategoryName")
        var threeCategoryName: String?,
        @SerializedName("twoCategoryName")
        var twoCategoryName: String?
    )

    /**
     * Paging data where only total is typed as a number. Current, pages and size come as strings
     * and need parsing before page math.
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
