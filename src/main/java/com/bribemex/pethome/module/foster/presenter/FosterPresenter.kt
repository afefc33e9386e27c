/*
 * Loads one page of foster hospitals near a location. The PackRecyclerView passed in supplies the
 * page number and page size for the request and receives the size and total from the response. The
 * bean and any error go to the attached IFosterView.
 */
package com.bribemex.pethome.module.foster.presenter

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.FosterHospitalListBean
import com.bribemex.pethome.model.FosterModel
import com.bribemex.pethome.module.foster.view.IFosterView
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import com.bribemex.pethome.util.widget.list.PackRecyclerView
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class FosterPresenter : BasePresenter<IFosterView,FosterModel>() {
    override fun initModel(): FosterModel=FosterModel()


    fun getFosterHospitalList(lat: String?, lng: String?, cityId: String?, recyclerView: PackRecyclerView) {
        // The list is handed to the base presenter before the request is sent.
        addRecyclerView(recyclerView)
        val json = JSONObject().apply {
            put("lat", lat)
            // The longitude is sent under the key "lon", not "lng".
            put("lon", lng)
            put("cityId", cityId)
            // The page and size are read from the recycler view at call time, so the request
            // fetches whatever page the list is on.
            put("pageNo", recyclerView.page)
            put("pageSize", recyclerView.loadSize)
        }


        modelSelf.getFosterHospitalList(json)
                .subscribe(object :HttpObserver<FosterHospitalListBean>(){
                    override fun onSuccess(msg: String?, t: FosterHospitalListBean) {
                        // A response without page info sets both counts to 0.
                        recyclerView.currentSize = t.page?.size?:0
                        recyclerView.totalSize=t.page?.total?:0

                        view?.onSuccess(msg,t)
                    }

                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errorCode,errMessage)
                    }

                    override fun setDisposeList(): ArrayList<Disposable>? {
                            return disposeList
                    }

                    // PackRecyclerView is returned where a NiceRecyclerView is expected, so it
                    // must be a subtype of it.
                    override fun setPackRecyclerView(): NiceRecyclerView {
                        return recyclerView
                    }

                })
    }
}
