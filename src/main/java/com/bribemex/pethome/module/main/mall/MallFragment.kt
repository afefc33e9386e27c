/*
 * Builds the mall home page: a search toolbar, a collapsing header with a banner, five category
 * tiles and three picture blocks, and a goods grid below. initEvent sets up the views in a fixed
 * order, then loadData asks the presenter for recommended goods and home data, and results come
 * back through the IMallView callbacks. Goods pages travel through the guessList LiveData into the
 * adapter, which appends them. As the app bar collapses, the toolbar and status bar colors blend
 * from statusColor toward topBackGround, and the toolbar icon backgrounds fade out.
 */
package com.bribemex.pethome.module.main.mall

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPFragment
import com.bribemex.pethome.bean.netbean.GoodsListBean
import com.bribemex.pethome.bean.netbean.HomeBannerListBean
import com.bribemex.pethome.bean.netbean.MallHomeDataBean
import com.bribemex.pethome.common.BannerImageLoader
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.main.mall.adapter.MallGuessAdapter
import com.bribemex.pethome.module.main.mall.mvp.IMallView
import com.bribemex.pethome.module.main.mall.mvp.MallPresenter
import com.bribemex.pethome.module.mall.activity.commodity.MallCommodityActivity
import com.bribemex.pethome.util.common.SizeUtil
import com.bribemex.pethome.util.common.evaluateColor
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SearchToolBar
import kotlinx.android.synthetic.main.fragment_mall.*

/**
 * 首页--商城 碎片
 */
class MallFragment : BaseMVPFragment<IMallView,MallModel,MallPresenter>(), View.OnClickListener,IMallView {

    // Holds every goods page loaded so far, because each new page is appended with addData rather
    // than replacing the list.
    private val adapter = MallGuessAdapter(R.layout.item_mall_commodity)
    // Each posted value is one page from a response, not the whole list; the observer set in
    // initRecyclerView appends it.
    private val guessList = MutableLiveData<ArrayList<GoodsListBean.GoodsSpuDto>>()
    private lateinit var gridLayoutManager: GridLayoutManager
    // Starting color for the toolbar and the fade. It is never reassigned here, so it stays 0,
    // which as an ARGB int is fully transparent.
    private var statusColor : Int = 0
    private lateinit var toolBar : SearchToolBar
    // Color reached when the header is fully collapsed; it is read from colorPrimary in
    // initToolBar.
    private var topBackGround : Int = 0

    override fun initPresenter() = MallPresenter()

    override fun setStatusColor(): Int {
        return statusColor
    }

    // Hands this fragment to the presenter as its view so that results can be delivered to the
    // IMallView methods below.
    override fun onCreated() {
        presenter.bindView(this)
    }

    override fun setContentId() = R.layout.fragment_mall

    override fun onClick(v: View?) {

    }

    // Order matters: initToolBar sets toolBar and topBackGround before the offset listener uses
    // them, and initRecyclerView creates gridLayoutManager before onSuccess replaces its span
    // lookup.
    override fun initEvent() {
        initToolBar()
        initBanner()
        initListener()
        initNestedAnimator()
        initRecyclerView()
        loadData()
    }

    // Used for the first load, load-more and the no-data retry, so each call also refetches home
    // data and rebinds the header images and click listeners.
    private fun loadData() {
        presenter.getRecommendGoodsList(scroll_recyclerView)
        presenter.getHomeData()
    }


