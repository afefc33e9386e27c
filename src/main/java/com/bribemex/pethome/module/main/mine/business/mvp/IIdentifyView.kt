/*
 * Identity screen callbacks: per-photo upload results tagged by type, then the final submission
 * outcome.
 */
package com.bribemex.pethome.module.main.mine.business.mvp

import com.bribemex.pethome.base.IView

interface IIdentifyView:IView {
    fun onUploadSuccess(type:Int ,url :String)
    fun onUploadError(errMessage:String?)
    fun onSuccess()
    fun onError(errorCode :Int?, errMessage :String?)
}
