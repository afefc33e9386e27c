/*
 * Holds a nested order and payment record, where the top-level order wraps FindPayInfo, which in
 * turn carries the payment results and a FindOrderDTO with the order details; every property is a
 * nullable var, and there is no logic.
 */
package com.bribemex.pethome.bean.netbean

/**
 * Both needPay and findPayInfo can be null, so readers must check for null before branching on
 * them.
 */
data class XunchongOrder(
    var bizId: String?,
    var bizType: Any?,
    var findPayInfo: FindPayInfo?,
    var needPay: Boolean?
) {
    data class FindPayInfo(
        var aliPayResult: String?,
        var findOrderDTO: FindOrderDTO?,
        var payReqSucc: Boolean?,
        var payType: String?,
        var weChatPayResult: WeChatPayResult?
    ) {
        /**
         * The fee, times and status fields are kept as strings, so callers must parse them before
         * doing any arithmetic or date work.
         */
        data class FindOrderDTO(
            var bizId: String?,
            var bizType: String?,
            var canceled: String?,
            var createTime: String?,
            var goodsDesc: String?,
            var id: String?,
            var orderCreateTime: String?,
            var orderPayTime: Any?,
            var orderSn: String?,
            var outerId: Any?,
            var payFee: String?,
            var payStatus: String?,
            var payType: String?,
            var status: String?,
            var tradeType: String?,
            var userId: String?
        )
    }
}
