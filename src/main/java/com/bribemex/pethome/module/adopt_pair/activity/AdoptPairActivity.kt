/*
 * Shows a two-column grid of either adoption or pairing posts, chosen by type, and lets the user
 * filter it by city, variety and sex. Each filter is held as a nullable Int where -1 means unset.
 * loadData copies the set filters into a JSON body and calls the presenter method that matches
 * type. The presenter answers through onAdoptSuccess, onPairSuccess or onError, and successes are
 * posted into LiveData whose observers fill the adapter. isRefresh decides whether the new data
 * replaces the list or is appended, and the city and variety pickers report back through
 * onActivityResult.
 */
package com.bribemex.pethome.module.adopt_pair.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.RadioGroup
import androidx.core.view.get
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.AdoptBlogListBean
import com.bribemex.pethome.bean.netbean.PairBlogListBean
import com.bribemex.pethome.model.AdoptModel
import com.bribemex.pethome.module.adopt_pair.adapter.AdoptAdapter
import com.bribemex.pethome.module.adopt_pair.adapter.PairListAdapter
import com.bribemex.pethome.module.adopt_pair.presenter.AdoptPairListPresenter
import com.bribemex.pethome.module.adopt_pair.view.IAdoptPairListView
import com.bribemex.pethome.module.common.city.SelectCityActivity
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import com.bribemex.widget.wiget.CategoryView
import kotlinx.android.synthetic.main.activity_adopt.*
import org.json.JSONObject
import com.bribemex.pethome.module.common.pet.PetSelectActivity

class AdoptPairActivity : BaseMVPActivity<IAdoptPairListView, AdoptModel, AdoptPairListPresenter>(), IAdoptPairListView {
    /**
     * 0收养、1:配对
     */

    @JvmField
    var type = TYPE_ADOPT         //0,收养，1.配对

    private lateinit var toolBar: SimpleToolBar
    /**
     * -1 means no filter, and loadData then leaves the key out of the request body; the city value
     * is nullable because its result is converted with a safe call.
     */
    private var cityId :Int? = -1
    private var varietiesId :Int? = -1
    private var sex :Int? = -1
    /**
     * 筛选性别
     */
    lateinit var popupWindowSex : PopupWindow

    /**
     * Set before any reload that must replace the list. loadData uses it to show the wait dialog,
     * and the observers clear it after setNewData, so later load-more pages are appended.
     */
    private var isRefresh = false
    val adoptAdapter = AdoptAdapter()
    val pairListAdapter = PairListAdapter()
    /**
     * Presenter callbacks post into these, and the observers registered in initEvent move the data
     * into the adapters on the main thread.
     */
    private val petsList = MutableLiveData<List<AdoptBlogListBean.AdoptPet>>()
    private val pairList = MutableLiveData<List<PairBlogListBean.PairPet>>()

    override fun initPresenter(): AdoptPairListPresenter {
        return AdoptPairListPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
        initToolBar()
        initViews()
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.rightIv.setImageResource(R.drawable.navigation_button_release)
        // The type picks the title and the publish route behind the release icon; any other value
        // leaves both unset.
        if(type == AdoptPairActivity.TYPE_ADOPT){
            toolBar.titleTv.text = getString(R.string.ac_adopt_title)
            toolBar.rightIv.setOnClickListener {
                ARouter.getInstance().build("/home/adopt/publish").navigation()
            }
        }else if(type == AdoptPairActivity.TYPE_PAIR){
            toolBar.titleTv.text = getString(R.string.ac_pair_title)
            toolBar.rightIv.setOnClickListener {
                ARouter.getInstance().build("/home/pair/publish").navigation()
            }
        }
    }


