/*
 * View contract for the live permission screen, adding nothing to IView.
 */
package com.bribemex.pethome.module.main.mine.live.mvp

import com.bribemex.pethome.base.IView

interface IApplyForLiveView : IView {
}
