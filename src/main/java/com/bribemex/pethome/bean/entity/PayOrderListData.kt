/*
 * Payment payload naming a single order id, meant to travel inside PayBean's datas.
 */
package com.bribemex.pethome.bean.entity

import android.os.Parcel
import android.os.Parcelable

data class PayOrderListData (var orderId: String): PayData(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base flag is not written because super is not called, so the parcel holds only the
        // id string that the creator below reads back.
        parcel.writeString(orderId)
    }

    companion object CREATOR : Parcelable.Creator<PayOrderListData> {
        override fun createFromParcel(parcel: Parcel): PayOrderListData {
            return PayOrderListData(parcel.readString())
        }

        override fun newArray(size: Int): Array<PayOrderListData?> {
            return arrayOfNulls(size)
        }
    }

}
