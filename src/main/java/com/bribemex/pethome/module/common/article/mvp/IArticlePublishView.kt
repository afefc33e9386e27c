/*
 * Receives ArticlePublishPresenter's progress dialog toggles and the success or error result of
 * publishing.
 */
package com.bribemex.pethome.module.common.article.mvp

import com.bribemex.pethome.base.IView

interface IArticlePublishView : IView {
    fun onArticleSuccess()
    fun onError(code: Int?, errorMessage: String?)
    fun showDialog()
    fun dismissDialog()
}
