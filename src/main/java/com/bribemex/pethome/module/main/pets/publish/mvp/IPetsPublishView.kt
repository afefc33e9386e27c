/*
 * Callbacks the publish presenter drives: show and dismiss a progress dialog, then report post
 * success, failure or an upload error.
 */
package com.bribemex.pethome.module.main.pets.publish.mvp

import com.bribemex.pethome.base.IView

interface IPetsPublishView : IView {

    fun onBlogSuccess()

    fun onBlogFail(errMessage: String?)

    fun showDialog()

    fun dismissDialog(msg: String? = null)

    fun onError(code: Int?, errorMessage: String?)
}
