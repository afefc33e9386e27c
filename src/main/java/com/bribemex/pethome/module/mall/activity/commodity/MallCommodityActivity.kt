/*
 * Shows a mall product detail screen: once the routed commodityId is checked, the presenter loads
 * the product and its specification list, and the view callbacks fill the text, banner, picture
 * list, a parameters sheet and a specification sheet. Buy, spec-row and cart clicks open that
 * sheet, which either adds the chosen SKU to the cart through the presenter or routes to the order
 * page with a group-plus-child list. Scrolling the page fades the transparent toolbar to the
 * primary color over the banner. The stored commodity and both sheets are filled by async
 * callbacks, so clicks made before them do nothing or pass null shop fields.
 */
package com.bribemex.pethome.module.mall.activity.commodity

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.entity.GoodsListType
import com.bribemex.pethome.bean.entity.ShoppingCartGoodsListEntity
import com.bribemex.pethome.bean.netbean.CommodityBean
import com.bribemex.pethome.bean.netbean.GoodsSpecification
import com.bribemex.pethome.common.BannerImageLoader
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.mall.activity.commodity.dialog.ShoppingBottomSheetDialog
import com.bribemex.pethome.module.mall.activity.commodity.mvp.CommodityPresenter
import com.bribemex.pethome.module.mall.activity.commodity.mvp.ICommodityView
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.SizeUtil
import com.bribemex.pethome.util.common.colorInto
import com.bribemex.pethome.util.common.evaluateColor
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.common.toastL
import com.bribemex.pethome.util.widget.custom.ImageWithBottomTextView
import com.bribemex.pethome.util.widget.layout.SimpleRowLayout
import com.bribemex.pethome.util.widget.toolbar.GradualToolBar
import com.youth.banner.Banner

