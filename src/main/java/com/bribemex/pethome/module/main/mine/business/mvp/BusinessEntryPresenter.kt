/*
 * Presenter for the business entry view that only supplies a new MineModel.
 */
package com.bribemex.pethome.module.main.mine.business.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.model.MineModel

class BusinessEntryPresenter:BasePresenter<IBusinessEntryView,MineModel>() {
    override fun initModel() = MineModel()
}
