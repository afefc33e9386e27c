/*
 * Holds the details of one after-sales record as plain data: its status and refund fields, the
 * buyer's address, the goods, a list of line items, attached pictures and the shop. Every property
 * is a nullable var, so an instance can be built with fields missing and changed afterwards.
 * Several fields are typed Any? and carry no fixed type.
 */
package com.bribemex.pethome.module.mall.activity.aftersales.bean

/**
 * As a data class, equals, hashCode and copy cover all 32 constructor properties; copy is shallow,
 * so the lists and the ShopInfo are shared with the copy.
 */
data class AftermarketDetailBean(
        var address: String?,
        var after: String?,
        var afterStatus: String?,
        var applyForStatus: String?,
        var cargoStatus: String?,
        var city: String?,
        var createTime: String?,
        var district: String?,
        var goodsImage: String?,
        var goodsName: String?,
        var goodsNum: String?,
        var goodsPrice: String?,
        var id: String?,
        var items: List<Item>?,
        var logisticsDto: Any?,
        var name: String?,
        var orderAfterSalePics: List<OrderAfterSalePics>?,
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
     * Counts and prices such as goodsCnt and goodsPrice are strings, so arithmetic must parse them
     * and handle null first.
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
     * afterId is a plain string, and nothing here checks it against the enclosing record's id.
     */
    data class OrderAfterSalePics(
            var id: String?,
            var createTime: String?,
            var url: String?,
            var afterId: String?
    )


    /**
     * lat and lon are typed Any?, so callers must check their runtime type before using them as
     * numbers.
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
