/*
 * Shows the screen after a payment and offers one button whose label and destination depend on the
 * order type in data. onCreated sets up the toolbar and the button label, and initEvent binds the
 * button to gotoHome. gotoHome opens a route with ARouter and then closes the page. Both methods
 * switch on the same data?.orderType. If data is null or the type is not listed, the button keeps
 * the label from the layout and a click only closes the page.
 */
package com.bribemex.pethome.module.mall.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.bean.entity.EventBean
import com.bribemex.pethome.bean.entity.EventType
import com.bribemex.pethome.bean.entity.OrderType
import com.bribemex.pethome.bean.entity.PayBean
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import org.greenrobot.eventbus.EventBus

/**
 * @desc：支付成功页面
 */
class PaySuccessActivity : BaseActivity() {

    /**
     * Assigned in initToolBar. It is lateinit, so reading it before onCreated throws.
     */
    private lateinit var toolBar: SimpleToolBar

    /**
     * Filled by the matching ARouter injector from the intent extra "data", and stays null if that
     * extra is missing.
     */
    @JvmField
    var data:PayBean?=null

    override fun setContentId(): Int = R.layout.activity_pay_success


    override fun onCreated() {
        initToolBar()
        initBtnText()
    }

    private fun initBtnText() {
        // Only sets the label. OrderType.宠物鉴定 and OrderType.宠物医院 get different labels, but
        // gotoHome sends both to the same /home/hospital route.
        when(data?.orderType){
            OrderType.商城购物->{
                findViewById<QMUIRoundButton>(R.id.bt_fanhuishouye)?.text="返回商城主页"
            }
            OrderType.寻宠赏金->{
                findViewById<QMUIRoundButton>(R.id.bt_fanhuishouye)?.text="返回寻宠列表"
            }
            OrderType.宠物鉴定->{
                findViewById<QMUIRoundButton>(R.id.bt_fanhuishouye)?.text="返回医生主页"
            }
            OrderType.宠物托运->{
                findViewById<QMUIRoundButton>(R.id.bt_fanhuishouye)?.text="返回托运列表"
            }
            OrderType.宠物医院->{
                findViewById<QMUIRoundButton>(R.id.bt_fanhuishouye)?.text="返回医院详情"
            }
            OrderType.宠物寄养->{
                findViewById<QMUIRoundButton>(R.id.bt_fanhuishouye)?.text="返回寄养主页"
            }

            // These three types have no page to return to, so the button is hidden. INVISIBLE
            // keeps the button's space in the layout, unlike GONE.
            OrderType.充值充币,
            OrderType.入驻保证金,
            OrderType.钱包余额重置->{
                findViewById<QMUIRoundButton>(R.id.bt_fanhuishouye).visibility=View.INVISIBLE
            }

            else->{}
        }
    }

    override fun initEvent() {
        findViewById<QMUIRoundButton>(R.id.bt_fanhuishouye).setOnClickListener {
            gotoHome()
        }
    }

    private fun gotoHome() {
        // Each routed branch opens its target first. EventBus keeps the sticky event for the mall
        // case, so a subscriber that registers after /app/main opens still receives it.
        when(data?.orderType){
            OrderType.商城购物  ,OrderType.商城购物_订单待付款->{
                ARouter.getInstance().build("/app/main")
                    .navigation()
                EventBus.getDefault().postSticky(EventBean(EventType.支付跳到商城首页))
                // Routed branches end at the finish() below, so this page leaves the back stack.
            }
            OrderType.寻宠赏金->{
                ARouter.getInstance().build("/home/seek")
                    .navigation()
            }
            OrderType.宠物鉴定->{
                ARouter.getInstance().build("/home/hospital")
                    .navigation()
            }
            OrderType.宠物托运->{
                ARouter.getInstance().build("/home/consignment")
                    .navigation()
            }
            OrderType.宠物医院->{
                ARouter.getInstance().build("/home/hospital")
                    .navigation()
            }
            OrderType.宠物寄养->{
                ARouter.getInstance().build("/home/foster")
                    .navigation()
            }

            OrderType.充值充币,
            OrderType.入驻保证金,
            OrderType.钱包余额重置->{
                // The early return skips the shared finish() below, so the page is not finished
                // twice.
                finish()
                return
            }

            else->{}
        }
        finish()
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java, false)
        toolBar.titleTv.text = "支付成功"
        toolBar.backBtn.setOnClickListener {
            finish()
        }
    }

}
