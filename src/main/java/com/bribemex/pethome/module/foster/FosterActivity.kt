/*
 * Shows a paged list of foster hospitals for the user's region and lets them switch city.
 * `onCreated` binds the presenter, builds the toolbar and list, then asks `LocationUtil` for a
 * location. Its callback stores `threeRegionBean`, or a fixed fallback, and triggers the first
 * `loadData`. `loadData` sends `lat`, `lng` and `id` to the presenter, which answers through
 * `onSuccess` or `onError`. `onSuccess` posts each page to `fosterList`, whose observer replaces
 * or appends adapter data depending on `isRefresh`; a city picked in `SelectCityActivity` changes
 * only the region id and forces a refresh.
 */
package com.bribemex.pethome.module.foster

import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.FosterHospitalListBean
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.model.FosterModel
import com.bribemex.pethome.module.common.city.SelectCityActivity
import com.bribemex.pethome.module.foster.adapter.FosterListAdapter
import com.bribemex.pethome.module.foster.presenter.FosterPresenter
import com.bribemex.pethome.module.foster.view.IFosterView
import com.bribemex.pethome.util.common.LocationUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import kotlinx.android.synthetic.main.activity_foster.*

class FosterActivity : BaseMVPActivity<IFosterView,FosterModel, FosterPresenter>() ,IFosterView,
    View.OnClickListener {

    // Assigned only in the initLocation callback; loadData does not request anything before that
    // callback.
    private lateinit var threeRegionBean : ThreeRegionBean
    private val areaList = MutableLiveData<ArrayList<String>>()
    private val selectArea = MutableLiveData<String>()
    // Every page returned by `onSuccess` goes through this LiveData; the observer in `initEvent`
    // decides whether it replaces or extends the list.
    private val fosterList = MutableLiveData<List<FosterHospitalListBean.PetFosterHospital>>()
    val fosterAdapter = FosterListAdapter(R.layout.item_foster)

    private lateinit var toolBar : SimpleToolBar

    override fun setContentId(): Int = R.layout.activity_foster

    override fun initPresenter(): FosterPresenter = FosterPresenter()

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)

        initToolBar()
        initView()
        initLocation()
    }
    private fun initToolBar(){
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "宠物寄养"
        val drawable = getDrawable(R.drawable.button_more)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        toolBar.rightTv.setCompoundDrawables(null,null,drawable,null)
        toolBar.rightTv.setOnClickListener(this)
    }

    // True means the next successful result replaces the list. Pull-to-refresh and a city change
    // set it; the observer clears it after replacing and `onError` clears it on failure. Load-more
    // leaves it false, so a 10-item page after 20 shown items gives 30 rows.
    private var isRefresh = false
    private fun initView(){
        foster_listRv.setRecyclerAdapter {
            it.setAdapter(fosterAdapter)
            it.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL,false))
            // Load-more calls `loadData` without touching `isRefresh`, so its result is appended.
            it.setLoadMore { _, _ ->
                loadData()
            }
        }
        foster_listRv.setAllRefresh {
            isRefresh = true
            loadData()
        }
    }

    private fun initLocation(){
        // `loadData` runs only inside this callback, after `threeRegionBean` has been assigned on
        // both branches.
        LocationUtil.getLocation(this){
            it.let {
                if (it == null){
                    //如果获取定位信息失败
                    threeRegionBean = ThreeRegionBean()
                    //设置为杭州市
                    threeRegionBean.id = "330100"
                    //设置纬度
                    threeRegionBean.lat = "30.25408"
                    //设置经度
                    threeRegionBean.lng = "120.213785"
                    // The fallback has no name set, so the label is written directly instead of
                    // being read from the bean.
                    toolBar.rightTv.text = "杭州"
                }else{
                    threeRegionBean = it
                    toolBar.rightTv.text = threeRegionBean.name
                }
            }
            loadData()
        }

    }

    fun loadData(){
        // A pull-to-refresh before the location callback would otherwise read an uninitialized
        // lateinit and throw; instead the refresh is ended as failed.
        if (!this::threeRegionBean.isInitialized) {
            foster_listRv.finishRefresh(false)
            return
        }
        // After a city change, `id` comes from the picker while `lat` and `lng` still hold the
        // located or fallback coordinates.
        presenter.getFosterHospitalList(this.threeRegionBean.lat,this.threeRegionBean.lng,this.threeRegionBean.id,foster_listRv.recyclerView)
    }


    override fun initEvent() {
        selectArea.observe(this, Observer {
            toolBar.rightTv.text = it
        })
        fosterList.observe(this, Observer {
            // A refresh result replaces everything once, then the flag drops so later pages
            // append.
            if (isRefresh){
                fosterAdapter.setNewData(it)
                isRefresh = false
            }else{
                fosterAdapter.addData(it)
            }
        })
        fosterAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // `position` indexes `fosterAdapter.data`. Only the view with id `fosterItem_one`
                // opens the intro screen, and items whose id is null do nothing.
                val item = fosterAdapter.data[position]
                if (view.id == R.id.fosterItem_one){
                    item.id?.let {
                        ARouter.getInstance().build("/home/foster/intro")
                            .withLong("hospitalId",it).navigation()
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == toolBar.rightTv){
            ARouter.getInstance().build("/select/city")
                .navigation(this,SelectCityActivity.REQUEST_CODE)
        }
    }

    override fun onSuccess(msg: String?, t: FosterHospitalListBean) {
        foster_listRv.finishRefresh()
        // `postValue` hands the list to the observer on the main thread, and the observer only
        // receives it while the activity is at least started.
        fosterList.postValue(t.petFosterHospitalList)
    }

    override fun onError(errorCode: Int?, errMessage: String?) {
        foster_listRv.finishRefresh(false)
        // Clearing the flag on failure stops a later load-more page from wiping the existing list.
        isRefresh = false
        toast(this,errMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when{
            resultCode == RESULT_OK -> {
                when(requestCode){
                    SelectCityActivity.REQUEST_CODE -> {
                        val bean = SelectCityActivity.getInfoFromData(data!!)
                        // Only the region id is replaced here; the coordinates in
                        // `threeRegionBean` are kept.
                        threeRegionBean.id = bean.id
                        toolBar.rightTv.text = bean.sname
                        isRefresh = true
                        loadData()
                    }
                }
            }
            // This branch is reached only when `resultCode` is not `RESULT_OK`.
            requestCode == 0 ->{
                toast(this,"服务器异常")
            }
        }
    }


}
