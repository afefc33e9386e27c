/*
 * View callbacks for a hospital screen: the hospital's details, its doctor list and errors with an
 * optional code.
 */
package com.bribemex.pethome.module.hospital.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.DoctorListBean
import com.bribemex.pethome.bean.netbean.HospitalInfoBean

interface IHospitalInfo : IView {
    fun onError(code: Int?, errorMessage: String?)
    fun onHospitalInfo(t: HospitalInfoBean)
    fun onDoctorList(t: DoctorListBean)
}
