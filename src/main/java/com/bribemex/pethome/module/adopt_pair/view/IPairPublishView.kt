package com.bribemex.pethome.module.adopt_pair.view

import com.bribemex.pethome.base.IView

/**
 * Callbacks telling a view whether a pairing post was published, and PairPublishPresenter also
 * sends onSuccess for error code 1.
 */
interface IPairPublishView : IView {
    fun onSuccess()
    fun onError()
}
