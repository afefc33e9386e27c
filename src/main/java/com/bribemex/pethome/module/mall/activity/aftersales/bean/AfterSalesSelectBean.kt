/*
 * Holds one order's after-sales selection: its goods, the amount paid, the order id and an
 * optional user. It can be passed as a Parcelable or a Serializable. The Parcel layout is: the
 * goods count, then six strings per goods, then payMoney and orderId, then a presence flag, then
 * the user's three strings. Each Creator reads fields back purely by position, so any change to a
 * writeToParcel must be mirrored in its matching createFromParcel.
 */
package com.bribemex.pethome.module.mall.activity.aftersales.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AfterSalesSelectBean(
        var goods: List<Goods>,
        var payMoney: String?,
        var orderId: String?,
        var user: User?
):Parcelable,Serializable{
    data class Goods(
            var goodsImage : String?,
            var goodsTitle : String?,
            var goodsSpec : String?,
            var goodsColor : String?,
            var goodsPrice : String?,
            var goodsCount : String?
    ):Parcelable,Serializable{
        /**
         * Returning 0 declares that no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The six strings go out in constructor order, because Creator.createFromParcel passes six
         * readString results straight to the constructor. Swapping two writes would silently swap
         * those fields on the receiving side.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(goodsImage)
            parcel.writeString(goodsTitle)
            parcel.writeString(goodsSpec)
            parcel.writeString(goodsColor)
            parcel.writeString(goodsPrice)
            parcel.writeString(goodsCount)
        }

        class Creator : Parcelable.Creator<Goods> {
            override fun createFromParcel(parcel: Parcel): Goods {
                return Goods(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Goods?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Goods> = Creator()
        }
    }

    data class User(
            var userName : String?,
            var userPhone : String?,
            var userAddress : String?
    ):Parcelable,Serializable{
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same rule as Goods: Creator reads back name, phone and address in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(userName)
            parcel.writeString(userPhone)
            parcel.writeString(userAddress)
        }

        class Creator : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<User> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many Goods records to consume. Items are
        // written with no null marker, since the list's element type is non-null.
        parcel.writeInt(goods.size)
        for (item in goods) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeString(payMoney)
        parcel.writeString(orderId)
        // A leading 1/0 marks whether a user follows
        val user = this.user
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<AfterSalesSelectBean> {
        override fun createFromParcel(parcel: Parcel): AfterSalesSelectBean {
            // With a count of 2, the loop reads two Goods records and then stops. The next string
            // read is payMoney.
            var count = parcel.readInt()
            val list = ArrayList<Goods>(count)
            while (count != 0) {
                list.add(Goods.CREATOR.createFromParcel(parcel))
                count--
            }
            val payMoney = parcel.readString()
            val orderId = parcel.readString()
            // A non-zero flag means a User record follows; 0 yields a null user and nothing more
            // is read.
            val user = if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null
            return AfterSalesSelectBean(list, payMoney, orderId, user)
        }

        override fun newArray(size: Int): Array<AfterSalesSelectBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AfterSalesSelectBean> = Creator()
    }
}
