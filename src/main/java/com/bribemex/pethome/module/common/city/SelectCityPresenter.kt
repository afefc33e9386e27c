/*
 * Loads the province, city and area lists through SysModel. It forwards either the three lists or
 * the failure message to the bound view. Both callbacks do nothing if no view is bound when the
 * result arrives.
 */
package com.bribemex.pethome.module.common.city

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.ThreeRegionBean
import com.bribemex.pethome.module.common.model.SysModel

class SelectCityPresenter : BasePresenter<ISelectCityView, SelectCityModel>() {

    private val sysModel = SysModel()

    override fun initModel(): SelectCityModel {
        return SelectCityModel()
    }

    fun 获取城市列表() {
        sysModel.getThreeCities(object : SysModel.ThreeCitiesListener {
            override fun onThreeCities(pList: ArrayList<ThreeRegionBean>, cList: ArrayList<ArrayList<ThreeRegionBean>>, aList: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>) {
                view?.onThreeCities(pList, cList, aList)
            }

            override fun onThreeCitiesFail(errMessage: String?) {
                // This listener gives no error code, so null is passed as the code.
                view?.onError(null, errMessage)
            }
        })
    }

}
