/*
 * Mutable holder for a settlement application form. Every field starts null except cityId, which
 * starts at -1 until a city is set.
 */
package com.bribemex.pethome.bean.postbean

/**
 * 入驻申请表单，按 toJson() 原样提交
 */
class EntryBean {
    var type: Int? = null
    var name: String? = null
    var contacts: String? = null
    var phone: String? = null
    var address: String? = null
    var cityId: Int? = -1
    var startTime: String? = null
    var endTime: String? = null
    var introduce: String? = null
    var variety: String? = null
    var category: String? = null
}