class MallCommodityActivity :
        BaseMVPActivity<ICommodityView, MallModel, CommodityPresenter>(),
        View.OnClickListener, ICommodityView {
    private lateinit var toolBar: GradualToolBar
    /**
     * Target color of the scroll fade, read from colorPrimary in initToolBar.
     */
    private var topBackGround: Int = 0
    /**
     * Translucent black that the status bar starts with; the scroll fade blends from it.
     */
    private val statusColor: Int = Color.parseColor("#20000000")

    /**
     * Kept as a plain field so the generated injector can assign it directly; -1 marks that no id
     * was routed in.
     */
    @JvmField
    var commodityId: Long = -1

    override fun setStatusColor(): Int = statusColor

    override fun initPresenter(): CommodityPresenter = CommodityPresenter()

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
    }

    /**
     * initToolBar must run before initBanner, because the posted scroll listener reads the
     * lateinit toolBar and topBackGround.
     */
    override fun initEvent() {
        initToolBar()
        initBanner()
        initOtherSettings()
        initListener()
        loadData()
    }

    private fun loadData() {
        // The id stays -1 when the intent lacks the "commodityId" extra, so the screen closes
        // before any request is sent.
        if (commodityId == -1L) {
            toastL("无效的商品Id")
            finish()
            return
        }
        // Two separate requests; the confirm and service handlers read commodity only when
        // clicked, so they do not depend on which answer arrives first.
        presenter.getCommodity(commodityId)
        presenter.getSpecificationList(commodityId)
    }

    /**
     * Stays null until a non-empty specification list arrives; every click handler uses safe
     * calls, so taps before then open nothing.
     */
    private var goodsSpecificationDialog: ShoppingBottomSheetDialog? = null
    override fun onSpecificationSuccess(t: ArrayList<GoodsSpecification>) {
        initSpecification(t)
    }

    private fun initSpecification(t: ArrayList<GoodsSpecification>) {
        // An empty list only shows a toast and leaves the sheet null.
        if (t.size <= 0) {
            toast("商品规格数据异常, 请联系管理员!")
            return
        }
        goodsSpecificationDialog = ShoppingBottomSheetDialog(this, t)
        goodsSpecificationDialog?.apply {
            // The wait dialog opened here is closed by onAddShoppingCartSuccess or by onError.
            setAddCartListener { skuId, count ->
                this@MallCommodityActivity.showWaitDialog()
                presenter.goodsAdd(skuId, count)
            }
            // Builds the direct-purchase payload in the shopping-cart shape: a checked group entry
            // with the shop id and name, followed by one checked child entry for the chosen SKU
            // with its quantity as a string.
            setConfirmListener { data, num, image ->
                val checkList = ArrayList<ShoppingCartGoodsListEntity>()
                val parentNode = ShoppingCartGoodsListEntity(
                        GoodsListType.Group, true, false,
                        commodity?.goodsSpu?.shopId,
                        commodity?.goodsSpu?.shopName
                )
                val childNode = ShoppingCartGoodsListEntity(
                        GoodsListType.Child, true, false, null, null, null, null, num.toString(), commodity?.goodsSpu?.goodsName,
                        data.price, data.id, data.spuId.toString(), null, image, null, null,
                        data.shopId.toString(), data.specifications
                )
                // The group entry is added before its child so the order page sees the shop header
                // first.
                checkList.add(parentNode)
                checkList.add(childNode)
                val bundle = Bundle()
                bundle.putParcelableArrayList("checkGoods", checkList)
                bundle.putString("buyType", "item")
                ARouter.getInstance().build("/mall/commodity/order")
                        .with(bundle).navigation()
            }
            // Each SKU picked in the sheet rewrites the spec row header with its name,
            // specifications and color.
            setGoodsListener {
                this@MallCommodityActivity.findViewById<SimpleRowLayout>(R.id.commodityRow_spec).headerText("规格: ${it.name} ${it.specifications} ${it.color}")
            }
        }
    }

    private fun initListener() {
        findViewById<SimpleRowLayout>(R.id.commodity_comment).setOnClickListener(this)
        findViewById<TextView>(R.id.commodity_toBuy).setOnClickListener(this)
        findViewById<SimpleRowLayout>(R.id.commodityRow_spec).setOnClickListener(this)
        findViewById<TextView>(R.id.add_shopping_cart).setOnClickListener(this)
        findViewById<ImageWithBottomTextView>(R.id.detail_kefu).setOnClickListener(this)

        // The parameters sheet exists only after onCommodity received a goodsSpu, hence the
        // isInitialized check.
        findViewById<SimpleRowLayout>(R.id.rl_params).setOnClickListener {
            if (::goodsParamsDialog.isInitialized) goodsParamsDialog.show()
        }
    }

    private lateinit var goodsParamsDialog: BottomSheetDialog

    private fun initParamsDialog(bean: CommodityBean.GoodsSpu) {
        goodsParamsDialog = BottomSheetDialog(this)

        var view = goodsParamsDialog.layoutInflater.inflate(R.layout.dialog_goods_params, null)
        view.findViewById<TextView>(R.id.tv_brand).text = bean.brand
        view.findViewById<TextView>(R.id.tv_component_content).text = bean.content
        view.findViewById<TextView>(R.id.tv_volume).text = bean.volume
        view.findViewById<TextView>(R.id.tv_weight).text = bean.weight
        view.findViewById<TextView>(R.id.tv_function).text = bean.function

        goodsParamsDialog.setContentView(view)
        // Clears the bottom-sheet container's own background so only the inflated layout's
        // background is drawn.
        goodsParamsDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)

    }

    override fun onClick(v: View) {
        // Each branch identifies the clicked view by comparing it with a fresh findViewById
        // lookup.
        if (v == findViewById<SimpleRowLayout>(R.id.commodity_comment)) {
            ARouter.getInstance().build("/mall/commodity/comment")
                    .withString("id", commodityId.toString()).navigation()
        } else if (v == findViewById<TextView>(R.id.commodity_toBuy)) {
            // isBuy(true) shows the sheet's confirm button in place of its add-to-cart button; the
            // spec row and cart button pass false.
            goodsSpecificationDialog?.isBuy(true)
            goodsSpecificationDialog?.show()
        } else if (v == findViewById<SimpleRowLayout>(R.id.commodityRow_spec) ||
                v == findViewById<TextView>(R.id.add_shopping_cart)) {
            goodsSpecificationDialog?.isBuy(false)
            goodsSpecificationDialog?.show()
        } else if (v == findViewById<ImageWithBottomTextView>(R.id.detail_kefu)) {
            // The shop id is used as the chat target; it is null if the product has not loaded
            // yet.
            ARouter.getInstance().build("/mine/message/detail")
                    .withString("targetId", commodity?.goodsSpu?.shopId).navigation()
        }
    }

    override fun onAddShoppingCartSuccess() {
        dismissWaitDialog()
        goodsSpecificationDialog?.dismiss()
    }

    private fun initToolBar() {
        topBackGround = getColor(R.color.colorPrimary)

        // The toolbar starts fully transparent with its title hidden; the scroll listener fades
        // both in.
        toolBar = setToolBar(GradualToolBar::class.java, true).apply {
            rootView.setBackgroundColor(Color.TRANSPARENT)
            titleTv.text = "商品详情"
            titleTv.visibility = View.INVISIBLE
        }
    }

    private fun initBanner() {
        findViewById<Banner>(R.id.commodity_banner).setImageLoader(BannerImageLoader())
        initNestedAnimator()
    }

    /**
     * 处理ScrollView的动画
     */
    private fun initNestedAnimator() = findViewById<Banner>(R.id.commodity_banner).post {
        // Runs inside post so the banner has been measured; setting height to the width makes it
        // square.
        val h = findViewById<Banner>(R.id.commodity_banner).measuredWidth
        val layoutParams: ViewGroup.LayoutParams = findViewById<Banner>(R.id.commodity_banner).layoutParams
        layoutParams.height = h
        findViewById<Banner>(R.id.commodity_banner).layoutParams = layoutParams
        // Scroll distance at which the toolbar becomes opaque: banner height minus status and
        // action bars. With width 1080, status bar 72 and action bar 168 this is 840, so scrollY
        // 420 gives percent 0.5.
        val pointHeight = h - SizeUtil.getStatusBarHeight(this) - SizeUtil.getActionBarHeight(this)
        findViewById<NestedScrollView>(R.id.commodity_nested).setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            //处理商品头适配
            val percent = scrollY.toFloat() / pointHeight
            val topScroll: Int = evaluateColor(Color.TRANSPARENT, topBackGround, percent)
            val statusScroll: Int = evaluateColor(statusColor, topBackGround, percent)
            toolBar.rootView.setBackgroundColor(topScroll)
            setStatusColor(statusScroll)
            //按钮的颜色处理
            val alpha = if (percent <= 1) ((1 - percent) * 255).toInt() else 0
            toolBar.ivReturn.background.alpha = alpha
            toolBar.ivMore.background.alpha = alpha

            // The title appears from halfway through the fade, e.g. scrollY 420 of 840.
            if (percent >= 0.5f) {
                toolBar.titleTv.visibility = View.VISIBLE
            } else {
                toolBar.titleTv.visibility = View.INVISIBLE
            }
        }
    }

    private fun initOtherSettings() {
        // Assigning flags replaces the paint's flags with strike-through plus anti-aliasing.
        findViewById<TextView>(R.id.commodity_oldPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    /**
     * Also closes the add-to-cart wait dialog, so a failed request does not leave it open.
     */
    override fun onError(errorCode: Int?, errMessage: String?) {
        toast(errMessage)
        dismissWaitDialog()
    }

    private var commodity: CommodityBean? = null
    override fun onCommodity(commodity: CommodityBean) {
        // Kept for the confirm and service handlers, which read it later at click time.
        this.commodity = commodity
        commodity.goodsSpu?.let { initParamsDialog(it) }//商品参数
        commodity.goodsSpu?.run {
            findViewById<TextView>(R.id.commodity_name).text = goodsName
            findViewById<TextView>(R.id.commodity_des).text = descript
            findViewById<TextView>(R.id.commodity_price).text = "￥$price"
            // A missing sale count is shown as 0.
            findViewById<TextView>(R.id.commodity_buyCount).text = "已有${saleNum ?: 0}人购买"
        }
        findViewById<Banner>(R.id.commodity_banner).apply {
            setImages(commodity.skuPicList)
            start()
            // Tapping a banner page opens the full-screen viewer on the non-null SKU pictures,
            // starting at that position.
            setOnBannerListener { position ->
                commodity.skuPicList?.let { list ->
                    val urls = list.filterNotNull()
                    MediaUtil.showBigPhotoList(this@MallCommodityActivity, urls, position)
                }
            }
        }
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_single_img) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.addOnClickListener(R.id.item_img)
                colorInto(Glide.with(mContext).load(item), holder.getView<ImageView>(R.id.item_img))
            }
        }
        findViewById<RecyclerView>(R.id.commodity_infoList).run {
            this.adapter = adapter
        }
        // Replaces the adapter's data with the SPU detail pictures.
        adapter.setNewData(commodity.spuPicList)
    }

    override fun isFullScreen(): Boolean = true

    override fun setContentId(): Int = R.layout.activity_commodity
}
