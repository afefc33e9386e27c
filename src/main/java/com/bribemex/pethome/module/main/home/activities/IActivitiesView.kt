/*
 * Callbacks ActivitiesPresenter makes after a page loads or fails.
 */
package com.bribemex.pethome.module.main.home.activities

import com.bribemex.pethome.base.IView

interface IActivitiesView : IView {
    fun onActionSuccess()

    fun onError(errorCode: Int?, errMessage: String?)
}
