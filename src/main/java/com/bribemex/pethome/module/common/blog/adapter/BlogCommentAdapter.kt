/*
 * Binds blog comment rows in two ways. convert fills the whole row: author, avatar via Glide,
 * content, time, praise icon and count, and a reply-count link. convertPayloads redraws only the
 * praise part or the reply part when a row is refreshed with one of the two companion payload
 * strings. Clicks on the row, the praise icon and the reply link are registered on each row for
 * the owning screen to handle.
 */
package com.bribemex.pethome.module.common.blog.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.BlogCmtEntity
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.widget.list.PackAdapter

class BlogCommentAdapter(layoutResId: Int = R.layout.item_comment_one)
    :PackAdapter<BlogCmtEntity, BaseViewHolder>(layoutResId) {

    /**
     * Payload keys passed when a single row is notified as changed; convertPayloads compares each
     * payload to them by equality and ignores any other payload.
     */
    companion object{
        //更新点赞
        const val UPDATE_PRAISE = "update_praise"
        //更新子评论
        const val UPDATE_SON_CMT = "update_son_cmt"
    }



    override fun convert(holder: BaseViewHolder, item: BlogCmtEntity) {
        holder.addOnClickListener(R.id.itemCmt_all,R.id.itemCmt_praise,R.id.itemCmt_moreCmt)
        val moreCmtTv = holder.getView<TextView>(R.id.itemCmt_moreCmt)
        val praiseIv = holder.getView<ImageView>(R.id.itemCmt_praise)

        // Only isPraise equal to 1 shows the selected icon; 0, null or any other value shows the
        // default one.
        if (item.isPraise == 1) {
            praiseIv.setImageResource(R.drawable.button_fabulous_selection)
        }
        else {
            praiseIv.setImageResource(R.drawable.button_fabulous_default)
        }
        holder.setText(R.id.itemCmt_praiseNum,(item.praiseNum ?: 0).toString())

        holder.setText(R.id.itemCmt_name,item.nickName)
        holder.setText(R.id.itemCmt_content,item.content)
        Glide.with(mContext).load(item.headPic).into(holder.getView<ImageView>(R.id.itemCmt_head))

        // The elvis binds before the comparison, so a null count is treated as 0. A count of 3
        // shows "共3条回复 >". A count of 0 hides the link and clears its text, so a recycled row does
        // not keep the previous row's link.
        if (item.commentNum?:0 > 0){
            moreCmtTv.visibility = View.VISIBLE
            moreCmtTv.text = "共${item.commentNum}条回复 >"
        }
        else if (item.commentNum?:0 == 0){
            moreCmtTv.visibility = View.GONE
            moreCmtTv.text = ""
        }
        holder.setText(R.id.itemCmt_time,AppUtil.formatDate(item.createTime?: 0))
    }

    override fun convertPayloads(
        holder: BaseViewHolder,
        item: BlogCmtEntity,
        payloads: MutableList<Any>
    ) {
        payloads.forEach {
            when {
                it == UPDATE_PRAISE -> {
                    holder.setText(R.id.itemCmt_praiseNum,(item.praiseNum ?: 0).toString())
                    val praiseIv = holder.getView<ImageView>(R.id.itemCmt_praise)
                    if (item.isPraise?: 0 == 1) {
                        praiseIv.setImageResource(R.drawable.button_fabulous_selection)
                    }
                    else {
                        praiseIv.setImageResource(R.drawable.button_fabulous_default)
                    }
                }
                it == UPDATE_SON_CMT -> {
                    val moreCmtTv = holder.getView<TextView>(R.id.itemCmt_moreCmt)
                    if (item.commentNum?:0 > 0){
                        moreCmtTv.visibility = View.VISIBLE
                        moreCmtTv.text = "共${item.commentNum}条回复 >"
                    }
                }

            }
        }
    }
}
