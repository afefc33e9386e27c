/*
 * Declares the error callback a seek comment screen receives, with an error code that defaults to
 * 0 when omitted.
 */
package com.bribemex.pethome.module.seek.view

import com.bribemex.pethome.base.IView

interface ISeekCommentView : IView {
    /**
     * 错误回调
     */
    fun onSeekError(errCode:Int ?= 0,msg : String?)
}
