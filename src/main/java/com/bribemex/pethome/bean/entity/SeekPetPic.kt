/*
 * Parcelable type-and-URL pair whose parceling code @Parcelize generates.
 */
package com.bribemex.pethome.bean.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SeekPetPic(var type:String,var url:String): Parcelable
