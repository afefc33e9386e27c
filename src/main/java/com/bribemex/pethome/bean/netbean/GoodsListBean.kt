/*
 * Gson fills these classes from a JSON response: one page of goods entries plus a paging block.
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class GoodsListBean(
    @SerializedName("goodsSpuDtoList")
    var goodsSpuDtoList: ArrayList<GoodsSpuDto>?,
    @SerializedName("page")
    var page: Page?
) {
    /**
     * One goods entry. Price and saleNum are strings, so callers must parse them before doing
     * arithmetic.
     */
    data class GoodsSpuDto(
        @SerializedName("goodsName") //商品名称
        var goodsName: String?,
        @SerializedName("id") //商品id
        var id: Long?,
        @SerializedName("image") //商品图片url
        var image: String?,
        @SerializedName("oneCategoryName")
        var oneCategoryName: String?,
        @SerializedName("price") //商品价格
        var price: String?,
        @SerializedName("saleNum")  //商品销量
        var saleNum: String?,
        @SerializedName("threeCategoryName")
        var threeCategoryName: String?,
        @SerializedName("twoCategoryName")
        var twoCategoryName: String?
    )

    /**
     * Paging counts are strings, except total, which Gson reads as an Int.
     */
    data class Page(
        @SerializedName("current") //	 当前页
        var current: String?,
        @SerializedName("pages")  //页码总数
        var pages: String?,
        @SerializedName("size")  //每页数据个数
        var size: String?,
        @SerializedName("total")  //数据总数
        var total: Int?
    )
}
