/*
 * Loads a doctor's details and a paged list of that doctor's replied consultations through
 * HospitalModel, and hands each result or error to the attached view. The paged request takes its
 * page number and size from the PackRecyclerView passed in. It writes the response counts back
 * onto that list before the view is told.
 */
package com.bribemex.pethome.module.hospital.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.DoctorInfoBean
import com.bribemex.pethome.bean.netbean.DoctorInterrogationListBean
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import org.json.JSONObject

class DoctorInfoPresenter: BasePresenter<IDoctorInfo, HospitalModel>() {

    override fun initModel(): HospitalModel = HospitalModel()

    fun getDoctorInfo(id: Long){
        modelSelf.getDoctorInfo(id).subscribe(object : HttpObserver<DoctorInfoBean>(){
            override fun onSuccess(msg: String?, t: DoctorInfoBean) {
                view?.onDoctorInfo(t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }
        })
    }

    fun getInterrogationList(doctorId: Long, recyclerView: PackRecyclerView){
        // With page 2 and loadSize 10 the body is {"id": doctorId, "pageNo": 2, "pageSize": 10}.
        val json = JSONObject()
        json.put("id", doctorId)
        json.put("pageNo", recyclerView.page)
        json.put("pageSize", recyclerView.loadSize)
        modelSelf.getInterrogationList(json).subscribe(object : HttpObserver<DoctorInterrogationListBean>(){
            override fun setPackRecyclerView(): NiceRecyclerView? = recyclerView

            override fun onSuccess(msg: String?, t: DoctorInterrogationListBean) {
                // A missing page or list counts as 0. Both counts are written before
                // onInterrogationList, so they match the page being delivered.
                recyclerView.totalSize = t.page?.total ?: 0
                recyclerView.currentSize = t.mgInterrogationList?.size ?: 0
                view?.onInterrogationList(t.mgInterrogationList)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }
        })
    }


}
