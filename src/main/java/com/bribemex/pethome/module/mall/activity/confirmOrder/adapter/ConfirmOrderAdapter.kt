/*
 * Renders the order confirmation list. Each entry in datas becomes either a shop header row (type
 * Group) or a goods row, and one price summary row is added at the end, filled from allprice.
 * getItemViewType picks the row kind for each position. onCreateViewHolder then inflates the
 * matching layout, and onBindViewHolder works out the same kind again to choose which holder to
 * cast to. allprice is a var, so a caller can replace it, but the adapter never refreshes the list
 * on its own.
 */
package com.bribemex.pethome.module.mall.activity.confirmOrder.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.GoodsListType
import com.bribemex.pethome.bean.entity.ShoppingCartGoodsListEntity
import com.bribemex.pethome.bean.netbean.AllCheckGoodsPrice

/**
 *   desc   : 确认订单
 */
class ConfirmOrderAdapter(val context: Context, val datas: List<ShoppingCartGoodsListEntity>, var allprice: AllCheckGoodsPrice) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Turns the companion type codes into holders, and any unknown code falls back to a goods row.
     * Each layout is inflated without a parent view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        return when (viewType) {
            ShopHeader -> ShopHeaderHolder(View.inflate(context, R.layout.item_confirm_order_title, null))
            ShopInfoCentre -> ShopInfoCentreHolder(View.inflate(context, R.layout.item_confirm_order_goods, null))
            TotalPrice -> TotalPriceHolder(View.inflate(context, R.layout.item_confirm_order_price, null))
            else -> ShopInfoCentreHolder(View.inflate(context, R.layout.item_confirm_order_goods, null))
        }
    }

    // one extra row at the end for the price summary
    override fun getItemCount(): Int {
        return datas.size + 1
    }

    /**
     * The position equal to datas.size is the summary row. For example, with 3 entries, positions
     * 0 to 2 come from datas and position 3 is TotalPrice. Any entry type other than Group, null
     * included, shows as a goods row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == datas.size) {
            return TotalPrice
        }
        val type = datas[position].type
        return when (type) {
            GoodsListType.Group -> ShopHeader
            else -> {
                ShopInfoCentre
            }
        }
    }


    /**
     * Works out the type again through getItemViewType, so each cast matches the holder created
     * for that type. The summary row binds allprice and never reads datas[datas.size].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            ShopInfoCentre -> (holder as ShopInfoCentreHolder).bindData(datas[position])
            ShopHeader -> (holder as ShopHeaderHolder).bindData(datas[position])
            TotalPrice -> (holder as TotalPriceHolder).bindData(allprice)
        }
    }

    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val ShopHeader = 1
        const val ShopInfoCentre = 2
        const val TotalPrice = 3
    }

    inner class ShopHeaderHolder(item: View) : RecyclerView.ViewHolder(item) {
        val tv_shopName: TextView = item.findViewById(R.id.tv_shopName)

        fun bindData(data: ShoppingCartGoodsListEntity) {
            tv_shopName.text = data.shopName_shop
        }

    }

    inner class TotalPriceHolder(item: View) : RecyclerView.ViewHolder(item) {
        val price_freight: TextView = item.findViewById(R.id.price_freight)
        val price_discount: TextView = item.findViewById(R.id.price_discount)
        val price_sum: TextView = item.findViewById(R.id.price_sum)

        /**
         * Shows the three strings from the price response as they are, with no formatting.
         */
        fun bindData(data: AllCheckGoodsPrice) {
            price_freight.text = data.shippingMoney
            price_discount.text = data.districtMoney
            price_sum.text = data.orderMoney

        }

    }

    inner class ShopInfoCentreHolder(item: View) : RecyclerView.ViewHolder(item) {
        val qiv_goods_pic: QMUIRadiusImageView = item.findViewById(R.id.qiv_goods_pic)
        val goods_titile: TextView = item.findViewById(R.id.goods_titile)
        val goods_scale: QMUIRoundButton = item.findViewById(R.id.goods_scale)
        val tv_price: TextView = item.findViewById(R.id.tv_price)
        val tv_goods_count: TextView = item.findViewById(R.id.tv_goods_count)

        fun bindData(data: ShoppingCartGoodsListEntity) {
            goods_titile.text = data.goodsName
            goods_scale.text = data.specifications
            tv_price.text = data.goodsPrice
            // Parsing to an int normalises the count, so "03" is shown as "x3". A null goodsCnt
            // throws NullPointerException and a non-numeric one throws NumberFormatException.
            tv_goods_count.text = "x${Integer.parseInt(data.goodsCnt!!)}"

            // Glide is tied to the adapter's context, not to the holder's view.
            Glide.with(context).load(data.image).into(qiv_goods_pic)

        }
    }

}
