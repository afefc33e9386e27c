package com.bribemex.pethome.bean.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * param:呤月下单参数
 */
@Parcelize
data class YinyueOrder (
        var varietiesId:String,
        var sex:String,
        var age:String,
        var type:String,
        var address:String,
        var isSterilization:String,
        var isImmune:String,
        var isInsect:String,
        var city:String,
        var condition:String,
        var petDoctorId:String,
        var interrogationPic:List<SeekPetPic>) : PayData(),Parcelable
