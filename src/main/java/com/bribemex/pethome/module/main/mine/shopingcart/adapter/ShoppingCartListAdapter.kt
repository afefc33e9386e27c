/*
 * A RecyclerView adapter that draws a flat cart list as shop header rows, goods rows and shop
 * footer rows, picking each row's kind from the entry's type. Every checkbox shows either the
 * entry's checked flag or, when isIn is true, its deleted flag. Tapping a row flips that flag on
 * the entry itself, then calls the hosting ShoppingCartActivity to update shop, all, price and
 * buy-count state, and finally rebinds the whole list.
 */
package com.bribemex.pethome.module.main.mine.shopingcart.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.GoodsListType
import com.bribemex.pethome.bean.entity.ShoppingCartGoodsListEntity
import com.bribemex.pethome.module.main.mine.shopingcart.ShoppingCartActivity
import com.bribemex.pethome.module.mall.custom.CounterView

/**
 * The holders change entries in this list in place, so the flags the activity reads are the ones
 * the user toggled.
 */
class ShoppingCartListAdapter(val context: Context,val datas: MutableList<ShoppingCartGoodsListEntity>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val ShopHeader: Int = 1;//商店的头
        const val ShopInfoCentre: Int = 2;//中间的商品部分
        const val ShopInfoBottom: Int = 3;//商店的底部部分
    }

    /**
     * When true, the code's own comments call this 管理 mode: checkboxes show and toggle deleted
     * instead of checked; rows only reflect a change after a rebind.
     */
    var isIn = false;
    /**
     * The cast runs at construction, so any context that is not a ShoppingCartActivity throws
     * there.
     */
    val activity: ShoppingCartActivity = context as ShoppingCartActivity

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ShopHeader -> ShopHeaderHolder(View.inflate(context, R.layout.cart_list_group_item, null))
            ShopInfoCentre -> ShopInfoCentreHolder(View.inflate(context, R.layout.cart_list_child_item, null))
            // Footer rows reuse ShopInfoCentreHolder, so the footer layout must contain every view
            // id that holder looks up, or its non-null properties fail when it is built.
            ShopInfoBottom -> ShopInfoCentreHolder(View.inflate(context, R.layout.cart_list_child_bottom_item, null))
            else -> ShopInfoCentreHolder(View.inflate(context, R.layout.cart_list_child_bottom_item, null))
        }
    }

    /**
     * Group maps to a header and Child to a goods row; any other type, including an unknown one,
     * becomes a footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (datas[position].type) {
            GoodsListType.Group -> {
                ShopHeader
            }
            GoodsListType.Child -> {
                ShopInfoCentre
            }
            else -> {
                ShopInfoBottom
            }
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (getItemViewType(i)) {
            ShopHeader -> {
                (viewHolder as ShopHeaderHolder).bindData(datas[i])
            }
            ShopInfoCentre -> {
                (viewHolder as ShopInfoCentreHolder).bindData(datas[i])
            }
            // Footer entries are bound like goods, so they also need a goodsCnt that parses as a
            // number.
            ShopInfoBottom -> {
                (viewHolder as ShopInfoCentreHolder).bindData(datas[i])
            }

        }
    }

    //店铺名称
    inner class ShopHeaderHolder(item: View) : RecyclerView.ViewHolder(item) {
        val shop_name: TextView = item.findViewById(R.id.shop_name)

        val shop_click: LinearLayout = item.findViewById(R.id.shop_click)

        val check_box_group: CheckBox = item.findViewById(R.id.check_box_group)


        fun bindData(data: ShoppingCartGoodsListEntity){
            shop_name.text = data.shopName_shop

            // For example, with isIn false and checked true, the box shows ticked whatever deleted
            // holds.
            check_box_group.isChecked = if (isIn) {
                data.deleted
            } else {
                data.checked
            }
            check_box_group.setOnClickListener {
                checkGroup(data)
            }

            shop_click.setOnClickListener {
                checkGroup(data)
            }
        }

        /**
         * Flips one flag on the shop entry, then the activity spreads that state across the shop's
         * goods and recomputes the totals.
         */
        fun checkGroup(data: ShoppingCartGoodsListEntity){
            if (isIn) {//管理
                data.deleted = !data.deleted
                check_box_group.isChecked = data.deleted
            } else {
                data.checked = !data.checked
                check_box_group.isChecked = data.checked
            }
            // The shop id is read through layoutPosition, not from data, so it names the same
            // entry only while the list has not shifted since layout.
            activity.updateCheckOnShop(datas[layoutPosition].shopId_shop!!, check_box_group.isChecked)
            activity.updateBuyCount()
            activity.updateCheckAll()
            // A full rebind is needed because the shop toggle can change the boxes of many goods
            // rows at once.
            notifyDataSetChanged()
        }
    }


    inner class ShopInfoCentreHolder(item: View) : RecyclerView.ViewHolder(item) {
        val goods_count: CounterView = item.findViewById(R.id.goods_count)
        val item_chlid_name: TextView = item.findViewById(R.id.item_chlid_name)
        val item_chlid_content: TextView = item.findViewById(R.id.item_chlid_content)
        val item_chlid_money: TextView = item.findViewById(R.id.item_chlid_money)
        val item_chlid_check: CheckBox = item.findViewById(R.id.item_chlid_check)
        val id_front: LinearLayout = item.findViewById(R.id.id_front)
        val item_chlid_image : QMUIRadiusImageView = item.findViewById(R.id.item_chlid_image)

        fun bindData(data: ShoppingCartGoodsListEntity){
            // goodsCnt is held as a string; a null or non-numeric value throws here.
            goods_count.goodsCount = data.goodsCnt!!.toInt()
            item_chlid_name.text = data.goodsName
            item_chlid_content.text =  data.specifications
            item_chlid_money.text = "¥ " + data.goodsPrice

            item_chlid_check.isChecked = if (isIn) {
                data.deleted
            } else {
                data.checked
            }

            Glide.with(context).load(data.image).into(item_chlid_image)

            id_front.setOnClickListener {
                checkOneGoods(data)
            }

            item_chlid_check.setOnClickListener {
                checkOneGoods(data)
            }
            // Stores the new count and reprices locally; if the counter reports 0, the activity's
            // sendGoodsCount is not called.
            goods_count.setChangeLisenter { i, aBoolean ->

                data.goodsCnt = i.toString()
                activity.updatePrice()
                if(i>=1) activity.sendGoodsCount(data.goodsSkuId!!,aBoolean)
            }
        }

        /**
         * Reprices first, then rechecks this goods item's shop through shopId (not shopId_shop),
         * then the select-all state and the buy count.
         */
        fun checkOneGoods(data: ShoppingCartGoodsListEntity){
            if (isIn) {//管理
                data.deleted = !data.deleted
            } else {
                data.checked = !data.checked
            }
            activity.updatePrice()
            activity.updateCheckGroup(data.shopId!!)
            activity.updateCheckAll()
            activity.updateBuyCount()
            notifyDataSetChanged()
        }
    }

}
