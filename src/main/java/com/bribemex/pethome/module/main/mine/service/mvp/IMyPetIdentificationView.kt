/*
 * Receives pet authentication records already converted to blog entries, or an error code and
 * message.
 */
package com.bribemex.pethome.module.main.mine.service.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.BlogListEntity

interface IMyPetIdentificationView : IView {
    fun onSuccess(list: ArrayList<BlogListEntity>?)
    fun onError(errorCode: Int?, errMessage: String?)
}
