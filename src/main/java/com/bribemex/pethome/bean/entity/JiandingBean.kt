/*
 * Carries a pet appraisal request, made of variety, detail, type, two appraiser ids and a picture
 * list, and parcels itself by hand. writeToParcel and createFromParcel must keep the same field
 * order, with the picture count written before the pictures.
 */
package com.bribemex.pethome.bean.entity

import android.os.Parcel
import android.os.Parcelable

data class JiandingBean(
    var varietyId: String,
    var detail: String,
    var type: String,
    var appraiserId: String,
    var petAppraiserId: String,
    var petAuthenticatePic: List<SeekPetPic>
) : PayData(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(varietyId)
        parcel.writeString(detail)
        parcel.writeString(type)
        parcel.writeString(appraiserId)
        parcel.writeString(petAppraiserId)
        // The count tells createFromParcel how many pictures to read back, and each picture then
        // writes itself with flags 0.
        parcel.writeInt(petAuthenticatePic.size)
        petAuthenticatePic.forEach {
            it.writeToParcel(parcel,0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JiandingBean> {
        override fun createFromParcel(parcel: Parcel): JiandingBean {
            val varietyId = parcel.readString()!!
            val detail =  parcel.readString()!!
            val type =  parcel.readString()!!
            val appraiserId =  parcel.readString()!!
            val petAppraiserId =  parcel.readString()!!
            val size = parcel.readInt()
            val list = ArrayList<SeekPetPic>(size)
            for (i in 0 until size){
                // The SeekPetPic creator is looked up reflectively through its static CREATOR
                // field, and it must read exactly what its writeToParcel wrote, or later reads
                // misalign.
                list.add((SeekPetPic::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as SeekPetPic)
            }
            return JiandingBean(varietyId,detail,type,appraiserId,petAppraiserId,list)
        }

        override fun newArray(size: Int): Array<JiandingBean?> {
            return arrayOfNulls(size)
        }
    }
}
