/*
 * Callbacks HospitalPublishPresenter drives: showing and dismissing the progress dialog, publish
 * success and errors.
 */
package com.bribemex.pethome.module.hospital.mvp

import com.bribemex.pethome.base.IView

interface IHospitalPublishView : IView {
    fun showDialog()
    fun dismissDialog()
    fun onPublishSuccess()
    fun onError(code: Int?, errorMessage: String?)
}
