/*
 * Requests hospitals near a city and coordinate pair for a paged list, sets the list's total and
 * current counts from the response, and passes the hospitals or the error to the view.
 */
package com.bribemex.pethome.module.hospital.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.HospitalListBean
import com.bribemex.pethome.module.common.model.SysModel
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView

class HospitalListPresenter: BasePresenter<IHospitalListView, HospitalModel>() {

    private val sysModel = SysModel()

    override fun initModel(): HospitalModel = HospitalModel()

    fun getNearbyHospitalList(city: String, lon: String, lat: String, recyclerView: PackRecyclerView) {
        // The coordinates go on as unparsed strings, together with the list.
        modelSelf.getNearbyHospitalList(city, lon, lat, recyclerView).subscribe(object : HttpObserver<HospitalListBean>() {
            override fun setPackRecyclerView(): NiceRecyclerView? = recyclerView

            override fun onSuccess(msg: String?, t: HospitalListBean) {
                // A response with total 35 and 10 hospitals sets totalSize 35 and currentSize 10;
                // a missing page or list gives 0.
                recyclerView.totalSize = t.page?.total ?: 0
                recyclerView.currentSize = t.mgPetHospitalList?.size ?: 0
                // A null list is passed on as empty; the unchecked cast needs an ArrayList, and
                // another List type throws here.
                view?.onNearbyHospitalListSuccess((t.mgPetHospitalList ?: ArrayList<HospitalListBean.MgPetHospital>()) as ArrayList<HospitalListBean.MgPetHospital>)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                // This view callback takes the message first and the code second, the reverse of
                // onError's order.
                view?.onHospitalError(errMessage, errorCode)
            }
        })
    }

}
