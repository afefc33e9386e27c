/*
 * Holds one user record with profile fields and a token string as nullable, mutable properties;
 * fields typed Any? accept any value type, so readers must check or cast them before use.
 */
package com.bribemex.pethome.bean.entity

/**
 * Every property is a constructor parameter with no default, so callers must pass all of them, and
 * data-class equality compares every one.
 */
data class WechatLoginBean(
    var age: Any?,
    var backgroundImg: Any?,
    var city: Any?,
    var cityName: Any?,
    var concernsState: Any?,
    var createTime: String?,
    var district: Any?,
    var districtName: Any?,
    var fansNum: String?,
    var followNum: String?,
    var grade: String?,
    var headPic: String?,
    var id: String?,
    var isLive: Any?,
    var moodLog: Any?,
    var nickName: String?,
    var petNum: String?,
    var phone: String?,
    var province: Any?,
    var provinceName: Any?,
    var sex: String?,
    var token: String?,
    var userBackground: String?,
    var userCertification: Any?
)
