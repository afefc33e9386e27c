/*
 * Holds one pet's profile and its foster-service booking as a single Serializable record whose
 * fields are all mutable and all have defaults, so an empty instance can be built and filled in
 * step by step; ids, age and times start at -1.
 */
package com.bribemex.pethome.bean.entity

import java.io.Serializable

/**
 * Being Serializable, the whole record can travel in an Intent or Bundle, and picList is declared
 * as ArrayList, a Serializable type.
 */
data class FosterOrderPetEntity(
    var varietyId: Int = -1,
    var petNickname: String = "",
    var sex: Int = 1,
    var age: Int = -1,
    var weight: Float = 0f,
    var sterilizationStatus: Int = 0,
    var immuneStatus: Int = 0,
    var insectRepellentStatus: Int = 0,
    var combinedVaccineStatus: Int = 0,
    var rabiesVaccineStatus: Int = 0,
    //宠物清单内的照片列表
    var picList: ArrayList<String> = ArrayList(),
    var isComplete: Boolean = false,
    //寄养服务对应的开始时间
    var startTime: Long = -1,
    //寄养服务对应的结束时间
    var endTime: Long = -1,
    //寄养服务Id
    var classifyId: Long = -1,
    //寄养服务对应的备注
    var remark: String = "无",
    //寄养服务每天的单价
    var unitPrice: Double = 0.0,
    var totalPrice: Double = 0.0,
    var truePrice: Double = 0.0,
    var pic: String? = null
) : Serializable
