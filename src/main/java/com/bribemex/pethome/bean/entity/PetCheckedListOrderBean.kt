/*
 * Holds one page of order records together with its paging counters. Every property is nullable
 * and mutable, so any value can be absent or replaced after construction, and readers must
 * null-check each one.
 */
package com.bribemex.pethome.bean.entity

data class PetCheckedListOrderBean(
    var dataList: List<Data>?,
    var page: Page?
) {
    /**
     * One order record. companyId, companyPhone and varietiesName are typed Any?, so callers must
     * check their runtime type before use. Timestamps are Long, orderStatus is Int, and the flags
     * stay Strings.
     */
    data class Data(
        var agree: String?,
        var companyId: Any?,
        var companyPhone: Any?,
        var contactsName: String?,
        var createTime: Long?,
        var describe: String?,
        var end: String?,
        var endDetailed: String?,
        var id: String?,
        var isCage: String?,
        var isDeliver: String?,
        var isDoor: String?,
        var isImmune: String?,
        var num: String?,
        var orderNum: String?,
        var orderStatus: Int?,
        var petName: String?,
        var petTypeId: String?,
        var phone: String?,
        var start: String?,
        var startDetailed: String?,
        var status: String?,
        var title: String?,
        var userId: String?,
        var varietiesId: String?,
        var varietiesName: Any?,
        var weight: String?
    )

    /**
     * Paging counters that are not checked against each other; nothing forces pages to equal total
     * divided by size.
     */
    data class Page(
        var current: Int?,
        var pages: Int?,
        var size: Int?,
        var total: Int?
    )
}
