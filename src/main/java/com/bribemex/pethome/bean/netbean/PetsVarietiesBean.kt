/*
 * Gson maps a JSON list of pet varieties into this bean. Both classes are Serializable, so the
 * result can be passed on through java.io serialization.
 */
package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 宠物品种bean
 */
data class PetsVarietiesBean(
    @SerializedName("varietiesList")
    var varietiesList: List<Varieties>?
):Serializable{
    /**
     * Every field is a String, including id and pid, so Gson turns numeric values into text.
     */
    data class Varieties(
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("icon")
        var icon: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("level")
        var level: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("pid")
        var pid: String?,
        @SerializedName("status")
        var status: String?
    ):Serializable
}
