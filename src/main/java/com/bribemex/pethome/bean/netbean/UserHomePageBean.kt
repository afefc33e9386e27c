package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName

/**
 * 个人主页用户bean
 * id   用户id
 * nickName 用户名
 * age  用户年纪
 * sex  性别
 * isLive   是否在直播中
 * fansNum  粉丝数量
 * moodLog  签名
 * headPic  用户头像
 * phone    用户绑定手机号
 * grade    等级
 * petNum   宠物数量
 * userBackground   个人主页背景图
 * province city    用户区域
 */
data class UserHomePageBean(
    @SerializedName("age")
    var age:String?,
    @SerializedName("userBackground")
    var userBackground:String?,
    @SerializedName("city")
    var city:String?,
    @SerializedName("concernsState")
    var concernsState:Any?,
    @SerializedName("district")
    var district:String?,
    @SerializedName("fansNum")
    var fansNum:Int = 0,
    @SerializedName("followNum")
    var followNum:Int = 0,
    @SerializedName("grade")
    var grade:String?,
    @SerializedName("headPic")
    var headPic:String?,
    @SerializedName("id")
    var id:String?,
    @SerializedName("isLive")
    var isLive:String?,
    @SerializedName("moodLog")
    var moodLog:Any?,
    @SerializedName("nickName")
    var nickName:String?,
    @SerializedName("petNum")
    var petNum:String?,
    @SerializedName("phone")
    var phone:String?,
    @SerializedName("province")
    var province:String?,
    @SerializedName("sex")
    var sex:String?,
    @SerializedName("token")
    var token:Any?
)
