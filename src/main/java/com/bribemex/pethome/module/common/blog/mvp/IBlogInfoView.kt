/*
 * Callbacks for the blog detail screen: one per section's detail bean, plus delete, praise and
 * comment results. Seek, pets, adopt and pair comments are received as BlogCmtEntity.
 * Interrogation comments keep the InterrogationCommentListBean.Comment type that BlogInfoModel
 * returns for that section.
 */
package com.bribemex.pethome.module.common.blog.mvp

import com.bribemex.pethome.base.IView
import com.bribemex.pethome.bean.entity.BlogCmtEntity
import com.bribemex.pethome.bean.netbean.AdoptBlogDetailBean
import com.bribemex.pethome.bean.netbean.InterrogationCommentListBean
import com.bribemex.pethome.bean.netbean.InterrogationDetailBean
import com.bribemex.pethome.bean.netbean.PairBlogDetailBean
import com.bribemex.pethome.bean.netbean.PetsBlogInfoBean
import com.bribemex.pethome.bean.netbean.SeekBlogInfoBean

interface IBlogInfoView : IView {
    fun onError(errorCode: Int?, errMessage: String?)
    fun onSeekBlogInfo(bean: SeekBlogInfoBean)
    fun onPetsBlogInfo(bean: PetsBlogInfoBean)
    fun onAdoptBlogInfo(bean: AdoptBlogDetailBean)
    fun onPairBlogInfo(bean: PairBlogDetailBean)
    fun onInterrogationInfo(bean: InterrogationDetailBean)
    fun onDeleteSuccess()
    fun onBlogPrise(isPraise: Int)
    fun onCommentSuccess(t: List<BlogCmtEntity>)
    fun onPraiseSuccess(t: Int)
    fun onSendCommentSuccess(seekComment2BlogCmt: BlogCmtEntity)
    fun onInterrogationCommentListSuccess(commentList: List<InterrogationCommentListBean.Comment>)
    fun onInterrogationCommentSuccess(t: InterrogationCommentListBean.Comment)
}
