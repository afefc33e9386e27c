/*
 * Marks the forgot-password screen as a view with no callbacks beyond IView.
 */
package com.bribemex.pethome.module.login.mvp

import com.bribemex.pethome.base.IView

interface IForgetPwdView:IView
