/*
 * Runs a product search screen where a typed keyword, a brand filter, a category filter and three
 * sort tabs together form a JSON query, and the presenter answers it with a paged product list. On
 * start it asks for the brand and category lists, whose success builds two drop-down popups, and
 * it loads the first page right away. Every filter or sort change goes through refresh, which sets
 * isRefresh, resets the list page to 1 and reloads; load-more calls getCommodityList without those
 * steps, so its results are appended. Results reach the adapter through the commodityList
 * LiveData, whose observer replaces the data after a refresh and appends it otherwise.
 */
package com.bribemex.pethome.module.mall.activity.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.BrandAndCategoryListBean
import com.bribemex.pethome.bean.netbean.CommodityListBean
import com.bribemex.pethome.model.MallModel
import com.bribemex.pethome.module.mall.activity.search.adapter.MallCategoryFilterAdapter
import com.bribemex.pethome.module.mall.activity.search.adapter.MallFilterAdapter
import com.bribemex.pethome.module.mall.activity.search.mvp.IMallSearchView
import com.bribemex.pethome.module.mall.activity.search.mvp.MallSearchPresenter
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.SizeUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SearchToolBar
import kotlinx.android.synthetic.main.activity_staple_food.*
import org.json.JSONObject

class MallSearchActivity : BaseMVPActivity<IMallSearchView, MallModel, MallSearchPresenter>(), IMallSearchView {

    /**
     * Assigned only in initPopupWindow after the brand and category request succeeds, so code that
     * runs earlier must check isInitialized before touching either popup.
     */
    lateinit var brandPopupWindow: PopupWindow
    lateinit var categoryPopupWindow: PopupWindow
    private val adapter =
        MallSearchAdapter()

    /**
     * Read and cleared by the commodityList observer: true makes the next result replace the list,
     * false makes it append; set by refresh and by pull-to-refresh.
     */
    private var isRefresh = false

    /**
     * A null filter or sort field is left out of the query entirely, so null means no filter.
     */
    var brandId: Long? = null

    var categoryId: Long? = null

    /**
     * Set to 1 only while the sales tab (position 1) is selected, null otherwise.
     */
    var saleNumSort: Int? = null

    /**
     * Set to 1 when the price tab (position 2) is selected and flipped between 1 and 0 on each
     * reselect; null for tabs 0 and 1.
     */
    var priceSort: Int? = null

    /**
     * Updated on every keystroke, but sent only on the next load; an empty string is dropped from
     * the query.
     */
    var goodsName: String? = null

    /**
     * Read only after an isInitialized check in getCommodityList, so a launch that never sets it
     * sends no categoryName.
     */
    @Autowired
    lateinit var categoryName: String

    override fun initPresenter(): MallSearchPresenter = MallSearchPresenter()

    override fun onCreated() {
        super.onCreated()
        // Binds this activity as the view, so the presenter's callbacks below can reach it.
        presenter.bindView(this)
    }

    /**
     * The recycler view and its observer are set up before the two requests start, so the first
     * page has an adapter and an observer to land in.
     */
    override fun initEvent() {
        initToolBar()
        initRecyclerView()
        initListener()
        getBrandAndCategory()
        getCommodityList()
    }

    private fun getBrandAndCategory() {
        presenter.getBrandAndCategory()
    }

    override fun onBrandAndCategoryListSuccess(msg: String?, t: BrandAndCategoryListBean) {
        initPopupWindow(t)
    }