    // postValue hands the page to the observer on the main thread later, where it is appended.
    override fun onSuccess(msg: String?, t: GoodsListBean) {
        t.goodsSpuDtoList?.let {
            guessList.postValue(it)
        }
        // The lookup reads adapter.data.size each time a span is needed, not when it is installed.
        // With 10 goods loaded, every position gets span 1, two per row; with an empty adapter,
        // each position gets the full width of 2.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.data.size > 0) 1 else 2
            }
        }
    }

    override fun onError(errorCode: Int?, errMessage: String?) = toast(this, errMessage)


    private fun initToolBar() {
        // Read before the toolbar is built so that the collapse animation has its end color ready.
        topBackGround = resources.getColor(R.color.colorPrimary, null)
        toolBar = setToolBar(SearchToolBar::class.java, true)
        toolBar.setBackground(statusColor)
        toolBar.backBtn.setImageResource(R.drawable.shop_nav_classify)
        toolBar.backBtn.setOnClickListener {
            //跳转分类页
            ARouter.getInstance().build("/mall/menu").navigation()
        }
        toolBar.rightIv.setImageResource(R.drawable.shop_nav_car)
        toolBar.rightIv.setOnClickListener {
            //购物车
            ARouter.getInstance().build("/mine/shoppingcart").navigation()
        }

        val toolBarEdit = toolBar.searchBar.findViewById<EditText>(R.id.toolBarSearch_edit)
        // Without focus the field never opens the keyboard; a tap goes to the search route
        // instead.
        toolBarEdit.isFocusable = false
        //点击edittext跳转搜索页
        toolBarEdit.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }
    }

    private fun initListener() {

    }

    /**
     * 初始化banner
     */
    private fun initBanner(){
        presenter.getBanner()
    }

    /**
     * 获取banner数据成功
     */
    override fun onBannerSuccess(t: HomeBannerListBean) {
        //设置banner导航图
        val images = ArrayList<String>()
        // If findBanner is null the list stays empty and the banner starts with no images.
        t.findBanner?.forEach {
            images.add(it?.imageUrl!!)
        }

        // The loader and images must be set before start() is called.
        mall_banner
            .setImageLoader(BannerImageLoader())
        mall_banner.setImages(images)
        mall_banner.start()
    }

    private fun initNestedAnimator() =
        //获取栏目nav高度并设置折叠处大小
        mall_banner.post {
            // Keeps room for the status bar and the toolbar when the header is fully collapsed.
            fold_collapsing.minimumHeight = SizeUtil.getStatusBarHeight(context!!) + SizeUtil.getActionBarHeight(context!!)

            // Scroll distance over which the fade runs. Example: banner 600, status bar 60, action
            // bar 140 gives 400.
            val pointHeight = mall_banner.measuredHeight - SizeUtil.getStatusBarHeight(context!!) - SizeUtil.getActionBarHeight(context!!)

            //获取滑动距离
            fold_appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
                val rate: Float = (0 - verticalOffset) * 1.0f / pointHeight
                //设置背景色
                val color = evaluateColor(statusColor, topBackGround, rate)
                // With pointHeight 400 and verticalOffset -200, rate is 0.5, so the color is
                // halfway from statusColor to topBackGround.
                toolBar.rootView.setBackgroundColor(color)
                //状态栏颜色跟随改变
                setStatusColor(color)
                //设置图标透明度
                var alpha = (100 * (1 - rate)).toInt()
                // verticalOffset can scroll past pointHeight, which makes rate above 1 and alpha
                // negative, so alpha is clamped here. At rate 0.5 alpha is 50; at rate 1 it is 0.
                if (alpha < 0) alpha = 0
                toolBar.findViewById<View>(R.id.toolBarSearch_leftBg)
                    .background
                    .alpha = alpha
                toolBar.findViewById<View>(R.id.toolBarSearch_rightBg)
                    .background
                    .alpha = alpha
            }
        }

    // Until the first onSuccess, every position spans both columns.
    private fun initRecyclerView() {
        scroll_recyclerView.adapter = adapter
        gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 2
            }
        }
        scroll_recyclerView.layoutManager = gridLayoutManager
        // Both load-more and the no-data click reuse loadData, so each adds another goods page to
        // the grid.
        scroll_recyclerView.setLoadMore { _, _ -> loadData() }
        scroll_recyclerView.setNoDataClick { loadData() }
        adapter.setOnItemChildClickListener { _, view, _ ->
            when(view.id){
                // Opens the commodity screen without extras, whichever item was clicked.
                R.id.itemCommodity_all -> startActivity(Intent(context,MallCommodityActivity::class.java))
            }
        }
        // Bound to the fragment's lifecycle; each posted page is appended to the adapter.
        guessList.observe(this) {
            adapter.addData(it)
        }
    }

    override fun onHomeDataSuccess(t: MallHomeDataBean) {
        // masterCategoryModule indices 0 to 4 feed the five category tiles in this fixed order,
        // and categoryModule indices 0 to 2 feed the recommend, dog and cat blocks.
        Glide.with(this).load(t.masterCategoryModule?.get(0)?.picUrl).into(mall_food.headImg)
        Glide.with(this).load(t.masterCategoryModule?.get(1)?.picUrl).into(mall_junk.headImg)
        Glide.with(this).load(t.masterCategoryModule?.get(2)?.picUrl).into(mall_dayUse.headImg)
        Glide.with(this).load(t.masterCategoryModule?.get(3)?.picUrl).into(mall_clean.headImg)
        Glide.with(this).load(t.masterCategoryModule?.get(4)?.picUrl).into(mall_medical.headImg)
        Glide.with(this).load(t.categoryModule?.get(0)?.top?.picUrl).into(mall_recom_topIv)
        Glide.with(this).load(t.categoryModule?.get(0)?.downLeft?.picUrl).into(mall_recom_BottomIv1)
        Glide.with(this).load(t.categoryModule?.get(0)?.downrRightTop?.picUrl).into(mall_recom_BottomIv2)
        Glide.with(this).load(t.categoryModule?.get(0)?.downRightdown?.picUrl).into(mall_recom_BottomIv3)

        Glide.with(this).load(t.categoryModule?.get(1)?.top?.picUrl).into(mall_dog_topIv)
        Glide.with(this).load(t.categoryModule?.get(1)?.downLeft?.picUrl).into(mall_dog_BottomIv1)
        Glide.with(this).load(t.categoryModule?.get(1)?.downrRightTop?.picUrl).into(mall_dog_BottomIv2)
        Glide.with(this).load(t.categoryModule?.get(1)?.downRightdown?.picUrl).into(mall_dog_BottomIv3)

        Glide.with(this).load(t.categoryModule?.get(2)?.top?.picUrl).into(mall_cat_topIv)
        Glide.with(this).load(t.categoryModule?.get(2)?.downLeft?.picUrl).into(mall_cat_BottomIv1)
        Glide.with(this).load(t.categoryModule?.get(2)?.downrRightTop?.picUrl).into(mall_cat_BottomIv2)
        Glide.with(this).load(t.categoryModule?.get(2)?.downRightdown?.picUrl).into(mall_cat_BottomIv3)

        // Each category tile opens search with its own fixed categoryName extra.
        mall_food.setOnClickListener {
            ARouter.getInstance().build("/mall/search").withString("categoryName", "主粮").navigation()
        }
        mall_junk.setOnClickListener {
            ARouter.getInstance().build("/mall/search").withString("categoryName", "零食").navigation()
        }
        mall_dayUse.setOnClickListener {
            ARouter.getInstance().build("/mall/search").withString("categoryName", "日用品").navigation()
        }
        mall_clean.setOnClickListener {
            ARouter.getInstance().build("/mall/search").withString("categoryName", "清洁用品").navigation()
        }
        mall_medical.setOnClickListener {
            ARouter.getInstance().build("/mall/search").withString("categoryName", "医疗用品").navigation()
        }

        // The picture blocks all open search with no extras, so they land on the same page
        // whichever image is tapped.
        mall_recom_topIv.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }
        mall_recom_BottomIv1.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }
        mall_recom_BottomIv2.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }
        mall_recom_BottomIv3.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }

        mall_dog_topIv.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }
        mall_dog_BottomIv1.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }
        mall_dog_BottomIv2.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }
        mall_dog_BottomIv3.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }

        mall_cat_topIv.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }
        mall_cat_BottomIv1.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }
        mall_cat_BottomIv2.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }
        mall_cat_BottomIv3.setOnClickListener { ARouter.getInstance().build("/mall/search").navigation() }
    }
}
