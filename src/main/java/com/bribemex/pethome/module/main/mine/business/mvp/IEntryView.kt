/*
 * Callbacks EntryPresenter uses to report the entry submission outcome.
 */
package com.bribemex.pethome.module.main.mine.business.mvp

import com.bribemex.pethome.base.IView

interface IEntryView:IView {
    fun onError(msg:String?)
    fun onSuccess()
}
