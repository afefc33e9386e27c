/*
 * Declares a mixed set of Retrofit endpoints. They cover verification codes and password setup,
 * WeChat login and registration, publishing pet circle, seek and appraisal posts, and order
 * submission, repayment, deletion and cancellation. They also cover logistics, receipt
 * confirmation, evaluation, after-sales, goods comments, reports and interrogation. Each call
 * returns a cold Observable of HttpResult that is sent on subscription, and the type argument
 * fixes how the payload is parsed. Several paths repeat ones in MallApiService, PetsApiService and
 * SeekApiService under other method names and body types.
 */
package com.bribemex.pethome.net.api

import com.bribemex.pethome.bean.netbean.CreateOrder
import com.bribemex.pethome.bean.netbean.JiandingOrder
import com.bribemex.pethome.bean.netbean.LogisticsInfoBean
import com.bribemex.pethome.bean.netbean.MallCommentBean
import com.bribemex.pethome.bean.netbean.UserAddressBean
import com.bribemex.pethome.bean.netbean.XunchongOrder
import com.bribemex.pethome.module.mall.activity.aftersales.bean.AftermarketBean
import com.bribemex.pethome.module.mall.activity.aftersales.bean.AftermarketDetailBean
import com.bribemex.pethome.net.util.HttpResult

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * goodsPay posts to /createOrder/submit, the same path as MallApiService.createOrder.
 * goodsOrderListPay posts to a separate mall_order_repay path, and both parse the result as
 * CreateOrder. sendXunchong shares save_seekPet with SeekApiService.addSeekBlog but parses
 * XunchongOrder instead of a String. sendYinyuanOrder parses its interrogation result with the
 * same JiandingOrder type that sendJianding uses.
 */
interface RetrofitService {
    /**
     * 验证码
     */
    @POST("/user/app/v1/login/sendVerificationCode")
    fun sendCode(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 初始化密码
     */
    @POST("/user/app/v1/login/initPwd")
    fun updatePsd(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 微信登录
     */
    @POST("/user/app/v1/wxlogin/login_by_weixin")
    fun wechatLogin(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 微信注册
     */
    @POST("/user/app/v1/wxlogin/registe_by_weixin")
    fun wechatRegister(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 发布宠物圈动态
     */
    @POST("/find/app/v1/petCircle/save")
    fun sendBlog(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 创建订单
     */
    @POST("/order/app/v1/createOrder/submit")
    fun goodsPay(@Body body: RequestBody): Observable<HttpResult<CreateOrder>>

    /**
     * 订单列表创建订单
     */
    @POST("/order/app/v1/createOrder/mall_order_repay")
    fun goodsOrderListPay(@Body body: RequestBody): Observable<HttpResult<CreateOrder>>


    /**
     * 删除订单
     */
    @POST("/order/app/v1/myOrder/deleteOrder")
    fun deleteOrder(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 取消订单
     */
    @POST("/order/app/v1/myOrder/cancelOrder")
    fun cancelOrder(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 查看物流
     */
    @POST("/order/app/v1/myOrder/getLogistics")
    fun chakanwuliu(@Body body: RequestBody): Observable<HttpResult<LogisticsInfoBean>>

    /**
     * 确认收货
     */
    @POST("/order/app/v1/myOrder/confirmReceipt")
    fun querenshouhuo(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 评论
     */
    @POST("/order/app/v1/evaluate/orderEvaluate")
    fun pingjia(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 取消退款
     */
    @POST("/order/app/v1/orderAfterSale/revocation")
    fun cexiaoTuikuan(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 查看退款列表
     */
    @POST("/order/app/v1/orderAfterSale/afterSaleList")
    fun getSouhou(@Body body: RequestBody): Observable<HttpResult<ArrayList<AftermarketBean>>>

    /**
     * 获取评论的数据
     */
    @POST("/mall/app/v1/goods/commentDetailsList")
    fun getCommentData(@Body body: RequestBody): Observable<HttpResult<MallCommentBean>>

    /**
     * 举报
     */
    @POST("/find/app/v1/report/addReport")
    fun jubao(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 发布寻宠动态
     */
    @POST("/find/app/v1/seekPet/save_seekPet")
    fun sendXunchong(@Body body: RequestBody): Observable<HttpResult<XunchongOrder>>

    /**
     * 发布鉴定动态
     */
    @POST("/find/app/v1/petAuthenticate/addPetAuthenticate")
    fun sendJianding(@Body body: RequestBody): Observable<HttpResult<JiandingOrder>>

    /**
     * 提交问诊
     */
    @POST("/find/app/v1/hospital/insertInterrogation")
    fun sendYinyuanOrder(@Body body: RequestBody): Observable<HttpResult<JiandingOrder>>


    /**
     * Posts an after-sales application. The matching revocation is cexiaoTuikuan, the list is read
     * with getSouhou, and a single record is read with getDetailData.
     */
    @POST("/order/app/v1/orderAfterSale/applyForAfterSale")
    fun tuikuan(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * A POST with no parameter, so Retrofit sends an empty body. It hits the same address-list
     * path as MallApiService.getUserAddress and parses the same ArrayList<UserAddressBean>.
     */
    @POST("/mall/app/v1/addr/getAddress")
    fun getAddress(): Observable<HttpResult<ArrayList<UserAddressBean>>>

    /**
     * Reads one after-sales record as AftermarketDetailBean. It belongs to the same orderAfterSale
     * path group as tuikuan and getSouhou.
     */
    @POST("/order/app/v1/orderAfterSale/getAfterSaleOne")
    fun getDetailData(@Body body: RequestBody): Observable<HttpResult<AftermarketDetailBean>>

}
