/*
 * Lists the order categories as constants named by their own labels.
 */
package com.bribemex.pethome.bean.entity

enum class OrderType{
    商城购物,
    商城购物_订单待付款,
    寻宠赏金,
    宠物鉴定,
    宠物托运,
    宠物医院,
    宠物寄养,
    充值充币,
    入驻保证金,
    钱包余额重置
}
