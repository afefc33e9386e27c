/*
 * Request body for publishing a lost-pet notice. Every field is nullable and starts null, and
 * seekPetPic carries the attached images or videos as FileEntity items.
 */
package com.bribemex.pethome.bean.postbean

import com.bribemex.pethome.bean.entity.FileEntity

/**
 * 发布寻宠的请求体
 */
class SeekPublishPost {
    var age: Int? = null
    var cityId: String? = null
    var detail: String? = null
    var loseAdd: String? = null
    var loseTime: Long? = null
    var moneyId: Int? = null
    var rewrad: Float? = null
    var sex: Int? = null
    var varietyId: String? = null
    var seekPetPic: List<FileEntity>? = null
}
