/*
 * Shows a list of posts as RecyclerView rows and opens the matching detail screen when a row is
 * tapped. onCreateViewHolder inflates one row layout, and onBindViewHolder hands the item at that
 * position to ItemHolder.bindData. bindData fills the header and counters, then swaps in one of
 * three media layouts chosen by the post type and the types of its pics. The click handler looks
 * up datas again at the moment of the click, so datas must still match what is shown. The fragment
 * must have a context when the adapter is built.
 */
package com.bribemex.pethome.module.main.home.activities

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.netbean.ActionPostBean
import com.bribemex.pethome.module.common.blog.BlogInfoActivity

import me.calvitra.lib_core.DateManager
import me.calvitra.lib_core.date.enums.FormatRule

class ActionPostAdapter(val fragment: ActionDetailFragment, var datas: List<ActionPostBean.Data>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once with !!, so building the adapter before the fragment has a context throws; this
     * context is reused for Glide loads, inflation and the detail intent.
     */
    val context: Context = fragment.context!!
    /**
     * Formats each post's createTime for the time label.
     */
    val dateManager = DateManager()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.item_action_post, parent, false))
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ItemHolder, so this cast holds for every holder
        // this adapter binds.
        holder as ItemHolder
        holder.bindData(datas[position])
    }

    /**
     * Inner so it can reach the adapter's context, dateManager, datas and fragment.
     */
    inner class ItemHolder(item: View) : RecyclerView.ViewHolder(item), View.OnClickListener {
        val blog_headIv: QMUIRadiusImageView = item.findViewById(R.id.blog_headIv)
        val blog_nameTv: TextView = item.findViewById(R.id.blog_nameTv)
        val blog_timeTv: TextView = item.findViewById(R.id.blog_timeTv)
        val blog_desTv: TextView = item.findViewById(R.id.blog_desTv)
        val blog_viewsCountTv: TextView = item.findViewById(R.id.blog_viewsCountTv)
        val blog_commentCountTv: TextView = item.findViewById(R.id.blog_commentCountTv)
        val blog_praiseCountTv: TextView = item.findViewById(R.id.blog_praiseCountTv)
        val content_zone: LinearLayout = item.findViewById(R.id.content_zone)
        val blog_all: LinearLayout = item.findViewById(R.id.blog_all)

        fun bindData(data: ActionPostBean.Data?) {
            // Any exception while binding is printed and swallowed, so binding stops at the
            // failing step and the remaining views keep whatever they showed before.
            try {
                Glide.with(context).load(data?.headPic).error(R.drawable.default_back).into(blog_headIv)
                blog_nameTv.text = data?.nickName
                // A null createTime passes 0 as the timestamp to the formatter.
                blog_timeTv.text =
                        dateManager.timestamp2Date(FormatRule.DateAndTime, data?.createTime?.toLong()
                                ?: 0)

                // The title is preferred, and a null or empty title falls back to detail.
                blog_desTv.text = if (TextUtils.isEmpty(data?.title)) data?.detail else data?.title
                blog_viewsCountTv.text = "${data?.browseNum}"
                blog_commentCountTv.text = "${data?.commentNum}"
                blog_praiseCountTv.text = "${data?.praiseNum}"

                // Only isPraise == 1 selects the highlighted left icon; any other value, including
                // null, gets the default icon.
                if (data?.isPraise == 1) blog_praiseCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_fabulous_selection, 0, 0, 0)
                else blog_praiseCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_fabulous_default, 0, 0, 0)

                // Recycled holders still hold the previous row's media view, so clearing first
                // keeps layouts from stacking up.
                content_zone.removeAllViews()
                // Only type 0 takes the media branch; any other type, and a null data, falls to
                // the article layout.
                if (data?.type == 0) {
                    // 视频贴 or 图片帖
                    val hasVideo = (data?.petCirclePics?.count { it?.type == 1 } ?: 0) > 0
                    val bottview: View
                    // Video is chosen when at least one pic has type 1, e.g. pic types [0, 1] give
                    // the video layout and [0, 0] give the image layout.
                    if (hasVideo) { // 视频贴
                        bottview = LayoutInflater.from(context).inflate(R.layout.layout_item_blog_new_media_video, null, false)
                        val imageView = bottview.findViewById<ImageView>(R.id.blog_image1)
                        // The thumbnail is the first pic with type 0; if there is none, the
                        // error drawable is shown.
                        Glide.with(context).load(data?.petCirclePics?.firstOrNull { it?.type == 0 }?.url).error(R.drawable.default_back).into(imageView)
                        content_zone.addView(bottview)
                    } else { // 图片贴
                        // The image layout uses the same thumbnail rule as the video one: the
                        // first type-0 pic, or the error drawable if there is none.
                        bottview = LayoutInflater.from(context).inflate(R.layout.layout_item_blog_new_media_image1, null, false)
                        val imageView = bottview.findViewById<ImageView>(R.id.blog_image1)
                        Glide.with(context).load(data?.petCirclePics?.firstOrNull { it?.type == 0 }?.url).error(R.drawable.default_back).into(imageView)
                        content_zone.addView(bottview)
                    }
                } else {
                    // 文章贴
                    val bottview = LayoutInflater.from(context).inflate(R.layout.layout_item_blog_article, null, false)
                    val imageView = bottview.findViewById<ImageView>(R.id.blog_image1)
                    // Article rows show the post's cover rather than a pic from the list.
                    Glide.with(context).load(data?.cover).error(R.drawable.default_back).into(imageView)
                    content_zone.addView(bottview)
                }
                // Set again on every bind, which does no harm because onClick resolves its item at
                // click time and not from the bound data.
                blog_all.setOnClickListener(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onClick(v: View?) {
            when (v) {
                blog_all -> {
                    // The item is read through layoutPosition at click time, not captured when the
                    // row was bound.
                    val data = datas[layoutPosition]
                    // Type 1 opens the routed article page; every other type opens
                    // BlogInfoActivity. In both cases a null blogId is sent as 0.
                    if (data?.type == 1) {
                        ARouter.getInstance().build("/app/article/content2")
                                .withLong("blogId", data?.blogId?.toLong() ?: 0)
                                .navigation()
                    } else {
                        val intent = Intent(this@ActionPostAdapter.context, BlogInfoActivity::class.java)
                        intent.putExtra("blog_info", 0)
                        intent.putExtra("blog_id", data?.blogId?.toLong() ?: 0)
                        // Started through the fragment's activity, so nothing starts if the
                        // fragment has no activity at that moment.
                        fragment.activity?.startActivity(intent)
                    }
                }
            }
        }
    }
}
