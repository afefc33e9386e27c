/*
 * Lets the user pick a province, then a city, then an area from three lists, and returns the
 * chosen area bean as the activity result. onCreated binds the presenter, wires the adapters and
 * requests the region data behind a wait dialog. onThreeCities fills only the province list and
 * stores the nested lists that later taps index into. A province tap loads its cities and clears
 * the areas, a city tap loads areas using the remembered province index, and an area tap finishes
 * with RESULT_OK.
 */
package com.bribemex.pethome.module.common.city

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar

class SelectCityActivity : BaseMVPActivity<ISelectCityView, SelectCityModel, SelectCityPresenter>(), ISelectCityView {

    companion object {
        const val REQUEST_CODE = 101
        private const val BEAN = "city_bean"

        /**
         * Use this only on the Intent from a RESULT_OK finish, where the area tap handler put the
         * bean under this key.
         */
        fun getInfoFromData(data: Intent): ThreeRegionBean {
            return data.getSerializableExtra(BEAN) as ThreeRegionBean
        }
    }

    private val pAdapter = CityAdapter(level = CityAdapter.LEVEL_PROVINCE)
    private val cAdapter = CityAdapter(level = CityAdapter.LEVEL_CITY)
    private val aAdapter = CityAdapter(level = CityAdapter.LEVEL_AREA)

    private lateinit var toolBar: SimpleToolBar

    /**
     * These are set only when the data arrives; cList[p] holds province p's cities and aList[p][c]
     * holds the areas of city c in province p.
     */
    private lateinit var pList:ArrayList<ThreeRegionBean>
    private lateinit var cList: ArrayList<ArrayList<ThreeRegionBean>>
    private lateinit var aList: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>

    override fun setContentId(): Int {
        return R.layout.activity_select_city
    }

    override fun initPresenter(): SelectCityPresenter {
        return SelectCityPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        presenter.bindView(this)
        初始化ToolBar()
        初始化RecyclerViews()
        获取城市列表()
    }

    private fun 初始化ToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java)
        toolBar.titleTv.text = "选择城市"
    }

    private fun 初始化RecyclerViews() {
        findViewById<RecyclerView>(R.id.selectCity_province).adapter = pAdapter
        findViewById<RecyclerView>(R.id.selectCity_city).adapter = cAdapter
        findViewById<RecyclerView>(R.id.selectCity_area).adapter = aAdapter
        // index of the province whose cities are currently shown
        var pPosition = 0
        pAdapter.itemCLick = object : CityAdapter.OnItemClick {
            override fun onItemClick(position: Int, city: ThreeRegionBean) {
                cAdapter.setNewData(cList[position])
                // The old areas belong to a city of another province, so the list stays empty
                // until a city is tapped.
                aAdapter.setNewData(null)
                pPosition = position
            }
        }
        cAdapter.itemCLick = object : CityAdapter.OnItemClick {
            override fun onItemClick(position: Int, city: ThreeRegionBean) {
                // This uses the province index saved at the last province tap; for example,
                // province 2 and city 0 show aList[2][0].
                aAdapter.setNewData(aList[pPosition][position])
            }
        }
        aAdapter.itemCLick = object : CityAdapter.OnItemClick {
            override fun onItemClick(position: Int, city: ThreeRegionBean) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(BEAN, city)
                })
                finish()
            }
        }
    }

    private fun 获取城市列表() {
        showWaitDialog(getString(R.string.city_select_get_cities))
        presenter.获取城市列表()
    }

    override fun initEvent() {
    }

    override fun onError(code: Int?, errorMessage: String?) {
        // The caller gets RESULT_CANCELED with no extra, so getInfoFromData must not be called in
        // that case.
        setResult(Activity.RESULT_CANCELED)
        dismissWaitDialog()
        finish()
    }

    override fun onThreeCities(pList: ArrayList<ThreeRegionBean>, cList: ArrayList<ArrayList<ThreeRegionBean>>, aList: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>) {
        // addData appends, and the province list starts empty because the load is requested once
        // in onCreated.
        pAdapter.addData(pList)
        this.pList = pList
        this.cList = cList
        this.aList = aList
        dismissWaitDialog()
    }
}