    private fun initViews() {
        // Only one adapter is attached, chosen by type, so type must already hold its final value
        // when this runs.
        adoptPair_listRv.setRecyclerAdapter {
            if (type == TYPE_ADOPT) {
                it.adapter = adoptAdapter
            } else {
                it.adapter = pairListAdapter
            }
            val manager = GridLayoutManager(this, 2)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // the item after the data (load-more footer) spans the full row
                    if (position == (it.adapter as BaseQuickAdapter<*, *>).data.size) {
                        return 2;
                    }
                    return 1;
                }

            }
            it.layoutManager = manager
            // Load-more calls loadData with isRefresh still false, so the next page is appended.
            it.setLoadMore { _, _ ->
                loadData()
            }
        }.setAllRefresh {
            isRefresh = true
            loadData()
        }

        //筛选布局初始化
        val list = arrayListOf<CategoryView>(adoptPair_top.addElement("杭州"),
                adoptPair_top.addElement("品种"), adoptPair_top.addElement("性别"),adoptPair_top.addElement("筛选"))
        // The headers are added in the order city, variety, sex, filter, and initEvent reaches
        // them by index 0–3, so this order must be kept.
        for (c in list) {
            c.setSelectState(18f, getColor(R.color.common_btn_orange_f0))
        }

    }

    override fun initEvent() {
        petsList.observe(this, Observer {
            if (isRefresh) {
                adoptAdapter.setNewData(it)
                isRefresh=false;
            } else {
                adoptAdapter.addData(it)
            }
        })

        pairList.observe(this, Observer {
            if (isRefresh) {
                pairListAdapter.setNewData(it)
                isRefresh=false;
            } else {
                pairListAdapter.addData(it)
            }
        })

        // request code 101: city selection
        adoptPair_top[0].setOnClickListener {
            // The chosen city comes back in onActivityResult, which updates cityId and this
            // header's text.
            ARouter.getInstance().build("/select/city").navigation(this,SelectCityActivity.REQUEST_CODE)
        }

        // request code 100: variety selection
        adoptPair_top[1].setOnClickListener {
            ARouter.getInstance().build("/select/pet").navigation(this,PetSelectActivity.SELECT_PET_REQUEST)
        }

        adoptPair_top[2].setOnClickListener{
            // The popup must exist before showAsDropDown, so it is built here on demand.
            initPopupWindow(it as CategoryView)
            popupWindowSex.showAsDropDown(it)
        }

        adoptPair_top[3].setOnClickListener{
        }

        adoptAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.adoptPair_all -> {
                    // Opens the detail page for the tapped post, passing its id, which is forced
                    // non-null.
                    ARouter.getInstance().build("/blog/info").withInt("blog_info",3)
                            .withLong("blog_id", (adapter.getItem(position) as AdoptBlogListBean.AdoptPet).id!!).navigation()
                }
                else -> {
                }
            }
        }

        pairListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.adoptPair_all -> {
                    ARouter.getInstance().build("/blog/info").withInt("blog_info",2)
                            .withLong("blog_id", (adapter.getItem(position) as PairBlogListBean.PairPet).id!!).navigation()
                }
                else -> {
                }
            }

        }
        // The first load runs with isRefresh false, so it is appended to the empty adapter and no
        // wait dialog is shown.
        loadData()
    }

    private fun initPopupWindow(categoryView : CategoryView) {
        // Built once, on the first tap; later taps reuse this popup together with the header view
        // and width captured then.
        if(!this::popupWindowSex.isInitialized) {
            val popupWindow = PopupWindow(this)
            val viewPopupWindow = LayoutInflater.from(this).inflate(R.layout.popwindow_select_sex, null)
            val rgSex = viewPopupWindow.findViewById<RadioGroup>(R.id.rg_sex)
            rgSex.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_gg -> {
                        categoryView.setText("GG")
                        // A choice sets sex to 1 for rb_gg or 0 for rb_mm, closes the popup and
                        // reloads the list from scratch.
                        sex = 1
                    }
                    R.id.rb_mm -> {
                        categoryView.setText("MM")
                        sex = 0
                    }
                }
                popupWindowSex.dismiss()
                isRefresh = true
                loadData()
            }
            popupWindow.contentView = viewPopupWindow
            popupWindow.setBackgroundDrawable(ColorDrawable(0))
            // The width matches the sex header as measured at the time of the first tap.
            popupWindow.width = categoryView.width
            popupWindow.isOutsideTouchable = true
            popupWindowSex = popupWindow
        }
    }

    fun loadData() {
        // Example: with only cityId set to 5 the body is {"cityId":5}; with no filters set it is
        // an empty object.
        val map = JSONObject()
        if(cityId != -1)
            map.put("cityId", cityId)
        if(varietiesId != -1)
            map.put("varietiesId", varietiesId)
        if(sex != -1)
            map.put("sex", sex)

        if (isRefresh) {
            showWaitDialog("加载中..")
        }
        if (type == TYPE_ADOPT) {
            presenter.getAdoptBlogListByCase(adoptPair_listRv.recyclerView,map)
        } else {
            presenter.getPairBlogList(adoptPair_listRv.recyclerView,map)
        }
    }

    override fun onAdoptSuccess(data: List<AdoptBlogListBean.AdoptPet>?) {
        // finishRefresh ends the refresh indicator for any successful load, whether it was a
        // pull-to-refresh or a load-more.
        petsList.postValue(data)
        adoptPair_listRv.finishRefresh()
        dismissWaitDialog()
    }

    override fun onPairSuccess(data: List<PairBlogListBean.PairPet>?) {
        pairList.postValue(data)
        adoptPair_listRv.finishRefresh()
        dismissWaitDialog()
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        // Reports a failed refresh. isRefresh is not cleared here, so the next successful load
        // still replaces the list.
        adoptPair_listRv.finishRefresh(false)
        dismissWaitDialog()
        toast(errMessage)
    }

    override fun setContentId() = R.layout.activity_adopt

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the filters and the list as they are.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //选择品种后返回
                PetSelectActivity.SELECT_PET_REQUEST -> {
                    // The variety id arrives as a string extra; if it is missing, the filter falls
                    // back to -1 and the header to its default label.
                    varietiesId = data?.getStringExtra("id")?.toInt() ?: -1
                    (adoptPair_top[1] as CategoryView).setText(data?.getStringExtra("name") ?: "品种")
                    isRefresh = true;
                    loadData()
                }
                SelectCityActivity.REQUEST_CODE -> {
                    // The city id and short name both come from the same result intent, and the
                    // list then reloads from scratch.
                    cityId = SelectCityActivity.getInfoFromData(data!!).id?.toInt()
                    (adoptPair_top[0] as CategoryView).setText(SelectCityActivity.getInfoFromData(data).sname!!)
                    isRefresh = true;
                    loadData()
                }
            }
        } else if (requestCode == 0) {
            toast("服务器异常")
        }
    }

    companion object {
        /**
         * These are matched against type, which is read from the launching intent's
         * "adopt_or_pair" extra.
         */
        const val TYPE_ADOPT = 0;
        const val TYPE_PAIR = 1;


    }
}
