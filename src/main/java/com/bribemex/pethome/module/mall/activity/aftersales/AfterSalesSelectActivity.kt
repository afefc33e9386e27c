/*
 * Lets the user pick one of three after-sales services for an order and lists the order's goods.
 * initGoods draws the goods in bean as rows. Each button forwards bean unchanged under the key
 * "bean" to its own route. The goods list is built inside initEvent, together with the click
 * bindings, not in onCreated.
 */
package com.bribemex.pethome.module.mall.activity.aftersales

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.module.mall.activity.aftersales.bean.AfterSalesSelectBean
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

/**
 * @desc：售后选择页面
 */
class AfterSalesSelectActivity : BaseActivity(),View.OnClickListener {
    override fun setContentId(): Int = R.layout.activity_aftersales_select

    private lateinit var toolBar:SimpleToolBar

    /**
     * Set by the matching injector from the intent extra "bean". If it is null, the goods area
     * stays empty and null is passed to the next page.
     */
    @JvmField
    var bean: AfterSalesSelectBean?=null

    override fun onCreated() {
        initToolBar()
    }

    override fun initEvent() {
        findViewById<ConstraintLayout>(R.id.bt_tuikuan).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.bt_tuihuo).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.bt_huanhuo).setOnClickListener(this)

        initGoods()
    }

    override fun onClick(v: View?) {
        // Finds the clicked view by looking up each button again by id. A view that matches none
        // of the three does nothing.
        if(v==findViewById<ConstraintLayout>(R.id.bt_tuikuan)){
            ARouter.getInstance().build("/mine/order/aftersales/tuikuan")
                .withParcelable("bean",bean)
                .navigation()
        }else if(v==findViewById<ConstraintLayout>(R.id.bt_tuihuo)){
            ARouter.getInstance().build("/mine/order/aftersales/tuihuokuan")
                .withParcelable("bean",bean)
                .navigation()
        }else if(v==findViewById<ConstraintLayout>(R.id.bt_huanhuo)){
            ARouter.getInstance().build("/mine/order/aftersales/huanhuo")
                .withParcelable("bean",bean)
                .navigation()
        }
    }

    private fun initGoods() {
        // Clearing first keeps a repeated call from adding the goods rows twice.
        findViewById<LinearLayout>(R.id.goods_zone).removeAllViews()
        bean?.goods?.forEach {
            val inflate = View.inflate(this, R.layout.item_orderdetail_goods, null)
            val image = inflate.findViewById<QMUIRadiusImageView>(R.id.goods_image)
            val title = inflate.findViewById<TextView>(R.id.item_chlid_name)
            val info = inflate.findViewById<TextView>(R.id.item_chlid_content)
            val price = inflate.findViewById<TextView>(R.id.goods_price)
            val count = inflate.findViewById<TextView>(R.id.goods_count)
            Glide.with(this)
                .load(it?.goodsImage)
                .into(image)
            title.setText(it?.goodsTitle)
            // Joins spec and color with one space; for example, spec M and color Red give "M Red".
            info.setText("${it?.goodsSpec} ${it?.goodsColor}")
            price.setText(it?.goodsPrice)
            // A count of 2 shows as "x2".
            count.setText("x"+it?.goodsCount)
            findViewById<LinearLayout>(R.id.goods_zone).addView(inflate)
        }
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java, false)
        toolBar.titleTv.text = "选择服务类型"
    }
}
