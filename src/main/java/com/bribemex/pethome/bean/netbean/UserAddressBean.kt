package com.bribemex.pethome.bean.netbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 收货地址. address is the street line, addressDetail the region text and district the region id;
 * isDefault is "1" for the default address.
 */
@Parcelize
data class UserAddressBean(
    var id: String? = null,
    var contact: String? = null,
    var phone: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var address: String? = null,
    var addressDetail: String? = null,
    var isDefault: String? = null,
    var createTime: String? = null
) : Parcelable
