/*
 * View callbacks for a doctor screen: the doctor's details, that doctor's interrogation list
 * (which may be null) and errors.
 */
package com.bribemex.pethome.module.hospital.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.DoctorInfoBean
import com.bribemex.pethome.bean.netbean.DoctorInterrogationListBean

interface IDoctorInfo : IView {
    fun onError(errorCode: Int?, errMessage: String?)
    fun onDoctorInfo(t: DoctorInfoBean)
    fun onInterrogationList(t: List<DoctorInterrogationListBean.MgInterrogation>?)
}
