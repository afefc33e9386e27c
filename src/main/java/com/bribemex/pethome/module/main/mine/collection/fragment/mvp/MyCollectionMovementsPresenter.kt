/*
 * Presenter for collected movements that only supplies a MineModel and defines no requests of its
 * own.
 */
package com.bribemex.pethome.module.main.mine.collection.fragment.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.model.MineModel

class MyCollectionMovementsPresenter : BasePresenter<IMyCollectionMovementsView,MineModel>()  {
    override fun initModel(): MineModel {
        return MineModel()
    }
}
