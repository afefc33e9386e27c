/*
 * Presenter for the second-level menu view. It builds a MallModel and adds no requests of its own.
 */
package com.bribemex.pethome.module.mall.activity.menu.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.model.MallModel

class MallMenuLevel2Presenter : BasePresenter<IMallMenuLevel2View, MallModel>() {

    override fun initModel() = MallModel()

}
