/*
 * Builds the presenter when the fragment is constructed and registers it as a lifecycle observer
 * in onCreate, so it follows the fragment's start, stop and destroy events.
 */
package com.bribemex.pethome.base

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver

/**
 * MVP模式
 * M       数据层Model（ViewModel）
 * V       界面层View （Fragment界面层）
 * P       业务逻辑Presenter（ViewModel层）
 * */
abstract class BaseMVPFragment<V,M,P> : BaseFragment(),IMVP<V,M,P>
        where V : IView,M : IModel,P : BasePresenter<V,M> {

    /**
     * initPresenter() runs while this base class is constructed, before onCreate.
     */
    override var presenter: P = initPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //绑定生命周期监听
        lifecycle.addObserver(presenter as LifecycleObserver)
    }
}
