package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * 注册图形验证码bean
 */
data class RegisterPicCodeBean(
    @SerializedName("id")
    var id: String?,//图形验证码id
    @SerializedName("yzm")
    var sourceImgBase64: String?,//图形验证码图片base64
)