    /**
     * Both popups share one layout and work the same way: a tap checks exactly one item, reset
     * clears the checks without applying them, and confirm applies the checked item or restores
     * the default label and clears the id, then reloads.
     */
    private fun initPopupWindow(t: BrandAndCategoryListBean) {
        brandPopupWindow = PopupWindow(this)
        val view = layoutInflater.inflate(R.layout.popupwindow_list, null)
        view.findViewById<RecyclerView>(R.id.rv).apply {
            val adapter = MallFilterAdapter()
            t.goodsBrandList?.let { adapter.addData(it) }
            this.adapter = adapter
            // Unchecks everything before checking the tapped row, so at most one brand is ever
            // checked.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.data.forEach { it.isChecked = false }
                adapter.data[position].isChecked = true
                adapter.notifyDataSetChanged()
            }
            view.findViewById<TextView>(R.id.tv_reset).setOnClickListener {
                adapter.data.forEach { it.isChecked = false }
                adapter.notifyDataSetChanged()
            }
            view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                brandPopupWindow.dismiss()
                // The labelled return leaves the click listener at the first checked item, so the
                // default label and the null id below are applied only when nothing is checked.
                adapter.data.forEach {
                    if (it.isChecked) {
                        tv_brand.text = it.name
                        brandId = it.id
                        refresh()
                        return@setOnClickListener
                    }
                }
                tv_brand.text = "品牌"
                brandId = null
                refresh()
            }
        }
        brandPopupWindow.contentView = view
        brandPopupWindow.isFocusable = true
        brandPopupWindow.isOutsideTouchable = true
        brandPopupWindow.update()
        val colorDrawable = ColorDrawable(Color.WHITE)
        brandPopupWindow.setBackgroundDrawable(colorDrawable)
        brandPopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is a fixed 258dp converted to pixels, while the width fills the screen.
        brandPopupWindow.height = SizeUtil.dp2px(258f, this).toInt()
        brandPopupWindow.isOutsideTouchable = false

        categoryPopupWindow = PopupWindow(this)
        val view2 = layoutInflater.inflate(R.layout.popupwindow_list, null)
        view2.findViewById<RecyclerView>(R.id.rv).apply {
            val adapter = MallCategoryFilterAdapter()
            t.goodsCategoryList?.let { adapter.addData(it) }
            this.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                adapter.data.forEach { it.isChecked = false }
                adapter.data[position].isChecked = true
                adapter.notifyDataSetChanged()
            }
            view2.findViewById<TextView>(R.id.tv_reset).setOnClickListener {
                adapter.data.forEach { it.isChecked = false }
                adapter.notifyDataSetChanged()
            }
            view2.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                categoryPopupWindow.dismiss()
                adapter.data.forEach {
                    if (it.isChecked) {
                        categoryId = it.id
                        // Confirming a category also closes the brand popup if it is open.
                        brandPopupWindow.dismiss()
                        tv_category.text = it.categoryName
                        refresh()
                        return@setOnClickListener
                    }
                }
                tv_category.text = "适用对象"
                categoryId = null
                refresh()
            }
        }
        categoryPopupWindow.contentView = view2
        categoryPopupWindow.isFocusable = true
        categoryPopupWindow.isOutsideTouchable = true
        categoryPopupWindow.update()
        val colorDrawable2 = ColorDrawable(Color.WHITE)
        categoryPopupWindow.setBackgroundDrawable(colorDrawable2)
        categoryPopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        categoryPopupWindow.height = SizeUtil.dp2px(258f, this).toInt()
        categoryPopupWindow.isOutsideTouchable = false
    }

    /**
     * Without the brand and category lists the screen cannot offer its filters, so a failure shows
     * the message and closes the activity.
     */
    override fun onBrandAndCategoryListError(errorCode: Int?, errMessage: String?) {
        toast(this, errMessage)
        finish()
    }

    private fun initListener() {
        // Holds the tab logic that the TabLayout listener below forwards to; the positions are 0
        // for the default order, 1 for sales and 2 for price.
        val listener = object : Any() {
            // Reselecting the price tab toggles the price sort direction
            fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab?.position == 2) {
                    if (priceSort == 1) {
                        priceSort = 0
                        tab.customView?.findViewById<TextView>(R.id.text)
                            ?.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                this@MallSearchActivity.getDrawable(R.drawable.shop_screen_upward),
                                null
                            )
                    } else {
                        priceSort = 1
                        tab.customView?.findViewById<TextView>(R.id.text)
                            ?.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                this@MallSearchActivity.getDrawable(R.drawable.shop_screen_down),
                                null
                            )
                    }
                    refresh()
                }
            }

            // Dropping the custom view sends the price tab back to its plain text, so the arrow
            // and the orange colour disappear once another tab is chosen.
            fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab?.position == 2) {
                    tab.customView = null
                }
            }

            // Example: choosing tab 1 leaves saleNumSort = 1 and priceSort = null, so the query
            // carries only saleNumSort; choosing tab 2 starts descending with priceSort = 1 and a
            // down arrow, and a reselect then flips it to 0 with an up arrow.
            fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        priceSort = null
                        saleNumSort = null
                    }

                    1 -> {
                        priceSort = null
                        saleNumSort = 1
                    }

                    2 -> {
                        saleNumSort = null
                        priceSort = 1
                        layoutInflater.inflate(R.layout.layout_text, null).apply {
                            findViewById<TextView>(R.id.text).apply {
                                this.text = tab.text
                                this.setTextColor(this@MallSearchActivity.getColor(R.color.common_orange_color))
                                this.setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    this@MallSearchActivity.getDrawable(R.drawable.shop_screen_down),
                                    null
                                )
                                this.compoundDrawablePadding = SizeUtil.dp2px(3f).toInt()
                            }
                            tab.customView = this
                        }
                    }
                }
                // Runs for every selection, tab 0 included, so returning to the default order also
                // reloads from page 1.
                refresh()
            }
        }
        // Taps before the brand and category data has arrived do nothing, because the popups are
        // only created in the success callback.
        fl_category.setOnClickListener {
            if (::categoryPopupWindow.isInitialized) categoryPopupWindow.showAsDropDown(fl_category)
        }
        fl_brand.setOnClickListener {
            if (::brandPopupWindow.isInitialized) brandPopupWindow.showAsDropDown(fl_brand)
        }
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                listener.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                listener.onTabUnselected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                listener.onTabReselected(tab)
            }

        })
    }

    /**
     * Hides the toolbar's right-hand views and left background, sets the search bar margins, and
     * wires the keyword field to goodsName and to the search key.
     */
    private fun initToolBar() {
        setToolBar(SearchToolBar::class.java).apply {
            rightIv.visibility = View.GONE
            rightTv.visibility = View.GONE
            rightBg.visibility = View.GONE
            findViewById<View>(R.id.toolBarSearch_leftBg).visibility = View.GONE
            (searchBar.layoutParams as RelativeLayout.LayoutParams).run {
                setMargins(
                    0, SizeUtil.dp2px(9f).toInt(), SizeUtil.dp2px(12f).toInt(), SizeUtil.dp2px(9f).toInt()
                )
            }
            this.edit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    goodsName = s.toString()
                }

            })
            this.edit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the keyboard's search action hides the keyboard and reloads; returning
                    // false for other actions leaves them to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        AppUtil.hideSoftInput(this@MallSearchActivity, window.decorView)
                        refresh()
                        return true
                    }
                    return false
                }

            })
        }
    }

    private fun initRecyclerView() {
        mallSearch_rv.setRecyclerAdapter {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }.setLoadMore { _, _ ->
            getCommodityList()
        }.setAllRefresh {
            // Marks the next result to replace the list, not extend it.
            isRefresh = true
            getCommodityList()
        }
        // Opens the product detail route with the tapped item's id, or -1 when that id is null.
        adapter.setOnItemChildClickListener { adapter, _, position ->
            ARouter.getInstance().build("/mall/commodity").withLong(
                "commodityId",
                adapter.data[position].let { it as CommodityListBean.GoodsSpuDto }.id ?: -1L
            ).navigation()
        }
        // Bound to this activity's lifecycle; a null list after a refresh goes to setNewData,
        // while a null list on load-more is ignored.
        commodityList.observe(this, Observer {
            if (isRefresh) {
                adapter.setNewData(it)
                isRefresh = false
            } else it?.let { adapter.addData(it) }
        })
    }

    /**
     * Fed with postValue from onCommodityList, so the adapter changes only inside the observer
     * above.
     */
    private val commodityList = MutableLiveData<List<CommodityListBean.GoodsSpuDto>>()

    /**
     * Example: reselecting the price tab while on page 3 sets page back to 1 and isRefresh to
     * true, so the reply replaces the three pages already shown.
     */
    fun refresh() {
        isRefresh = true
        mallSearch_rv.recyclerView.page = 1
        getCommodityList()
    }

    /**
     * Example: brandId 5, priceSort 1, goodsName "" and no categoryName give
     * {"brandId":5,"priceSort":1}; the wait dialog is closed again by onError or onCommodityList.
     */
    private fun getCommodityList() {
        JSONObject().apply {
            brandId?.let { put("brandId", it) }
            categoryId?.let { put("categoryId", it) }
            saleNumSort?.let { put("saleNumSort", it) }
            priceSort?.let { put("priceSort", it) }
            // The empty check comes first, so an empty keyword is never sent and only non-null
            // text reaches the query.
            if (goodsName != "") goodsName?.let { put("goodsName", it) }
            if (this@MallSearchActivity::categoryName.isInitialized) put("categoryName", categoryName)
        }.run {
            showWaitDialog("加载中..")
            // Hands the presenter the list's RecyclerView as well, the same view whose page
            // refresh resets to 1.
            presenter.getCommodityList(this, mallSearch_rv.recyclerView)
        }
    }

    /**
     * Shared failure path for list loads: closes the dialog, ends the refresh indicator as failed
     * and shows the message.
     */
    override fun onError(errorCode: Int?, errMessage: String?) {
        dismissWaitDialog()
        mallSearch_rv.finishRefresh(false)
        toast(this, errMessage)
    }

    /**
     * Closes the dialog and ends the refresh before posting, so the indicator stops even when the
     * list is null.
     */
    override fun onCommodityList(mallList: List<CommodityListBean.GoodsSpuDto>?) {
        dismissWaitDialog()
        mallSearch_rv.finishRefresh()
        commodityList.postValue(mallList)
    }

    /**
     * Provides the layout whose views, such as tab_layout, fl_brand and mallSearch_rv, the
     * synthetic imports above refer to.
     */
    override fun setContentId(): Int {
        return R.layout.activity_staple_food
    }
}
