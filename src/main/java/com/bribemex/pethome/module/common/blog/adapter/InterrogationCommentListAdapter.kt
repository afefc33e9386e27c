/*
 * Binds consultation comments into the same comment row layout the blog comment list uses. It
 * fills only the avatar, nickname and comment text, and hides that layout's time and praise views.
 */
package com.bribemex.pethome.module.common.blog.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.InterrogationCommentListBean
import com.bribemex.pethome.util.widget.list.PackAdapter

class InterrogationCommentListAdapter
    :PackAdapter<InterrogationCommentListBean.Comment, BaseViewHolder>(R.layout.item_comment_one) {

    override fun convert(helper: BaseViewHolder, item: InterrogationCommentListBean.Comment?) {
        val view = helper.itemView
        // A null item leaves the avatar and text untouched, but the time and praise views below
        // are hidden for every row either way.
        item?.let {
            Glide.with(mContext).load(it.headPic).into(view.findViewById<QMUIRadiusImageView>(R.id.itemCmt_head))
            view.findViewById<TextView>(R.id.itemCmt_name).text = it.nickName
            view.findViewById<TextView>(R.id.itemCmt_content).text = it.comment
        }
        //隐藏文章内评论无用的Ui
        view.findViewById<TextView>(R.id.itemCmt_time).visibility = View.GONE
        view.findViewById<ImageView>(R.id.itemCmt_praise).visibility = View.GONE
        view.findViewById<TextView>(R.id.itemCmt_praiseNum).visibility = View.GONE

    }

}
