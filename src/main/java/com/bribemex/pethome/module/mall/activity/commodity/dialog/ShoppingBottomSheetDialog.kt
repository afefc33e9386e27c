/*
 * Bottom-sheet dialog that lets the user pick one GoodsSpecification from data and then either add
 * it to the cart or confirm a purchase. The init block inflates the layout, shows the first
 * entry's image, price and stock, and adds one RadioButton per entry in data order, so child index
 * i in the group matches data[i]. Changing the checked button refreshes image, price and stock and
 * calls onGoodsListener. The add-cart and confirm buttons find the checked entry, reject
 * out-of-stock ones, and pass it with the CounterView count to their callbacks, while isBuy picks
 * which of the two buttons is shown.
 */
package com.bribemex.pethome.module.mall.activity.commodity.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.get
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.GoodsSpecification
import com.bribemex.pethome.module.mall.custom.CounterView
import com.bribemex.pethome.util.common.SizeUtil
import com.bribemex.pethome.util.common.toast

/**
 *@description: 购买与支付弹出框
 */
class ShoppingBottomSheetDialog(context: Context, var data: ArrayList<GoodsSpecification>) : BottomSheetDialog(context) {
    /**
     * Callbacks start as no-ops, so the dialog works before any are set; the set methods below
     * replace them.
     */
    var onAddCartListener: (id: Long, count: Int) -> Unit = { id, count ->}
    var onConfirmListener: (item: GoodsSpecification, count: Int, image: String?) -> Unit = { item, count, image ->}
    var onGoodsListener: (item: GoodsSpecification) -> Unit = {}
    /**
     * Both are assigned in init before isBuy(false) runs; isBuy would throw if called before they
     * were set.
     */
    lateinit var addCartButton: View
    lateinit var confirmButton: View

    init {

        val view = layoutInflater.inflate(R.layout.dialog_commodity_parameters, null)

        // data must hold at least one entry, because index 0 here and below throws on an empty
        // list.
        Glide.with(context)
                .load(data[0].image)
                .into(view.findViewById<QMUIRadiusImageView>(R.id.iv_goods))
        addCartButton = view.findViewById<QMUIRoundButton>(R.id.btn_add_cart)
        confirmButton = view.findViewById<QMUIRoundButton>(R.id.btn_confirm)
        //设置支付/加入购物车
        isBuy(false)

        setDismissWithAnimation(true)

        view.findViewById<TextView>(R.id.tv_price).text = "￥${data[0].price}"
        view.findViewById<TextView>(R.id.tv_inventory).text = "库存${data[0].num}件"

        val rg = view.findViewById<RadioGroup>(R.id.frg)

        data.forEachIndexed { index, specification ->
            val rb = layoutInflater.inflate(R.layout.item_specification, null) as RadioButton
            rb.text = specification.name + " " + specification.specifications + " " + specification.color

            // The view id is the entry's id narrowed to Int, or 0 when id is null; the click
            // handlers find the entry by comparing child ids with the checked id.
            rb.id = specification.id?.toInt() ?: 0
            rg.addView(rb)

            // Read only after addView, because the RadioGroup supplies LinearLayout-based params
            // and a view inflated with a null parent has none before that.
            val rlp = rb.layoutParams as LinearLayout.LayoutParams
            rlp.setMargins(0, SizeUtil.dp2px(10f).toInt(), 0, 0)

            // Checked before the change listener is attached, so onGoodsListener is not called for
            // the initial selection.
            if (index == 0)
                rb.isChecked = true
        }

        rg.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until group.childCount) {
                if (group[i].id == checkedId) {
                    Glide.with(context)
                            .load(data[i].image)
                            .into(view.findViewById<QMUIRadiusImageView>(R.id.iv_goods))
                    view.findViewById<TextView>(R.id.tv_price).text = "￥${data[i].price}"
                    view.findViewById<TextView>(R.id.tv_inventory).text = "库存${data[i].num}件"
                    onGoodsListener(data[i])
                }
            }
        }

        view.findViewById<QMUIRoundButton>(R.id.btn_add_cart).setOnClickListener {
            for (i in 0 until rg.childCount) {
                // An entry with a null id, or with num equal to "0", shows a toast and stops, so
                // for example num "0" never reaches onAddCartListener.
                if (rg[i].id == rg.checkedRadioButtonId) {

                    if (data[i].id == null) {
                        //商品id不可用
                        toast(view, "商品id不可用")
                        return@setOnClickListener
                    }
                    if (data[i].num == "0") {
                        //商品无库存
                        toast(view, "该商品没有库存啦!")
                        return@setOnClickListener
                    }
                    // The count is read from the CounterView at click time, so it reflects the
                    // user's latest setting.
                    onAddCartListener(data[i].id ?: 0L, view.findViewById<CounterView>(R.id.ct).goodsCount)

                }
            }
        }

        val ct = view.findViewById<CounterView>(R.id.ct)
        view.findViewById<QMUIRoundButton>(R.id.btn_confirm).setOnClickListener {
            val rid = rg.checkedRadioButtonId
            for (i in 0 until rg.childCount) {
                if (rg[i].id == rid) {
                    val specification = data[i]
                    // Only stock is checked before the entry, count and image go to
                    // onConfirmListener.
                    if (specification.num == "0") {
                        //商品无库存
                        toast(view, "该商品没有库存啦!")
                        return@setOnClickListener
                    }
                    onConfirmListener(specification,ct.goodsCount, specification.image)
                }
            }
        }

        setContentView(view)
        // Looked up after setContentView, which installs the sheet container; making it
        // transparent lets the inflated layout's own background show.
        val bottomSheet = delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * 设置是否是购买界面
     */
    fun isBuy(b: Boolean) {
        // Exactly one action button is visible: true shows confirm, false shows add-cart.
        if (b) {
            addCartButton.visibility = View.GONE
            confirmButton.visibility = View.VISIBLE
        } else {
            addCartButton.visibility = View.VISIBLE
            confirmButton.visibility = View.GONE
        }
    }

    fun setAddCartListener(listener: (id: Long,count:Int) -> Unit) {
        onAddCartListener = listener
    }

    fun setConfirmListener(listener: (item: GoodsSpecification, count: Int, image: String?) -> Unit) {
        onConfirmListener = listener
    }

    fun setGoodsListener(listener: (item: GoodsSpecification) -> Unit) {
        onGoodsListener = listener
    }
}
