/*
 * Holds a consignment detail response that Gson fills from JSON by matching each @SerializedName
 * key, with the chosen quote, one comment and the pet order nested as their own types. Not every
 * constructor parameter has a default, so Kotlin generates no no-argument constructor and Gson
 * allocates these objects without running one. Kotlin defaults such as commentNum = 0 are then
 * skipped, but a missing key still leaves the JVM's 0 in Int and Float fields, so the result
 * matches.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * 托运详情信息
 */
data class ConsignmentDetailBean(
    @SerializedName("checkedQuote")
    var checkedQuote: CheckedQuote?,
    @SerializedName("comment")
    var comment: Comment?,
    @SerializedName("commentNum")
    var commentNum: Int = 0,
    @SerializedName("quoteNum")
    var quoteNum: String?,
    @SerializedName("minPrice")
    var minPrice: String?,
    @SerializedName("petChecked")
    var petChecked: PetChecked?
) {
    /**
     * Every field is nullable and most are String, so Gson's String adapter also accepts a JSON
     * number here, keeping price "120" or 120 as text. checkedCompanyScore is Any?, so Gson picks
     * the object by JSON type: a number becomes a Double, text a String, and an object a map.
     */
    data class CheckedQuote(
        @SerializedName("checkedCompanyId")
        var checkedCompanyId: String?,
        @SerializedName("checkedCompanyName")
        var checkedCompanyName: String?,
        @SerializedName("checkedCompanyScore")
        var checkedCompanyScore: Any?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("deliveryTime")
        var deliveryTime: String?,
        @SerializedName("explain")
        var explain: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("isAccept")
        var isAccept: String?,
        @SerializedName("petCheckedId")
        var petCheckedId: String?,
        @SerializedName("phone")
        var phone: String?,
        @SerializedName("price")
        var price: String?,
        @SerializedName("serviceTime")
        var serviceTime: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("transport")
        var transport: String?
    )

    /**
     * checkedCompanyId is Long? here, unlike the String in CheckedQuote, so this key must hold a
     * number or a numeric string. score is a Float that reads 0 when the key is absent.
     */
    data class Comment(
        @SerializedName("checkedCompanyId")
        var checkedCompanyId: Long?,
        @SerializedName("comment")
        var comment: String?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("petCheckedId")
        var petCheckedId: String?,
        @SerializedName("score")
        var score: Float = 0f,
        @SerializedName("userId")
        var userId: String?
    )

    /**
     * The flag fields isCage, isDeliver, isDoor and isImmune, along with orderStatus, are non-null
     * Int, so a missing key reads as 0 rather than null. createTime and id are Long?, so they stay
     * null when absent. agree is Any? and, like checkedCompanyScore, takes whatever JSON type
     * arrives.
     */
    data class PetChecked(
        @SerializedName("agree")
        var agree: Any?,
        @SerializedName("contactsName")
        var contactsName: String?,
        @SerializedName("createTime")
        var createTime: Long?,
        @SerializedName("describe")
        var describe: String?,
        @SerializedName("end")
        var end: String?,
        @SerializedName("endDetailed")
        var endDetailed: String?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("isCage")
        var isCage: Int = 0,
        @SerializedName("isDeliver")
        var isDeliver: Int = 0,
        @SerializedName("isDoor")
        var isDoor: Int = 0,
        @SerializedName("isImmune")
        var isImmune: Int = 0,
        @SerializedName("num")
        var num: String?,
        @SerializedName("orderNum")
        var orderNum: String?,
        @SerializedName("orderStatus")
        var orderStatus: Int = 0,
        @SerializedName("petName")
        var petName: String?,
        @SerializedName("petTypeId")
        var petTypeId: String?,
        @SerializedName("phone")
        var phone: String?,
        @SerializedName("start")
        var start: String?,
        @SerializedName("startDetailed")
        var startDetailed: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("userId")
        var userId: String?,
        @SerializedName("varietiesId")
        var varietiesId: String?,
        @SerializedName("varietiesName")
        var varietiesName: String?,
        @SerializedName("weight")
        var weight: String?
    )
}
