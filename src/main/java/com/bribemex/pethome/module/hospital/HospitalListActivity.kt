/*
 * Shows a paged list of nearby pet hospitals and lets the user change city. On creation it binds
 * the presenter and sets up the toolbar and refreshable list. It then asks LocationUtil for a
 * location, falling back to fixed defaults, and requests the first page. The presenter answers
 * through onNearbyHospitalListSuccess or onHospitalError. Success posts the page to a LiveData,
 * whose observer in initEvent replaces or appends adapter data according to isRefresh, which
 * pull-to-refresh and a city change set before requesting.
 */
package com.bribemex.pethome.module.hospital

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.HospitalListBean
import com.bribemex.pethome.module.common.city.SelectCityActivity
import com.bribemex.pethome.module.hospital.adapter.HospitalListAdapter
import com.bribemex.pethome.module.hospital.mvp.HospitalListPresenter
import com.bribemex.pethome.module.hospital.mvp.HospitalModel
import com.bribemex.pethome.module.hospital.mvp.IHospitalListView
import com.bribemex.pethome.util.common.LocationUtil
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.list.RefreshRecyclerView
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import com.bribemex.widget.wiget.BlankFooterView
import java.io.Serializable

/**
 * 宠物医院列表
 */
class HospitalListActivity : BaseMVPActivity<IHospitalListView, HospitalModel, HospitalListPresenter>(),
        IHospitalListView, View.OnClickListener {

    /**
     * Holds only the most recent page; postValue delivers it to the observer registered in
     * initEvent.
     */
    private val hospitalList = MutableLiveData<ArrayList<HospitalListBean.MgPetHospital>>()
    val hospitalListAdapter = HospitalListAdapter(R.layout.item_hospital)

    /**
     * These stay null until the location callback or city picker sets them, so
     * getNearbyHospitalList substitutes the same defaults the fallback uses.
     */
    private var cityId: String? = null
    private var longitude: String? = null
    private var latitude: String? = null

    private var isRefresh: Boolean = false
    private lateinit var toolBar: SimpleToolBar

    override fun setContentId(): Int {

        return R.layout.activity_hospital
    }

    override fun initPresenter(): HospitalListPresenter {
        return HospitalListPresenter()
    }

    override fun onCreated() {

        super.onCreated()

        presenter.bindView(this)
        initToolBar()
        initRecyclerView()

        // Adds a 12-unit blank footer as spacing below the last hospital item.
        hospitalListAdapter.addFooterView(BlankFooterView(this).setViewHeight(12f))

        // Each field of a returned location is required non-null here. The first request runs with
        // isRefresh false, so its page is appended to the still-empty adapter.
        LocationUtil.getLocation(this) {
            if (it != null) {
                cityId = it.id!!
                longitude = it.lng!!
                latitude = it.lat!!
            } else {
                cityId = "330100"
                longitude = "0.0"
                latitude = "0.0"
            }
            getNearbyHospitalList()
        }

    }

    private fun initRecyclerView() {

        findViewById<RefreshRecyclerView>(R.id.hospital_listRv).setRecyclerAdapter {
            it.setAdapter(hospitalListAdapter)
            it.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            // Load-more leaves isRefresh false, so the observer appends the next page instead of
            // replacing the list.
            it.setLoadMore { _, _ ->
                getNearbyHospitalList()
            }
        }.setAllRefresh {
            // Set before the request so the observer swaps in the returned page as the whole list.
            isRefresh = true
            getNearbyHospitalList()
        }
    }

    override fun initEvent() {
        hospitalList.observe(this, Observer {
            // A true flag means a pull-to-refresh or city change, so the page replaces the list.
            // Otherwise it is a load-more page and is appended. The flag is cleared here after
            // the data arrives, or when the request fails.
            if (isRefresh) {
                hospitalListAdapter.setNewData(it)
                isRefresh = false
            } else {
                hospitalListAdapter.addData(it)
            }
        })



        hospitalListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.itemHospital_all) {
                // The intro route receives the whole item as a Serializable plus its id, with a
                // null id sent as 0.
                ARouter.getInstance().build("/home/hospital/intro")
                        .withSerializable("bean", adapter.data[position] as Serializable)
                        .withLong("id", (adapter.data[position] as HospitalListBean.MgPetHospital).id ?: 0)
                        .navigation()
            }

        }

        findViewById<LinearLayout>(R.id.hospital_publish).setOnClickListener {
            ARouter.getInstance()
                    .build("/home/hospital/publish")
                    .navigation()
        }


    }

    /**
     * Always sends non-null values, using the defaults for any field not yet set, along with the
     * inner RecyclerView.
     */
    fun getNearbyHospitalList(){
        presenter.getNearbyHospitalList(
                cityId ?: "330100",
                longitude ?: "0.0",
                latitude ?: "0.0",
                findViewById<RefreshRecyclerView>(R.id.hospital_listRv).recyclerView
        )
    }
    override fun onNearbyHospitalListSuccess(list: ArrayList<HospitalListBean.MgPetHospital>) {

        // Stops the refresh indicator before posting, so it ends even if the observer is not
        // active yet.
        findViewById<RefreshRecyclerView>(R.id.hospital_listRv).finishRefresh()
        hospitalList.postValue(list)

    }

    override fun onHospitalError(msg: String?, errorCode: Int?) {
        findViewById<RefreshRecyclerView>(R.id.hospital_listRv).finishRefresh(false)
        // Clearing here keeps a later load-more from being treated as a full replacement after a
        // failed refresh.
        isRefresh = false
        toast(this, msg)
    }

    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "宠物医院"
        // The city label starts as fixed text and is not taken from the location result; only a
        // city picked in onActivityResult changes it.
        toolBar.rightTv.text = "杭州"
        val drawable: Drawable? = getDrawable(R.drawable.button_more)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        toolBar.rightTv.setCompoundDrawables(null, null, drawable, null)
        toolBar.rightTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Matches by equality against the toolbar's right text view, the only view registered with
        // this listener.
        when (v) {
            toolBar.rightTv -> {
                ARouter.getInstance().build("/select/city").navigation(this, SelectCityActivity.REQUEST_CODE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectCityActivity.REQUEST_CODE) {

                // Only an OK result for the city request is handled, and it requires a non-null
                // Intent. Only cityId changes, so longitude and latitude keep their earlier
                // values.
                val result = SelectCityActivity.getInfoFromData(data!!)
                cityId = result.id
                toolBar.rightTv.text = result.sname
                isRefresh = true
                getNearbyHospitalList()
            }
        } else if (requestCode == 0) {
            toast(this, "服务器异常")

        }
    }
}
