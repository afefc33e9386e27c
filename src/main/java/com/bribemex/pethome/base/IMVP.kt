/*
 * Lets a screen supply its presenter through initPresenter and expose it as presenter.
 */
package com.bribemex.pethome.base

interface IMVP<V,M,P> where V : IView,M : IModel,P : BasePresenter<V, M> {

    var presenter:P

    fun initPresenter():P
}
