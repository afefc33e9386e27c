package com.bribemex.pethome.bean.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * param:寻宠参数
 */
@Parcelize
data class XunchongData(
        var age: String,
        var cityId: String,
        var detail: String,
        var loseAdd: String,
        var loseTime: String,
        var money: String,
        var moneyId: String,
        var sex: String,
        var varietyId: String,
        var seekPetPic: List<SeekPetPic>) : PayData(), Parcelable
