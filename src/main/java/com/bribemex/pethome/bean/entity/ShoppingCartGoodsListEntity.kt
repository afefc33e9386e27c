/*
 * ShoppingCartGoodsListEntity is one row of a shopping cart list. It is tagged with a
 * GoodsListType and carries checked and deleted flags, shop fields with the _shop suffix, and
 * goods details. writeToParcel writes the fields in constructor order, and CREATOR reads them back
 * by position in that same order. Booleans travel as 1/0 ints, and type travels as its enum name.
 * goodsSkuId is preceded by a presence flag. Any field added must go in at the matching position
 * in both methods.
 */
package com.bribemex.pethome.bean.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field except type has a default, so an instance can be built from type alone, with flags
 * false and every other value null.
 */
data class ShoppingCartGoodsListEntity(
        var type: GoodsListType,
        var checked: Boolean = false,
        var deleted: Boolean = false,
        var shopId_shop: String? = null,
        var shopName_shop: String?=null,

        var addTime: String?=null,
        var color: String?=null,
        var goodsCnt: String?=null,
        var goodsName: String?=null,
        var goodsPrice: String?=null,
        var goodsSkuId: Long?=null,
        var goodsSpuId: String?=null,
        var id: String?=null,
        var image: String?=null,
        var num: String?=null,
        var putawayStatus: String?=null,
        var shopId: String?=null,
        var specifications: String?=null,
        var userId: String?=null,
        var weight: String?=null
): Parcelable
{
    companion object CREATOR : Parcelable.Creator<ShoppingCartGoodsListEntity> {
        override fun createFromParcel(parcel: Parcel): ShoppingCartGoodsListEntity {
            // The arguments are read by position, so this sequence must match writeToParcel
            // exactly; one missing or extra read shifts every later field, for example putting a
            // color into goodsCnt.
            return ShoppingCartGoodsListEntity(
                    GoodsListType.valueOf(parcel.readString()),
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readString(),
                    parcel.readString(),

                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt()!=0) parcel.readLong() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }
        override fun newArray(size: Int): Array<ShoppingCartGoodsListEntity?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written by name rather than ordinal, which is what valueOf in
        // createFromParcel expects.
        parcel.writeString(this.type.name)
        parcel.writeInt(if (this.checked) 1 else 0)
        parcel.writeInt(if (this.deleted) 1 else 0)
        parcel.writeString(this.shopId_shop)
        parcel.writeString(this.shopName_shop)
        parcel.writeString(this.addTime)
        parcel.writeString(this.color)
        parcel.writeString(this.goodsCnt)
        parcel.writeString(this.goodsName)
        parcel.writeString(this.goodsPrice)
        // 写入标记位区分 goodsSkuId 是否为空
        this.goodsSkuId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        }?:kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(this.goodsSpuId)
        parcel.writeString(this.id)
        parcel.writeString(this.image)
        parcel.writeString(this.num)
        parcel.writeString(this.putawayStatus)
        parcel.writeString(this.shopId)
        parcel.writeString(this.specifications)
        parcel.writeString(this.userId)
        parcel.writeString(this.weight)

    }
}
