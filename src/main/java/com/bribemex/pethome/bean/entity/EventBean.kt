/*
 * Data class wrapping one EventType, so two beans with the same type are equal.
 */
package com.bribemex.pethome.bean.entity

data class EventBean(var type:EventType)
