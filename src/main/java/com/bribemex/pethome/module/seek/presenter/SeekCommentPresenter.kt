/*
 * Binds an ISeekCommentView to a new SeekModel and adds no requests beyond what BasePresenter
 * provides.
 */
package com.bribemex.pethome.module.seek.presenter

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.model.SeekModel
import com.bribemex.pethome.module.seek.view.ISeekCommentView

class SeekCommentPresenter : BasePresenter<ISeekCommentView, SeekModel>() {
    override fun initModel(): SeekModel {
        return SeekModel()
    }
}
