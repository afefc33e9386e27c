/*
 * Presenter for the live permission screen; it only creates its MineModel and makes no requests.
 */
package com.bribemex.pethome.module.main.mine.live.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.model.MineModel

class ApplyForLivePresenter : BasePresenter<IApplyForLiveView, MineModel>() {

    override fun initModel(): MineModel
            = MineModel()

}
