/*
 * Renders a mutable list of goods comments in a RecyclerView, with one MallCommentHolder per row.
 * Each holder looks up its views once, when it is created, and bindData fills the avatar,
 * nickname, formatted time, comment text, rating and the shop's reply, showing the reply area only
 * when a reply exists. The list is read directly, so callers that change datas must notify the
 * adapter.
 */
package com.bribemex.pethome.module.mall.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.MallCommentBean
import com.bribemex.pethome.module.mall.activity.MallCommentActivity

import me.calvitra.lib_core.DateManager
import me.calvitra.lib_core.date.enums.FormatRule

class MallCommentAdapter(val context: Context, val datas: MutableList<MallCommentBean.GoodsCommentDto>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Because of this cast, the adapter can only be built with a MallCommentActivity; any other
     * Context throws ClassCastException at construction.
     */
    val activity = context as MallCommentActivity
    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(context, R.layout.item_mall_comment, null)
        return MallCommentHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only MallCommentHolder is ever created, so this cast holds for every row.
        val myHolder: MallCommentHolder = holder as MallCommentHolder
        myHolder.bindData(datas[position])
    }
    inner class MallCommentHolder : RecyclerView.ViewHolder {
        val itemMallComment_userHead: QMUIRadiusImageView
        val itemMallComment_userName: TextView
        val itemMallComment_time: TextView
        val itemMallComment_userReply: TextView
        val itemMallComment_callBackerReply: TextView
        val id_zhanggui_huifu_zone: RelativeLayout
        val rb_evaluation_comment: RatingBar
        constructor(item: View) : super(item) {
            itemMallComment_userHead = item.findViewById(R.id.itemMallComment_userHead)
            itemMallComment_userName = item.findViewById(R.id.itemMallComment_userName)
            itemMallComment_time = item.findViewById(R.id.itemMallComment_time)
            itemMallComment_userReply = item.findViewById(R.id.itemMallComment_userReply)
            itemMallComment_callBackerReply = item.findViewById(R.id.itemMallComment_callBackerReply)
            id_zhanggui_huifu_zone = item.findViewById(R.id.id_zhanggui_huifu_zone)
            rb_evaluation_comment = item.findViewById(R.id.rb_evaluation_comment)
        }

        fun bindData(data: MallCommentBean.GoodsCommentDto?) {
            Glide
                    .with(context)
                    .load(data?.headPic)
                    .into(itemMallComment_userHead)
            itemMallComment_userName.text = data?.nickName
            // A missing createTime passes 0 to the formatter.
            itemMallComment_time.text = DateManager().timestamp2Date( FormatRule.DateAndTime ,  data?.createTime?:0)
            itemMallComment_userReply.text = data?.comment
            itemMallComment_callBackerReply.text = data?.shopComment
            // The score is required: a null data or a null score throws NullPointerException here,
            // before the reply zone is set.
            rb_evaluation_comment.rating = data?.score!!.toFloat()

            // Null and empty replies both hide the reply area, and any non-empty reply shows it,
            // which also resets whatever visibility a recycled row carried.
            if (data?.shopComment.isNullOrEmpty()) {
                id_zhanggui_huifu_zone.visibility = View.GONE
            } else {
                id_zhanggui_huifu_zone.visibility = View.VISIBLE
            }
        }

    }
}
