/*
 * ShopData carries one purchase: a buy type, a map from spec to quantity, and an address id, sent
 * between components through a Parcel. writeToParcel writes buyType, then the map size and each
 * key/value pair, then addrId, and CREATOR reads them back in that same order.
 */
package com.bribemex.pethome.bean.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @dec: 购买商品数据
 */

public data class ShopData(
        var buyType: String,
        //规格type 数量
        var buyItemMap:HashMap<String,String>,
        //地址id
        var addrId:String
): Parcelable,PayData() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buyType)
        // The size goes before the entries so the reader knows how many pairs to read; a map with
        // 2 entries writes 2, then k1, v1, k2, v2.
        parcel.writeInt(buyItemMap.size)
        for ((k,v) in buyItemMap) {
            parcel.writeString(k)
            parcel.writeString(v)
        }
        parcel.writeString(addrId)
    }
    companion object CREATOR : Parcelable.Creator<ShopData> {
        override fun createFromParcel(parcel: Parcel): ShopData {
            val buyType = parcel.readString()
            val size = parcel.readInt()
            var buyItemMap = HashMap<String,String>(size)
            for (i in 0 until size)
                // Kotlin evaluates the index before the assigned value, so the key is read before
                // its value, matching the write order.
                buyItemMap[parcel.readString()] = parcel.readString()
            val addrId = parcel.readString()
            return ShopData(buyType, buyItemMap,addrId)
        }
        override fun newArray(size: Int): Array<ShopData?> {
            return arrayOfNulls(size)
        }
    }

}
