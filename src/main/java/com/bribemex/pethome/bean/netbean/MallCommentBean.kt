/*
 * Holds one page of goods comments: a list of comment entries, each with its attached resources,
 * plus optional paging counters for the whole result.
 */
package com.bribemex.pethome.bean.netbean

data class MallCommentBean(
    var goodsCommentDtoList: List<GoodsCommentDto>,
    var page: Page?
) {
    /**
     * Only staticResources is non-nullable here; every other field accepts null, and addComment
     * and addTime have no fixed type.
     */
    data class GoodsCommentDto(
        var addComment: Any?,
        var addTime: Any?,
        var comment: String?,
        var createTime: Long?,
        var goodsSkuId: String?,
        var goodsSpuId: String?,
        var headPic: String?,
        var id: Int?,
        var nickName: String?,
        var orderId: String?,
        var score: Int?,
        var shopComment: String?,
        var shopTime: String?,
        var staticResources: List<StaticResources>,
        var userId: String?
    )
    data class StaticResources(
        var id: Int?,
        var url: String?,
        var resourceType: Int?,
        var bizCode: String?,
        var bizId: Int?
    )
    /**
     * Each paging counter is nullable, and the page itself may be absent, so callers must handle
     * missing values.
     */
    data class Page(
        var current: Int?,
        var pages: Int?,
        var size: Int?,
        var total: Int?
    )
}
