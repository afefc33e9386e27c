package com.bribemex.pethome.module.common.article.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.BlogCmtEntity
import com.bribemex.pethome.bean.netbean.ClassInfoBean

/**
 * Article screen callbacks; position arguments tell the view which list item a praise result
 * belongs to.
 */
interface IArticleContentView : IView {
    fun onClassInfo(info: ClassInfoBean)
    fun onClassCommentList(commentList: List<BlogCmtEntity>)
    fun onPraise(position:Int)
    fun onCommentUpdate(comment: BlogCmtEntity)
    fun onCommentPraise(position:Int)
    fun onCollection()
    fun onError(errorCode: Int?, errMessage: String?)
}
