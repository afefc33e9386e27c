/*
 * Binds one carrier review per list row: the adapter inflates item_consignment_comment and, for
 * each non-null bean, fills the avatar, nickname, comment text, star rating and time from the
 * bean.
 */
package com.bribemex.pethome.module.consignment.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.ConsignmentCommentListBean
import kotlinx.android.synthetic.main.item_consignment_comment.view.*

class ConsignmentCommentAdapter : BaseQuickAdapter<ConsignmentCommentListBean, BaseViewHolder>(R.layout.item_consignment_comment) {
    override fun convert(helper: BaseViewHolder, item: ConsignmentCommentListBean?) {
        val itemView = helper.itemView
        // Null items are skipped, so no view in the row is written for them.
        if (item != null) {
            itemView.apply {
                val headPic = item.headPic
                Glide.with(mContext)
                    .load(headPic)
                    .into(iv_avatar)
                user_tv_nickname.text = item.nickName
                user_tv_content.text = item.comment
                // score goes to the rating bar unchanged, and createTime is shown exactly as
                // received, with no formatting.
                rating_bar.rating = item.score
                user_tv_time.text = item.createTime
            }
        }
    }
}
