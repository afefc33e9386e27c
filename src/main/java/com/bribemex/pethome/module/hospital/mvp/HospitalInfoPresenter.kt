/*
 * Fetches a hospital's details and its doctor list through HospitalModel and passes each result or
 * error to the attached view. Both subscriptions hand the presenter's disposeList to HttpObserver.
 * The doctor request also registers its PackRecyclerView with the presenter and passes it to both
 * the observer and the model.
 */
package com.bribemex.pethome.module.hospital.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.DoctorListBean
import com.bribemex.pethome.bean.netbean.HospitalInfoBean
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.disposables.Disposable

class HospitalInfoPresenter: BasePresenter<IHospitalInfo, HospitalModel>(){


    override fun initModel(): HospitalModel = HospitalModel()

    fun getHospitalInfo(hospitalId :Long){
        modelSelf.getHospitalInfo(hospitalId).subscribe(object : HttpObserver<HospitalInfoBean>() {
            override fun setDisposeList(): ArrayList<Disposable>? {
                return disposeList
            }

            override fun onSuccess(msg: String?, t: HospitalInfoBean) {
                view?.onHospitalInfo(t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode,errMessage)
            }
        })
    }

    fun getDoctorList(hospitalId: Long, hospitalintroduceListrv: PackRecyclerView) {
        // The list is registered with the presenter before the request is subscribed.
        addRecyclerView(hospitalintroduceListrv)
        modelSelf.getDoctorList(hospitalId, hospitalintroduceListrv).subscribe(object : HttpObserver<DoctorListBean>(){
            override fun setPackRecyclerView(): NiceRecyclerView? = hospitalintroduceListrv

            override fun setDisposeList(): ArrayList<Disposable>? = disposeList

            // The whole bean goes to the view; the list's paging counts are not touched here.
            override fun onSuccess(msg: String?, t: DoctorListBean) {
                view?.onDoctorList(t)
            }

            override fun onError(errorCode: Int?, errMessage: String?) {
                view?.onError(errorCode, errMessage)
            }
        })
    }
}
