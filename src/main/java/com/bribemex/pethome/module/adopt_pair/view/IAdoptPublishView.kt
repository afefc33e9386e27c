package com.bribemex.pethome.module.adopt_pair.view

import com.bribemex.pethome.base.IView

/**
 * Callbacks telling a view only whether an adoption post was published or failed, with no detail.
 */
interface IAdoptPublishView : IView {
    fun onSuccess()
    fun onError()
}
