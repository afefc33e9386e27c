/*
 * Callbacks through which the feedback presenter reports the send result.
 */
package com.bribemex.pethome.module.main.mine.feedback.mvp

import com.bribemex.pethome.base.IView

interface IFeedbackView : IView {

    fun onError(code: Int?, errorMessage : String?)
    fun onSuccess()

}
