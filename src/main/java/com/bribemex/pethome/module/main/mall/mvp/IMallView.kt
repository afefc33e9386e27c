/*
 * Callbacks through which MallPresenter reports the recommended goods page together with its
 * message, the banner list, the mall home data and errors from the goods request.
 */
package com.bribemex.pethome.module.main.mall.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.netbean.GoodsListBean
import com.bribemex.pethome.bean.netbean.HomeBannerListBean
import com.bribemex.pethome.bean.netbean.MallHomeDataBean

interface IMallView : IView {
    fun onSuccess(msg: String?, t: GoodsListBean)

    fun onBannerSuccess(t: HomeBannerListBean)

    fun onHomeDataSuccess(t:MallHomeDataBean)

    fun onError(errorCode: Int?, errMessage: String?)
}
