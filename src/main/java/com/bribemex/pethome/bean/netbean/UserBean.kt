package com.bribemex.pethome.bean.netbean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用户bean，从服务器返回的数据中映射出来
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
 * backgroundImg   个人主页背景图
 * province city    用户区域
 */
data class UserBean(
    @SerializedName("age")
    var age:String?,
    @SerializedName("backgroundImg")
    var backgroundImg:Any?,
    @SerializedName("city")
    var city:Any?,
    @SerializedName("district")
    var district:Any?,
    @SerializedName("fansNum")
    var fansNum:Any?,
    @SerializedName("followNum")
    var followNum:Any?,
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
    var province:Any?,
    @SerializedName("sex")
    var sex:Int = 0,
    @SerializedName("token")
    var token:Any?
):Serializable
