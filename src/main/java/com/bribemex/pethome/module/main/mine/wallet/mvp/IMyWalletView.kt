/*
 * View contract for the wallet screen; it adds nothing to IView.
 */
package com.bribemex.pethome.module.main.mine.wallet.mvp

import com.bribemex.pethome.base.IView

interface IMyWalletView: IView
