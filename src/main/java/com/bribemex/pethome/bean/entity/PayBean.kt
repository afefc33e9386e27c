/*
 * Carries a payment request between Android components as a Parcelable: the order type, title,
 * amount, an optional id and an optional payload, written in a fixed field order.
 */
package com.bribemex.pethome.bean.entity

import android.os.Parcel
import android.os.Parcelable

data class PayBean(var orderType: OrderType,
                   var title: String,
                   var money: String,
                   var id: String?,
                   var datas: PayData?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum goes in by name, and valueOf turns it back when read, so renaming a constant
        // breaks parcels that are already written.
        parcel.writeString(orderType.name)
        parcel.writeString(title)
        parcel.writeString(money)
        parcel.writeString(id)
        // writeParcelable records the payload's class, so a subclass such as PayOrderListData is
        // rebuilt by its own creator.
        parcel.writeParcelable(datas, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayBean> {
        override fun createFromParcel(parcel: Parcel): PayBean {
            // Fields are read in exactly the order writeToParcel wrote them, and changing either
            // side alone shifts every value.
            return PayBean(
                    OrderType.valueOf(parcel.readString()),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(PayBean::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<PayBean?> {
            return arrayOfNulls(size)
        }
    }

}
