/*
 * Builds the presenter when the activity object is constructed and, in onCreated, adds it as an
 * observer of this activity's lifecycle.
 */
package com.bribemex.pethome.base

import com.bribemex.pethome.MyApplication

abstract class BaseMVPActivity<V:IView,M:IModel,P: BasePresenter<V,M>>:BaseActivity(), IMVP<V, M, P> {

    override var presenter: P = initPresenter()

    override fun onCreated() {
        MyApplication.addActivity(this)

        lifecycle.addObserver(presenter)
    }
}
