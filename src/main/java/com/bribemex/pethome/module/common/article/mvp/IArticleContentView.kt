package com.bribemex.pethome.module.common.article.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.BlogCmtEntity
import com.bribemex.pethome.bean.netbean.ClassInfoBean

/**
 * Article screen callbacks; a praise result is the server's praise state, 1 for praised.
 */
interface IArticleContentView : IView {
    fun onClassInfo(info: ClassInfoBean)
    fun onClassCommentList(commentList: List<BlogCmtEntity>)
    fun onPraise(praiseState:Int)
    fun onCommentUpdate(comment: BlogCmtEntity)
    fun onCommentPraise(praiseState:Int)
    fun onCollection()
    fun onError(errorCode: Int?, errMessage: String?)
}
