/*
 * Maps a Gson reply of brand and category lists, where each item also carries a local isChecked
 * selection flag.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

data class BrandAndCategoryListBean (
    @SerializedName("goodsBrandList")
    var goodsBrandList: List<GoodsBrand?>?,
    @SerializedName("goodsCategoryList")
    var goodsCategoryList: List<GoodsCategory?>?
){
    data class GoodsBrand(
        var isChecked:Boolean  = false,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("letter")
        var letter: String?,
        @SerializedName("name")
        var name: String?
    )
     data class GoodsCategory(
        var isChecked:Boolean = false,
        @SerializedName("categoryName")
        var categoryName: String?,
        @SerializedName("id")
        var id: Long?
    )
}
