package com.bribemex.pethome.module.hospital.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.HospitalListBean

interface IHospitalListView : IView {

    /**
     * errorCode defaults to 0 when the caller passes none.
     */
    fun onHospitalError(msg: String?, errorCode: Int? = 0)

    /**
     * This has an empty default body, so implementers only override it if they need it.
     */
    fun onNearbyHospitalListSuccess(list: ArrayList<HospitalListBean.MgPetHospital>) {}


}
