/*
 * Holds one after-sales record together with its nested order lines and shop, as plain data
 * classes with no logic of their own. Every property is a nullable var without a default, so each
 * constructor call names all of them and every reader must handle null. Fields typed Any? carry
 * values whose shape the code leaves open. As data classes, their equality, hashing and copy cover
 * all listed properties.
 */
package com.bribemex.pethome.module.mall.activity.aftersales.bean

//售后详情
data class AftermarketBean(
    var address: String?,
    var after: String?,
    var afterStatus: String?,
    var applyForStatus: Int?,
    var cargoStatus: String?,
    var city: String?,
    var createTime: String?,
    var district: String?,
    var goodsImage: String?,
    var goodsName: String?,
    var goodsNum: String?,
    var goodsPrice: String?,
    var id: String?,
    var items: List<Item?>?,
    var logisticsDto: Any?,
    var name: String?,
    var orderAfterSalePics: List<Any?>?,
    var orderCode: String?,
    var payTime: Any?,
    var phone: String?,
    var province: String?,
    var receiveTime: Any?,
    var refundCause: String?,
    var refundPrice: String?,
    var refundSn: String?,
    var sendNumber: Any?,
    var shippingCompName: Any?,
    var shippingStatus: Any?,
    var shippingTime: Any?,
    var shopInfo: ShopInfo?,
    var specifications: String?,
    var totalPrice: String?
) {
    /**
     * One entry of items. goodsCnt and goodsPrice are strings, so any arithmetic on them needs
     * parsing first.
     */
    data class Item(
        var after: Any?,
        var color: String?,
        var createTime: String?,
        var goodsCnt: String?,
        var goodsName: String?,
        var goodsPrice: String?,
        var goodsSkuId: String?,
        var goodsSpuId: String?,
        var id: String?,
        var orderId: String?,
        var skuImage: String?,
        var specifications: String?,
        var status: String?,
        var weight: String?
    )

    /**
     * Shop reached through shopInfo. lat, lon and logo are typed Any?, so readers must cast them
     * before use.
     */
    data class ShopInfo(
        var address: String?,
        var city: String?,
        var collectNum: Any?,
        var createTime: String?,
        var district: String?,
        var header: Any?,
        var id: String?,
        var introduction: Any?,
        var lat: Any?,
        var logo: Any?,
        var lon: Any?,
        var name: String?,
        var phone: String?,
        var province: String?,
        var status: String?,
        var userId: String?
    )
}
