/*
 * Callbacks for a comment screen: an error, the loaded comment list, one sent comment and the Int
 * from a praise.
 */
package com.bribemex.pethome.module.common.blog.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.BlogCmtEntity

interface IBlogCmtView : IView {
    fun onError(code :Int?, errorMessage :String?)
    fun onCommentListSuccess(cmtList: List<BlogCmtEntity>)
    fun onSendCommentSuccess(comment: BlogCmtEntity)
    fun onPraiseSuccess(t: Int)
}
