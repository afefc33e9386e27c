/*
 * View contract for the second-level mall menu; it adds nothing to IView.
 */
package com.bribemex.pethome.module.mall.activity.menu.mvp

import com.bribemex.pethome.base.IView

interface IMallMenuLevel2View:IView
