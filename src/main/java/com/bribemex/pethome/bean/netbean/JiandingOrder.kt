/*
 * Models a payment-lookup response as nested nullable data classes, where the top level says
 * whether payment is needed and wraps payment details, order data and pay results.
 */
package com.bribemex.pethome.bean.netbean

/**
 * Every property is a nullable var, so callers must null-check each level before reaching nested
 * fields.
 */
data class JiandingOrder(

        var bizId: String?,
        var bizType: Any?,
        var findPayInfo: FindPayInfo?,
        var needPay: Boolean?) {

    data class FindPayInfo(
            var aliPayResult: String?,
            var findOrderDTO: FindOrderDTO?,
            var payReqSucc: Boolean?,
            var payType: String?,
            var weChatPayResult: WeChatPayResult?
    ) {

        /**
         * Fees, times and statuses stay raw strings; orderPayTime and outerId are typed Any?,
         * leaving their shape to the caller.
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
                var userId: String?)
    }
}
