/*
 * Callbacks HomepagePresenter invokes with a fetched user homepage bean or with a request error.
 */
package com.bribemex.pethome.module.main.mine.homepage.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.UserHomePageBean

interface IHomepageView : IView {

    fun onSuccess(msg: String?, t: UserHomePageBean)

    fun onError(errorCode: Int?, errMessage: String?)

}
