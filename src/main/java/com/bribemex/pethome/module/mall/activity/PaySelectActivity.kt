/*
 * Lets the user choose Alipay or WeChat Pay for an order handed in as a PayBean, creates the
 * payment on the server and then launches the chosen payment SDK. Startup registers result
 * callbacks on both payment managers, initialises OSS, and shows the default choice and the order
 * summary. On confirm, gotoPay branches on the order type. Shop orders call the server directly,
 * while pet-finding, appraisal and pet-hospital orders first upload their pictures to Alibaba OSS
 * and then send the order with the uploaded file list. Every successful server reply ends in
 * gotoPayMonney, which records the payment parameters in map and starts the SDK, whose callbacks
 * route to the success or error screen.
 */
package com.bribemex.pethome.module.mall.activity

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.bean.entity.JiandingBean
import com.bribemex.pethome.bean.entity.OrderType
import com.bribemex.pethome.bean.entity.PayBean
import com.bribemex.pethome.bean.entity.PayOrderListData
import com.bribemex.pethome.bean.entity.ShopData
import com.bribemex.pethome.bean.entity.XunchongData
import com.bribemex.pethome.bean.entity.YinyueOrder
import com.bribemex.pethome.bean.netbean.CreateOrder
import com.bribemex.pethome.bean.netbean.JiandingOrder
import com.bribemex.pethome.bean.netbean.WeChatPayResult
import com.bribemex.pethome.bean.netbean.XunchongOrder
import com.bribemex.pethome.net.oss.OSSUtil
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.FileBean
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

import java.util.UUID

import kotlinx.android.synthetic.main.activity_pay_select.*

import me.calvitra.lib_alibaba.alipay.AliPayManager
import me.calvitra.lib_alibaba.alipay.IPayCallback
import me.calvitra.lib_tencent.wechat.IWechatCallback
import me.calvitra.lib_tencent.wechat.WechatManager

class PaySelectActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled by ARouter's Autowired injection from the "data" extra. When it is null, gotoPay
     * matches no order type and does nothing.
     */
    @Autowired
    @JvmField
    var data: PayBean? = null

    /**
     * Defaults to Alipay (4). It is sent with every order request so the server returns the
     * matching pay info, and gotoPayMonney branches on it.
     */
    var payType = ZhifubaoPay

    private lateinit var toolBar: SimpleToolBar
    private var wechatpay: WechatManager? = null
    private var alipay: AliPayManager? = null

    /**
     * Must be initialised with initOSS before any upload, which initWechatPay does during
     * onCreated.
     */
    private val oss : OSSUtil = OSSUtil()

    /**
     * Holds the parameters of the latest payment attempt. It is passed to the error route as a
     * Serializable, which a HashMap is.
     */
    private var map = HashMap<String, String>()

    /**
     * Callbacks and OSS are set up before the UI so they are ready before the confirm button can
     * be clicked. initSelectBtn then draws the default payType.
     */
    override fun onCreated() {
        initWechatPay()
        initToolBar()
        initSelectBtn()
        initContentData()
    }

    private fun initWechatPay() {
        // 微信支付
        wechatpay = WechatManager.getInstance(this@PaySelectActivity)
        // A successful WeChat payment opens the success screen with the same PayBean.
        wechatpay?.setOnPayCallback(object : IWechatCallback {
            override fun onSuccess(message: String?) {
                ARouter.getInstance().build("/mine/pay/success.").withParcelable("data", data).navigation()
            }

            override fun onError(message: String?) {
                // A failed payment opens the error screen with both the recorded pay parameters
                // and the PayBean.
                ARouter.getInstance().build("/mine/pay/error.").with(Bundle().apply {
                    putSerializable("map",map)
                    putParcelable("data", data)
                }).navigation()
            }
        })
        // 阿里支付
        alipay = AliPayManager.getInstance()
        // These Alipay callbacks route exactly like the WeChat ones above, so the result screens
        // do not depend on the method used.
        alipay?.setOnPayCallback(object : IPayCallback {
            override fun onSuccess(successMessage: String?) {
                ARouter.getInstance().build("/mine/pay/success.").withParcelable("data", data).navigation()
            }

            override fun onError(errMessage: String?) {
                ARouter.getInstance().build("/mine/pay/error.").with(Bundle().apply {
                    putSerializable("map",map)
                    putParcelable("data", data)
                }).navigation()
            }
        })

        //上传数据功能启动
        oss.initOSS(this@PaySelectActivity)
    }

    /**
     * Shows the money and title strings exactly as given in the PayBean, with no formatting.
     */
    private fun initContentData() {
        pay_money.text = data?.money
        pay_desc.text = data?.title
    }

    /**
     * Keeps the two check views mutually exclusive. It is rerun after every change to payType.
     */
    private fun initSelectBtn() {
        if (payType == ZhifubaoPay) {
            zhifubao_check.setSelectState()
            weixin_check.setNoSelectState()
        } else {
            weixin_check.setSelectState()
            zhifubao_check.setNoSelectState()
        }
    }

    override fun initEvent() {
        zone_zhifubao.setOnClickListener(this)
        zhifubao_check.setOnClickListener(this)

        zone_weixin.setOnClickListener(this)
        weixin_check.setOnClickListener(this)

        bt_queren.setOnClickListener(this)
    }

    /**
     * Tapping either the row or its check view selects the same method. Only bt_queren starts a
     * payment.
     */
    override fun onClick(v: View?) {
        if (v == zone_zhifubao || v == zhifubao_check) {
            payType = ZhifubaoPay
            initSelectBtn()
        } else if (v == zone_weixin || v == weixin_check) {
            payType = WeixinPay
            initSelectBtn()
        } else if (v == bt_queren) {
            gotoPay()
        }
    }

    private fun gotoPay() {
        // YuePay is never matched here because onClick can only set the Alipay or WeChat codes.
        when (data?.orderType) {
            OrderType.商城购物 -> {// 第一次购买
                gotoShop()
            }
            OrderType.商城购物_订单待付款 -> { // 订单支付
                gotoShop_orderPay()
            }
            OrderType.寻宠赏金 -> {
                gotoXunchong()
            }
            OrderType.宠物鉴定 -> {
                gotoJianding()
            }
            OrderType.宠物医院 -> {
                gotoChongwuyiyuan()
            }
            else -> {}
        }
    }

    /**
     * Pet-hospital flow. The wait dialog shown here is dismissed on each ending path: upload
     * error, order error or order success.
     */
    private fun gotoChongwuyiyuan() {
        showWaitDialog("正在发送数据")
        val files = arrayListOf<FileBean>()
        //收集图片
        var info = data?.datas as YinyueOrder?
        info?.interrogationPic?.forEach {
            // Each picture gets a fresh random name: a UUID's 36 characters minus its 4 dashes,
            // giving 32 hex characters.
            files.add(FileBean().setPath2AliOSS(it.url, UUID.randomUUID().toString().replace("-", "")))
        }

        // The order is sent only after the list-level onSuccess, with the uploaded FileBeans
        // rather than the local paths.
        oss?.uploadFilesByAliOSS(files, object : OSSUtil.IFileWorkCallback {
            override fun onSuccess(fileBeans: MutableList<FileBean>?) {
                // The request carries payType, so the returned findPayInfo holds data only for the
                // chosen method.
                RetrofitManager.sendYinyuanOrder(fileBeans,info,payType).subscribe(object : HttpObserver<JiandingOrder>() {
                    override fun onSuccess(msg: String?, t: JiandingOrder) {
                        dismissWaitDialog()
                        gotoPayMonney(t.findPayInfo?.weChatPayResult, t.findPayInfo?.aliPayResult)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        toast(errMessage)
                        dismissWaitDialog()
                    }
                })
            }

            override fun onSuccess(fileBean: FileBean?) {
            }

            override fun onError(errorMessage: String?) {
                toast(errorMessage)
                dismissWaitDialog()
            }
        })
    }

    /**
     * Appraisal flow, the same as the hospital flow but built from petAuthenticatePic and sent
     * through sendJianding.
     */
    private fun gotoJianding() {
        showWaitDialog("正在发送数据")
        val files = arrayListOf<FileBean>()
        //收集图片
        var info = data?.datas as JiandingBean?
        info?.petAuthenticatePic?.forEach {
            files.add(FileBean().setPath2AliOSS(it.url, UUID.randomUUID().toString().replace("-", "")))
        }

        oss?.uploadFilesByAliOSS(files, object : OSSUtil.IFileWorkCallback {
            override fun onSuccess(fileBeans: MutableList<FileBean>?) {
                RetrofitManager.sendJianding(fileBeans,info,payType).subscribe(object : HttpObserver<JiandingOrder>() {
                    override fun onSuccess(msg: String?, t: JiandingOrder) {
                        dismissWaitDialog()
                        gotoPayMonney(t.findPayInfo?.weChatPayResult, t.findPayInfo?.aliPayResult)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        toast(errMessage)
                        dismissWaitDialog()
                    }
                })
            }

            override fun onSuccess(fileBean: FileBean?) {
            }

            override fun onError(errorMessage: String?) {
                toast(errorMessage)
                dismissWaitDialog()
            }
        })
    }

    /**
     * Pet-finding flow, the same pattern using seekPetPic, sendXunchong and an XunchongOrder
     * reply.
     */
    private fun gotoXunchong() {
        showWaitDialog("正在发送数据")
        val files = arrayListOf<FileBean>()
        //收集图片
        var info = data?.datas as XunchongData?
        info?.seekPetPic?.forEach {
            files.add(FileBean().setPath2AliOSS(it.url, UUID.randomUUID().toString().replace("-", "")))
        }

        oss?.uploadFilesByAliOSS(files, object : OSSUtil.IFileWorkCallback {
            override fun onSuccess(fileBeans: MutableList<FileBean>?) {
                RetrofitManager.sendXunchong(fileBeans,info,payType).subscribe(object : HttpObserver<XunchongOrder>() {
                    override fun onSuccess(msg: String?, t: XunchongOrder) {
                        dismissWaitDialog()
                        gotoPayMonney(t.findPayInfo?.weChatPayResult, t.findPayInfo?.aliPayResult)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        dismissWaitDialog()
                        toast(errMessage)
                    }
                })
            }

            override fun onSuccess(fileBean: FileBean?) {
            }

            override fun onError(errorMessage: String?) {
                toast(errorMessage)
                dismissWaitDialog()
            }
        })
    }

    private fun gotoShop() {
        // The cast throws ClassCastException if datas holds another type. A null datas yields a
        // null info.
        val info = data?.datas as ShopData?
        RetrofitManager.goodsPay(payType, info).subscribe(object : HttpObserver<CreateOrder>() {
            override fun onSuccess(msg: String?, t: CreateOrder) {
                dismissWaitDialog()
                gotoPayMonney(t?.weChatPayResult, t?.aliPayResult)
            }

            // An error here only shows a toast, since this flow sends no pictures and starts no
            // upload.
            override fun onError(errorCode: Int?, errMessage: String?) {
                toast(errMessage)
            }
        })
    }

    private fun gotoShop_orderPay() {
        val info = data?.datas as PayOrderListData?
        RetrofitManager.goodsOrderListPay(payType, info?.orderId!!).subscribe(object : HttpObserver<CreateOrder>() {
            override fun onSuccess(msg: String?, t: CreateOrder) {
                dismissWaitDialog()
                gotoPayMonney(t?.weChatPayResult, t?.aliPayResult)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                toast(errMessage)
            }
        })
    }

    /**
     * 记录支付参数并调起所选的支付方式
     * */
    private fun gotoPayMonney(weChatPayResult: WeChatPayResult?, aliPayResult: String?) {
        // Clearing stops keys from an earlier attempt leaking into this one. For example, after an
        // Alipay try stored payType "4" and orderInfo, a WeChat try leaves only payType "5" and
        // the five WeChat fields.
        map?.clear()
        if (payType == WeixinPay){// 微信
            map.put("payType",WeixinPay.toString())
            // Each !! throws if the server omitted that field, so pay is never called with a
            // partial parameter set.
            map.put("partnerid",weChatPayResult?.partnerid!!)
            map.put("prepayid",weChatPayResult?.prepayid!!)
            map.put("noncestr",weChatPayResult?.noncestr!!)
            map.put("timestamp",weChatPayResult?.timestamp!!)
            map.put("sign",weChatPayResult?.sign!!)
            wechatpay?.pay(
                    weChatPayResult?.partnerid,
                    weChatPayResult?.prepayid,
                    weChatPayResult?.noncestr,
                    weChatPayResult?.timestamp,
                    weChatPayResult?.sign
            )
        }
        else if(payType == ZhifubaoPay) {// 支付宝
            map.put("payType",ZhifubaoPay.toString())
            // A null aliPayResult throws here, before the Alipay SDK is invoked.
            map.put("orderInfo",aliPayResult!!)
            AliPayManager.getInstance().pay(this@PaySelectActivity, aliPayResult)
        }
    }

    /**
     * The payment codes sent to the server as payType and stored in map as their decimal strings,
     * such as "4" or "5".
     */
    companion object{
        // 支付宝支付
        const val ZhifubaoPay = 4

        // 微信支付
        const val WeixinPay = 5

        // 余额支付
        const val YuePay = 2
    }

    /**
     * 初始化标题栏
     */
    private fun initToolBar() {
        // Installs the SimpleToolBar provided through BaseActivity and titles it for the payment
        // page.
        toolBar = setToolBar(SimpleToolBar::class.java, false)
        toolBar.titleTv.text = "支付订单"
    }

    /**
     * Supplies the layout whose views the synthetic imports bind to.
     */
    override fun setContentId() = R.layout.activity_pay_select
}
