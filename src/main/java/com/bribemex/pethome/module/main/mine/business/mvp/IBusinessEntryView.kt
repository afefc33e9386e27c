/*
 * View contract for business entry, adding nothing to IView.
 */
package com.bribemex.pethome.module.main.mine.business.mvp

import com.bribemex.pethome.base.IView

interface IBusinessEntryView:IView {
}
