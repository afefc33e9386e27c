/*
 * The two event kinds, carried as the type field of EventBean.
 */
package com.bribemex.pethome.bean.entity

enum class EventType {
    支付跳到商城首页,
    关闭宠圈发布按钮
}
