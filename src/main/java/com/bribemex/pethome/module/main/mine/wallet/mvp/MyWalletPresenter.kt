/*
 * Wallet presenter whose initModel gives the base presenter a new MineModel.
 */
package com.bribemex.pethome.module.main.mine.wallet.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.model.MineModel

class MyWalletPresenter: BasePresenter<IMyWalletView, MineModel>() {
    override fun initModel(): MineModel {
        return MineModel()
    }

}
