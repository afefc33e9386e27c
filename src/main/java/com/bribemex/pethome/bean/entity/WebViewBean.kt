/*
 * WebViewBean holds a title and a URL for a WebView screen, and can be passed as a Parcel or
 * through Java serialization. Its Parcel form is titile then url, and CREATOR reads them back in
 * that order.
 */
package com.bribemex.pethome.bean.entity

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * @dec: WebView 数据实体类
 */
public data class WebViewBean(
        var titile:String,
        var url:String
):Parcelable,Serializable{

    companion object CREATOR : Parcelable.Creator<WebViewBean> {
        override fun createFromParcel(parcel: Parcel): WebViewBean {
            return WebViewBean(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<WebViewBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the two readString calls in createFromParcel, or the title and
     * URL come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titile)
        parcel.writeString(url)
    }

}
