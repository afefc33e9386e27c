/*
 * Binds a list of after-sales entries into RecyclerView rows. Each row shows the shop name, a
 * status label derived from the numeric applyForStatus, and one inflated goods view per item with
 * its unit price, count and computed line total. The row's detail button uses the same status to
 * choose an action. It either routes through ARouter to a detail screen by id, routes to a
 * selection screen with a parcelable bean built from the entry, or only shows a toast.
 * getItemCount and onBindViewHolder read datas directly, so a reassigned list shows only after the
 * adapter is notified.
 */
package com.bribemex.pethome.module.mall.activity.aftersales.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.module.main.mine.order.AftermarketActivity
import com.bribemex.pethome.module.mall.activity.aftersales.bean.AfterSalesSelectBean
import com.bribemex.pethome.module.mall.activity.aftersales.bean.AftermarketBean
import com.bribemex.pethome.util.common.toast

import java.math.BigDecimal

class AftermarketAdapter(val activity: AftermarketActivity, var datas: List<AftermarketBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The activity is used only as the Context for inflating row and goods layouts and for Glide
     * loads.
     */
    val context: Context = activity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent means the XML root's layout params are not applied by this
        // call. viewType is ignored because every row uses the same holder.
        val inflate = View.inflate(context, R.layout.item_aftermarket, null)
        return SouhouHolder(inflate)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SouhouHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SouhouHolder).bindData(datas[position])
    }

    /**
     * Caches the four row views once per holder. Only goods_zone has children added on bind, so it
     * alone needs clearing before reuse.
     */
    inner class SouhouHolder(item: View) : RecyclerView.ViewHolder(item) {
        val shop_name = item.findViewById<TextView>(R.id.shop_name)
        val shop_flag = item.findViewById<TextView>(R.id.shop_flag)
        val goods_zone = item.findViewById<LinearLayout>(R.id.goods_zone)
        val btn_detail = item.findViewById<QMUIRoundButton>(R.id.btn_detail)

        fun bindData(data: AftermarketBean) {
            // The label comes from the same applyForStatus value that the click handler below
            // branches on.
            initTitle(data, getStatusLabel(data.applyForStatus))
            // Clear goods left from a previous binding before adding this entry's goods
            goods_zone.removeAllViews()
            // A null items list leaves the zone empty. A null element still adds a goods view,
            // whose price and count text then read "￥null" and "xnull" and whose total is empty.
            data.items?.forEach {
                initGoods(it)
            }
            // The listener is replaced on every bind, so a recycled holder always acts on the
            // entry currently shown.
            btn_detail.setOnClickListener {
                // Status codes split three ways. 100, 101, 102, 400 and 605 open the detail screen
                // by id. 103 and the listed 2xx, 3xx and 5xx codes open the after-sales selection
                // screen. 600–602 and 700 only show a completed toast, and any other code, null
                // included, shows the unknown-status toast. Keep these groups in step with
                // getStatusLabel.
                when (data.applyForStatus) {
                    100,101,102,400,605 -> {
                        ARouter.getInstance()
                            .build("/mine/order/souhou/detail")
                            .withString("id", data.id).navigation()
                    }
                    103,201,202,301,302,500,501,502 -> {
                        // Copies each item's fields in the order Goods takes them. A null item
                        // still yields a Goods entry with every field null, so the list size
                        // matches items.
                        val arrayList = arrayListOf<AfterSalesSelectBean.Goods>()
                        data.items?.forEach {
                            arrayList.add(
                                AfterSalesSelectBean.Goods(
                                    it?.skuImage,
                                    it?.goodsName,
                                    it?.specifications,
                                    it?.color,
                                    it?.goodsPrice,
                                    it?.goodsCnt
                                )
                            )
                        }
                        val user =
                            AfterSalesSelectBean.User(data.name, data.phone, data.address)
                        // Combines the goods list, refundPrice, entry id and contact details into
                        // the bean the selection screen receives under the "bean" key.
                        val bean = AfterSalesSelectBean(
                            arrayList, data.refundPrice, data.id, user
                        )
                        ARouter.getInstance()
                            .build("/mine/order/aftersales/select")
                            .withParcelable("bean", bean)
                            .navigation()
                    }
                    600,601,602,700-> {
                        toast("售后已完成")
                    }
                    else ->{
                        toast("未知状态")
                    }
                }
            }
        }

        /**
         * Maps a status code to the text shown in shop_flag. Any unmatched code, null included,
         * falls to the unknown-type label. Codes added here also need a branch in the click
         * handler, or they fall into its unknown-status toast.
         */
        private fun getStatusLabel(flag: Int?): String {
            return when (flag) {
                100 -> {
                    "退款中"
                }
                101 -> {
                    "换货中"
                }
                102 -> {
                    "换货退款中"
                }
                103 -> {
                    "用户取消售后申请"
                }
                201 -> {
                    "商户拒绝退款退货申请"
                }
                202 -> {
                    "商户拒绝换货申请"
                }
                301 -> {
                    "商户同意退款换货申请"
                }
                302 -> {
                    "商户同意换货申请"
                }
                400 -> {
                    "用户填写运单号"
                }
                500 -> {
                    "商户拒绝退款"
                }
                501 -> {
                    "商户拒绝换货"
                }
                502 -> {
                    "商户拒绝退货退款"
                }
                600 -> {
                    "商户同意退款"
                }
                601 -> {
                    "商户同意换货"
                }
                602 -> {
                    "商户同意退货退款"
                }
                605 -> {//平台退款中
                    "平台退款中"
                }
                700 -> {//售后完成
                    "售后已完成"
                }
                else -> {
                    "未知类型"
                }
            }
        }

        private fun initTitle(data: AftermarketBean, flag: String) {
            shop_name.text = data.shopInfo?.name
            shop_flag.text = flag
        }

        /**
         * Builds one goods view per item and appends it to goods_zone. The view with id
         * item_chlid_content shows specifications, not the item's color field.
         */
        private fun initGoods(data: AftermarketBean.Item?) {
            val inflate = View.inflate(context, R.layout.item_waitpay_goods, null)
            val picture_detail = inflate.findViewById<QMUIRadiusImageView>(R.id.item_chlid_image)
            val shopName = inflate.findViewById<TextView>(R.id.item_chlid_name)
            val color = inflate.findViewById<TextView>(R.id.item_chlid_content)
            val goods_price = inflate.findViewById<TextView>(R.id.goods_price)
            val goods_cnt = inflate.findViewById<TextView>(R.id.goods_count)
            val total_price = inflate.findViewById<TextView>(R.id.total_price)
            Glide.with(context).load(data?.skuImage).into(picture_detail)
            shopName.text = data?.goodsName
            color.text = data?.specifications
            // Price and count are shown as the raw strings from the item. Only the total is
            // computed.
            goods_price.text = "￥${data?.goodsPrice}"
            goods_cnt.text = "x${data?.goodsCnt}"
            total_price.text = getTotalPrice(data?.goodsPrice, data?.goodsCnt)
            goods_zone.addView(inflate)
        }

        private fun getTotalPrice(price: String?, count: String?): String {
            // Exact decimal product: price "12.50" and count "3" give "37.50". A null or
            // non-numeric price or count gives an empty total.
            val p: BigDecimal = price?.toBigDecimalOrNull() ?: return ""
            val c: BigDecimal = count?.toBigDecimalOrNull() ?: return ""
            // BigDecimal.multiply keeps the sum of both scales: "2.5" times "2" gives "5.0", and
            // "1.00" times "3" gives "3.00".
            val cart_total_price = p.multiply(c).toString()
            return cart_total_price
        }
    }
}
