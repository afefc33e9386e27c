/*
 * Shows a list of orders in a RecyclerView, one card per WaitPayOrderBean. For each order, the
 * numeric orderStatus decides the status label, which action buttons are shown and with what text,
 * and whether the price summary appears. One goods row is then inflated per item into the card.
 * Button and goods-area clicks pass the bound order back to the owning fragment's callbacks.
 * Holders are reused, so every bind clears the goods rows and sets the visibility of both zones
 * again.
 */
package com.bribemex.pethome.module.main.mine.order.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.WaitPayOrderBean
import com.bribemex.pethome.module.main.mine.order.fragment.OrderListFragment
import java.math.BigDecimal

class OrderListAdapter(
    val fragment: OrderListFragment,
    var datas: List<WaitPayOrderBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once when the adapter is built and nullable; initGoods asserts it non-null, so the
     * adapter must be created while the fragment has a context.
     */
    val context: Context? = fragment.context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent; the RecyclerView attaches the card itself.
        val view = View.inflate(context,R.layout.item_waitpay,null)
        return PayHolder(view)
    }

    /**
     * datas is a var, so the count follows whichever list is currently assigned.
     */
    override fun getItemCount() = datas.size

    /**
     * onCreateViewHolder only creates PayHolder, so the cast holds for every position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PayHolder).bindData(datas[position])
    }

    inner class PayHolder(item: View) : RecyclerView.ViewHolder(item) {
        val shop_name = item.findViewById<TextView>(R.id.shop_name)
        val shop_flag = item.findViewById<TextView>(R.id.shop_flag)
        val freight = item.findViewById<TextView>(R.id.freight)
        val preferential= item.findViewById<TextView>(R.id.preferential)
        val payment = item.findViewById<TextView>(R.id.payment)
        val goods_zone = item.findViewById<LinearLayout>(R.id.goods_zone)
        val price_zone = item.findViewById<LinearLayout>(R.id.price_zone)
        val button_zone = item.findViewById<LinearLayout>(R.id.button_zone)
        val payment_btn = item.findViewById<QMUIRoundButton>(R.id.payment_btn)
        val cancel_order = item.findViewById<QMUIRoundButton>(R.id.cancel_order)
        val update_address = item.findViewById<QMUIRoundButton>(R.id.update_address)

        fun bindData(data: WaitPayOrderBean) {
            // Clear goods left over from a previously bound order
            goods_zone.removeAllViews()
            // Every branch sets both button_zone and price_zone visibility, which matters because
            // a recycled holder keeps the last state. For example, a holder that showed a 201
            // order and is then bound to a 502 order has both zones hidden by the else branch.
            // Codes 201 and 210 share the pay layout with prices.
            when(data.orderStatus) {
                201 -> {
                    initTitle(data,getStatusLabel(data.orderStatus))
                    initWaitPayButton(data)
                    initPrice(data)
                    data.itemList?.let {
                        for (list in it) {
                            initGoods(list)
                        }
                    }
                }
                220 -> {
                    initTitle(data,getStatusLabel(data.orderStatus))
                    initWaitOutButton(data)
                    price_zone.visibility = View.GONE
                    data.itemList?.let {
                        for (list in it) {
                            initGoods(list)
                        }
                    }
                }
                300 -> {
                    initTitle(data,getStatusLabel(data.orderStatus))
                    initWaitInButton(data)
                    price_zone.visibility = View.GONE
                    data.itemList?.let {
                        for (list in it) {
                            initGoods(list)
                        }
                    }
                }
                310 -> {
                    initTitle(data,getStatusLabel(data.orderStatus))
                    initWaitEvaluateButton(data)
                    price_zone.visibility = View.GONE
                    data.itemList?.let {
                        for (list in it) {
                            initGoods(list)
                        }
                    }
                }
                210 -> {
                    initTitle(data,getStatusLabel(data.orderStatus))
                    initWaitPayButton(data)
                    initPrice(data)
                    data.itemList?.let {
                        for (list in it) {
                            initGoods(list)
                        }
                    }
                }
                else -> {
                    initTitle(data,getStatusLabel(data.orderStatus))
                    button_zone.visibility = View.GONE
                    price_zone.visibility = View.GONE
                    data.itemList?.let {
                        for (list in it) {
                            initGoods(list)
                        }
                    }
                }
            }
            // A tap anywhere on the goods area opens the whole order, not the tapped item.
            goods_zone.setOnClickListener {
                fragment?.goodsDetail(data)
            }
        }

        /**
         * Freight and discount get a label and currency prefix, but paymentMoney is shown as
         * received.
         */
        private fun initPrice(data: WaitPayOrderBean) {
            price_zone.visibility = View.VISIBLE
            freight.setText("运费: ￥${data.shippingMoney}")
            preferential.setText("优惠: ￥${data.districtMoney}")
            payment.setText(data.paymentMoney)
        }

        @SuppressLint("SetTextI18n")
        private fun initGoods(data: WaitPayOrderBean.ItemList) {
            // Rows are freshly inflated on each bind and are not recycled; bindData removes the
            // previous rows before these are added.
            val view1 = View.inflate(context,R.layout.item_waitpay_goods,null)
            val icon = view1.findViewById<QMUIRadiusImageView>(R.id.icon)
            val gname = view1.findViewById<TextView>(R.id.gname)
            val spect = view1.findViewById<TextView>(R.id.spect)
            val goods_price = view1.findViewById<TextView>(R.id.goods_price)
            val number = view1.findViewById<TextView>(R.id.number)
            val total_price = view1.findViewById<TextView>(R.id.total_price)
            Glide.with(context!!).load(data.skuImage).into(icon)
            gname.setText(data.goodsName)
            spect.setText(data.specifications)
            goods_price.setText("￥${data.goodsPrice}")
            number.setText("x"+data.goodsCnt)
            // Both fields are asserted non-null, and BigDecimal throws NumberFormatException if
            // either string is not a plain number.
            total_price.setText(getTotalPrice(data.goodsPrice!!,data.goodsCnt!!))
            goods_zone.addView(view1)
        }

        /**
         * Decimal multiplication avoids float rounding, and the result's scale is the sum of both
         * scales. For example, "12.50" × "3" gives 37.50, which prints as "37.50".
         */
        private fun getTotalPrice(gPrice:String,gCount:String):String {
            val bigDecimal = BigDecimal(gPrice)*BigDecimal(gCount)
            return bigDecimal.toString()
        }

        @SuppressLint("SetTextI18n")
        private fun initTitle(data: WaitPayOrderBean,flag:String) {
            shop_name.setText(data.shopInfo?.name)
            shop_flag.setText(flag)
        }

        /**
         * The address button is hidden here but still gets text and a listener. The same three
         * fragment callbacks serve every status, and only the labels change, so each callback
         * receives the order but not the label that was shown.
         */
        private fun initWaitPayButton(data: WaitPayOrderBean) {
            button_zone.visibility = View.VISIBLE
            update_address.visibility = View.GONE
            payment_btn.setText("付款")
            cancel_order.setText("取消订单")
            update_address.setText("修改地址")
            payment_btn.setOnClickListener{
                fragment?.button1Callback(data)
            }
            cancel_order.setOnClickListener{
                fragment?.button2Callback(data)
            }
            update_address.setOnClickListener{
                fragment?.button3Callback(data)
            }
        }

        /**
         * This is the only layout that shows all three buttons.
         */
        private fun initWaitOutButton(data: WaitPayOrderBean) {
            button_zone.visibility = View.VISIBLE
            update_address.visibility = View.VISIBLE
            payment_btn.setText("确认收货")
            cancel_order.setText("提醒发货")
            update_address.setText("联系卖家")
            payment_btn.setOnClickListener{
                fragment?.button1Callback(data)
            }
            cancel_order.setOnClickListener{
                fragment?.button2Callback(data)
            }
            update_address.setOnClickListener{
                fragment?.button3Callback(data)
            }
        }

        /**
         * This only hides update_address and leaves its text and listener as they were from an
         * earlier binding.
         */
        private fun initWaitInButton(data: WaitPayOrderBean) {
            button_zone.visibility = View.VISIBLE
            update_address.visibility = View.GONE
            payment_btn.setText("确认收货")
            cancel_order.setText("查看物流")
            payment_btn.setOnClickListener{
                fragment?.button1Callback(data)
            }
            cancel_order.setOnClickListener{
                fragment?.button2Callback(data)
            }
        }

        /**
         * This matches initWaitInButton in structure: two visible buttons wired to button1Callback
         * and button2Callback, with the third hidden.
         */
        private fun initWaitEvaluateButton(data: WaitPayOrderBean) {
            button_zone.visibility = View.VISIBLE
            update_address.visibility = View.GONE
            payment_btn.setText("评价")
            cancel_order.setText("删除订单")
            payment_btn.setOnClickListener{
                fragment?.button1Callback(data)
            }
            cancel_order.setOnClickListener{
                fragment?.button2Callback(data)
            }
        }

        /**
         * This covers more codes than bindData branches on. Codes such as 410 or 700 get their own
         * label but fall into bindData's else branch, so buttons and prices are hidden. Any code
         * not listed gets the fallback label.
         */
        private fun getStatusLabel(flag: Int):String {
            return when(flag) {
                201 -> "等待买家付款"
                210 -> "付款中"
                220 -> "等待卖家发货"
                300 -> "卖家已发货"
                310 -> "待评价"
                501 -> "支付超时已取消"
                502 -> "未支付卖家取消"
                503 -> "未支付买家取消"
                601 -> "售后处理中"
                610 -> "已退款退货"
                620 -> "已换货"
                700 -> "已确认收货"
                410 -> "已退款"
                else -> "未知类型"
            }
        }
    }

}
