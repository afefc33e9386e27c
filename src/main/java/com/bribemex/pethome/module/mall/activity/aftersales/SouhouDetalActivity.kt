/*
 * Loads one after-sales record by the id in id_2 and fills the detail screen with it: the shop
 * name, one inflated row per goods item, the refund fields and a grid of its photos. initEvent
 * starts the fetch. The success callback rebuilds the goods rows before initDetail fills the rest.
 * The button wired in initDetail sends a cancel request for the same id. It relabels itself when
 * the server accepts the request or answers with error code 1.
 */
package com.bribemex.pethome.module.mall.activity.aftersales

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseActivity
import com.bribemex.pethome.module.mall.activity.aftersales.bean.AftermarketDetailBean
import com.bribemex.pethome.net.retrofit.RetrofitManager
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

import java.math.BigDecimal
import java.util.ArrayList

import me.calvitra.lib_core.DateManager
import me.calvitra.lib_core.date.enums.FormatRule

class SouhouDetalActivity : BaseActivity(), View.OnClickListener {
    @JvmField
    var id_2: String? = null
    private lateinit var toolBar: SimpleToolBar

    override fun setContentId() = R.layout.activity_detail_souhou

    override fun onCreated() {
        initToolBar()
    }

    override fun initEvent() {
        getDetailData()
    }

    private fun getDetailData() {
        RetrofitManager.getDetailData(id_2,"afterList")
                .subscribe(object : HttpObserver<AftermarketDetailBean>() {
                    override fun onSuccess(msg: String?, data: AftermarketDetailBean) {
                        findViewById<TextView>(R.id.tv_shopName)?.text = data.shopInfo?.name
                        // Clearing goods_zone first stops a repeated load from appending the same
                        // goods rows a second time.
                        findViewById<LinearLayout>(R.id.goods_zone).removeAllViews()
                        data.items?.forEach {
                            initGoods(it)
                        }
                        initDetail(data)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        toast(errMessage)
                    }
                })
    }

    private fun initDetail(data: AftermarketDetailBean?) {
        findViewById<TextView>(R.id.tv_tuikuan_liyou)?.text = data?.refundCause
        findViewById<TextView>(R.id.tv_tuikuan_jine)?.text = data?.refundPrice
        findViewById<TextView>(R.id.tv_tuikuan_time)?.text = DateManager().timestamp2Date(FormatRule.DateAndTime, data?.createTime?.toLong()!!)
        findViewById<TextView>(R.id.tv_tuikuan_orderid)?.text = data?.refundSn
        // The listener is attached only after a successful load, so before that the cancel button
        // does nothing.
        findViewById<QMUIRoundButton>(R.id.btn_cexiao_tuikuan).setOnClickListener(this)
        initPicRecycerView(data?.orderAfterSalePics)
    }

    private fun initPicRecycerView(orderAfterSalePics: List<AftermarketDetailBean.OrderAfterSalePics>?) {
        findViewById<RecyclerView>(R.id.rv_pics_tuikuan).layoutManager = GridLayoutManager(this, 3)
        val list = ArrayList<String>()
        // Only non-empty URLs are kept. For example, pictures with urls "a", null and "" give a
        // one-item grid. A null or empty list gives an empty adapter.
        if (!orderAfterSalePics.isNullOrEmpty()) {
            for (pic in orderAfterSalePics) {
                if (!pic?.url.isNullOrEmpty()) {
                    list.add(pic?.url!!)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_pics_tuikuan).adapter = PicAdapter(this, list)
    }

    override fun onClick(v: View?) {
        when (v) {
            // The clicked view is compared with the button by equality, so a click on any other
            // view is ignored.
            findViewById<QMUIRoundButton>(R.id.btn_cexiao_tuikuan) -> cexiaoDetail()
        }
    }

    private fun cexiaoDetail() {
        RetrofitManager.cexiaoTuikuan(id_2).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(msg: String?, t: Any) {
                findViewById<QMUIRoundButton>(R.id.btn_cexiao_tuikuan)?.text = "已撤销"
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                when (errorCode) {
                    // error code 1 is handled as a successful cancel
                    1 -> {
                        onSuccess(errMessage, Any())
                    }
                    else -> toast(errMessage)
                }
            }
        })
    }

    private fun initToolBar() {
        // toolBar is lateinit, so this must run before anything reads it; onCreated calls it
        // first.
        toolBar = setToolBar(SimpleToolBar::class.java, false)
        toolBar.titleTv.text = "售后详情"
    }

    @SuppressLint("SetTextI18n")
    private fun initGoods(data: AftermarketDetailBean.Item?) {
        // Each goods item gets its own inflated row, which is appended to goods_zone. Inside
        // apply, findViewById searches this row rather than the activity.
        val item = View.inflate(this, R.layout.item_waitpay_goods, null)
        item?.apply {
            findViewById<QMUIRadiusImageView>(R.id.goods_img).apply {
                Glide.with(this@SouhouDetalActivity).load(data?.skuImage).into(this)
            }
            findViewById<TextView>(R.id.item_chlid_name).text = data?.goodsName
            findViewById<TextView>(R.id.item_chlid_content).text = data?.specifications
            findViewById<TextView>(R.id.goods_price).text = "￥" + data?.goodsPrice
            findViewById<TextView>(R.id.goods_count).text = "x" + data?.goodsCnt
            // The total is built from the same raw price and count strings as the labels above.
            // Unlike them, it gets no prefix.
            findViewById<TextView>(R.id.total_price).text = getTotalPrice(data?.goodsPrice, data?.goodsCnt)
        }
        findViewById<LinearLayout>(R.id.goods_zone).apply {
            this?.addView(item)
        }
    }

    private fun getTotalPrice(price: String?, count: String?): String {
        // BigDecimal keeps the product exact with the scale of its inputs, e.g. "12.50" × "3"
        // gives "37.50". A null or non-numeric price or count gives an empty total.
        val p: BigDecimal = price?.toBigDecimalOrNull() ?: return ""
        val c: BigDecimal = count?.toBigDecimalOrNull() ?: return ""
        return p.multiply(c).toString()
    }

}
