/*
 * Receives either a page of pet-check orders, possibly null, or an error code and message.
 */
package com.bribemex.pethome.module.main.mine.service.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.PetCheckedListOrderBean

interface IMyPetCheckView : IView {
    fun onSuccess(list: List<PetCheckedListOrderBean.Data>?)
    fun onError(errorCode: Int?, errMessage: String?)
}
