package com.bribemex.pethome.module.common.pet.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.PetsVarietiesBean

interface IPetSelectView: IView {
    fun onPetsListSuccess(petsVarietiesBean: PetsVarietiesBean?)
    /**
     * errorCode carries the error code from the request and defaults to 0 when omitted.
     */
    fun onError(msg:String?,errorCode:Int?=0)
}
