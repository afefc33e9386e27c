/*
 * Callbacks from the city presenter: the three nested region lists when loading succeeds, or an
 * error.
 */
package com.bribemex.pethome.module.common.city

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.ThreeRegionBean

interface ISelectCityView : IView {
    fun onThreeCities(pList: ArrayList<ThreeRegionBean>, cList: ArrayList<ArrayList<ThreeRegionBean>>, aList: ArrayList<ArrayList<ArrayList<ThreeRegionBean>>>)
    fun onError(code: Int?, errorMessage: String?)
}
