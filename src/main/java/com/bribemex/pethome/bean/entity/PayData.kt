/*
 * Base payment payload that subclasses extend; by itself it holds no fields and parcels only an
 * int flag.
 */
package com.bribemex.pethome.bean.entity

import android.os.Parcel
import android.os.Parcelable

open class PayData: Parcelable {

    // Marker written so the creator can tell a present instance from null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayData> {
        override fun createFromParcel(parcel: Parcel): PayData? {
            // A zero flag gives null, and any other value, such as the 1 written above, gives a
            // fresh empty instance.
            return if(parcel.readInt() != 0) PayData() else null
        }

        override fun newArray(size: Int): Array<PayData?> {
            return arrayOfNulls(size)
        }
    }


}
