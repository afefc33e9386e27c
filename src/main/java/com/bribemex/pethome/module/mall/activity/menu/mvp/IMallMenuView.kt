/*
 * View contract told when MallMenuPresenter has cached the full category list.
 */
package com.bribemex.pethome.module.mall.activity.menu.mvp

import com.bribemex.pethome.base.IView

interface IMallMenuView : IView {

    fun onCategoryAllSuccess()
}
