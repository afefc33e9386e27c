/*
 * Binds blog list rows whose layout is picked by a numeric item type (0 no media, 1 to 3 images, 9
 * video, 99 article) and whose content is picked by the entity's BlogType. convert clears the
 * state badge container and then hands off to displayHot or displaySeek. The user publish and
 * service variants reuse displaySeek, then hide counters or add a status badge on top of it. Each
 * display path inflates a bottom part into blog_bottomContent once per holder, and most rows go
 * through showMedia, which loads images by view type and wires taps to a photo viewer or video
 * player. convertPayloads refreshes counters in place for UPDATE_VIEWS.
 */
package com.bribemex.pethome.module.common.blog.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.bean.entity.BlogType
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.common.MediaUtil
import com.bribemex.pethome.util.common.colorInto
import com.bribemex.pethome.util.video.VideoPlayerActivity
import com.bribemex.pethome.util.widget.list.PackMultiAdapter

class NewBlogListAdapter @JvmOverloads constructor(data: MutableList<BlogListEntity>? = ArrayList<BlogListEntity>()) : PackMultiAdapter<BlogListEntity, BaseViewHolder>(data) {
    /**
     * These numbers are compared against holder.itemViewType in displayHot and showMedia, so a new
     * or renumbered layout must be matched there.
     */
    init {
        addItemType(0, R.layout.item_blog_new_no_media)
        addItemType(1, R.layout.item_blog_new_media_image1)
        addItemType(2, R.layout.item_blog_new_media_image2)
        addItemType(3, R.layout.item_blog_new_media_image3)
        addItemType(9, R.layout.item_blog_new_media_video)
        addItemType(99, R.layout.item_blog_article)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: BlogListEntity,
    ) {
        // The badge container is emptied on every bind, so a recycled holder never shows the
        // previous item's status. displayUserPublish only adds a badge when the container is empty
        // and depends on this clearing.
        holder.getView<ViewGroup>(R.id.blog_state_layout)?.removeAllViews()
        // BlogTypes not listed here only get the action button listener and the line limit below.
        when (item.type) {
            BlogType.PETS -> displayHot(holder, item)
            BlogType.SEEK -> displaySeek(holder, item)
            BlogType.USER_PUBLISH_SEEK -> displayUserPublish(holder, item)
            BlogType.USER_PUBLISH_ADOPT -> displayUserPublish(holder, item)
            BlogType.USER_PUBLISH_PAIR -> displayUserPublish(holder, item)
            BlogType.USER_SERVICE_AUTHENTICATE -> displayUserServiceAuthenticate(
                holder,
                item,
            )

            BlogType.USER_SERVICE_INTERROGATION -> displayUserServiceInterrogation(
                holder,
                item,
            )

            else -> {}
        }
        holder.addOnClickListener(R.id.blog_actionBtn)
        val expandTextView = holder.getView<TextView>(R.id.blog_desTv)
        // maxLines is set again on every bind, which resets any expansion left on a recycled
        // holder.
        expandTextView.maxLines = 3
    }

    //用户认证
    private fun displayUserServiceAuthenticate(
        holder: BaseViewHolder,
        item: BlogListEntity,
    ) {
        // Authenticate rows use the seek layout, then hide both the comment and view counters,
        // leaving only the time in the bottom part.
        displaySeek(holder, item)
        holder.setVisible(R.id.seekBottom_commentCountTv, false)
        val layout = holder.getView<View>(R.id.seekBottom_viewCountTv)
        layout.visibility = View.GONE
    }

    //用户问诊
    private fun displayUserServiceInterrogation(
        holder: BaseViewHolder,
        item: BlogListEntity,
    ) {
        // Interrogation rows hide only the view counter and keep the comment counter that
        // displaySeek made visible.
        displaySeek(holder, item)
        val layout = holder.getView<View>(R.id.seekBottom_viewCountTv)
        layout.visibility = View.GONE
    }

    //热门宠物
    private fun displayHot(
        holder: BaseViewHolder,
        item: BlogListEntity,
    ) {
        val bottomLayout = holder.getView<ViewGroup>(R.id.blog_bottomContent)
        // The bottom part is inflated only into an empty container, so a recycled holder keeps
        // whichever bottom part it received first.
        if (bottomLayout!!.childCount == 0) {
            View.inflate(mContext, R.layout.part_blog_common_bottom, bottomLayout)
        }
        holder.addOnClickListener(R.id.blog_userHeader)
        holder.addOnClickListener(R.id.blog_praiseLl)
        // Article rows (type 99) hide the description, show a title and cover instead, and skip
        // showMedia.
        if (holder.itemViewType == 99) {
            val expandTextView = holder.getView<TextView>(R.id.blog_desTv)
            expandTextView.visibility = View.GONE
            holder.setText(R.id.blog_mainTitle, item.title)

            Glide
                .with(
                    mContext,
                ).load(
                    item.cover,
                ).colorInto(holder.getView(R.id.article_cover) as ImageView)
        } else {
            showMedia(holder, item)
            holder.setText(R.id.blog_desTv, item.contentDes)
        }
        holder.setText(R.id.blog_user_name, item.userName)
        Glide
            .with(
                mContext,
            ).load(item.userHead)
            .into(holder.getView<ImageView>(R.id.blog_userHeader))
        holder.setVisible(R.id.blog_area_and_time, true)
        holder.setText(R.id.praise_area, item.userArea)
        // A null createTime is passed to formatDate as 0.
        holder.setText(R.id.praise_time, AppUtil.formatDate(item.createTime ?: 0))
        holder.setText(R.id.blog_viewsCountTv, item.viewsCount.toString())
        holder.setText(R.id.blog_commentCountTv, item.commentCount.toString())
        holder.setText(R.id.blog_praiseCountTv, item.praiseCount.toString())
        val praiseTv = holder.getView<TextView>(R.id.blog_praiseCountTv)
        // isPraise is nullable, so both null and false leave the praise counter unselected.
        praiseTv.isSelected = item.isPraise == true
    }

    //寻宠启事
    private fun displaySeek(
        holder: BaseViewHolder,
        item: BlogListEntity,
    ) {
        val bottomLayout = holder.getView<ViewGroup>(R.id.blog_bottomContent)
        if (bottomLayout!!.childCount == 0) {
            View.inflate(mContext, R.layout.part_blog_seek_bottom, bottomLayout)
        }
        showMedia(holder, item)
        holder.setText(R.id.blog_user_name, item.userName)
        Glide
            .with(
                mContext,
            ).load(item.userHead)
            .into(holder.getView<ImageView>(R.id.blog_userHeader))
        val layout = holder.getView<View>(R.id.blog_area_and_time)
        // Seek-style rows hide the area and time row; their time goes in seekBottom_timeTv instead.
        layout.visibility = View.GONE
        holder.setText(R.id.blog_desTv, item.contentDes)
        holder.setText(R.id.seekBottom_viewCountTv, item.viewsCount.toString())
        holder.setText(R.id.seekBottom_commentCountTv, item.commentCount.toString())
        // The comment counter is made visible again because the authenticate and publish variants
        // hide it, and this holder may have been used by one of them.
        holder.setVisible(R.id.seekBottom_commentCountTv, true)
        holder.setText(R.id.seekBottom_timeTv, AppUtil.formatDate(item.createTime ?: 0))
    }

    /**
     * 用户发布
     */
    private fun displayUserPublish(
        holder: BaseViewHolder,
        item: BlogListEntity,
    ) {
        displaySeek(holder, item)
        // Publish rows keep the seek layout but drop the comment counter.
        holder.setVisible(R.id.seekBottom_commentCountTv, false)
        val layout = holder.getView<ViewGroup>(R.id.blog_state_layout)
        // The container is empty at this point because convert clears it. A status with no label
        // returns before addView and leaves no badge. For example, USER_PUBLISH_ADOPT with status
        // 2 adds "已领养", while status 3 adds nothing.
        if (layout!!.childCount == 0) {
            val statusView: View = View.inflate(mContext, R.layout.part_widget_state, null)
            val tv = statusView.findViewById<QMUIRoundButton>(R.id.widget_state)
            when (item.type) {
                BlogType.USER_PUBLISH_SEEK -> {
                    when (item.status) {
                        1 -> tv.text = "寻宠进行中"
                        3 -> tv.text = "已找到未确认"
                        5 -> tv.text = "已找到已确认"
                        else -> return
                    }
                }

                BlogType.USER_PUBLISH_ADOPT -> {
                    when (item.status) {
                        1 -> tv.text = "领养进行中"
                        2 -> tv.text = "已领养"
                        else -> return
                    }
                }

                BlogType.USER_PUBLISH_PAIR -> {
                    when (item.status) {
                        1 -> tv.text = "配对进行中"
                        2 -> tv.text = "配对已完成"
                        else -> return
                    }
                }

                else -> return
            }
            layout.addView(statusView)
        }
    }

    private fun showMedia(
        holder: BaseViewHolder,
        item: BlogListEntity,
    ) {
        // The view type decides how many imageList entries are read. Type 3 reads indices 0, 1 and
        // 2. Type 9 shows videoCoverImage in blog_image1. Types 0 and 99 load nothing here.
        when (holder.itemViewType) {
            1 -> {
                Glide
                    .with(
                        mContext,
                    ).load(item.imageList[0])
                    .colorInto(holder.getView(R.id.blog_image1) as ImageView)
            }

            2 -> {
                Glide
                    .with(
                        mContext,
                    ).load(item.imageList[0])
                    .colorInto(holder.getView(R.id.blog_image1) as ImageView)
                Glide
                    .with(
                        mContext,
                    ).load(item.imageList[1])
                    .colorInto(holder.getView(R.id.blog_image2) as ImageView)
            }

            3 -> {
                Glide
                    .with(
                        mContext,
                    ).load(item.imageList[0])
                    .colorInto(holder.getView(R.id.blog_image1) as ImageView)
                Glide
                    .with(
                        mContext,
                    ).load(item.imageList[1])
                    .colorInto(holder.getView(R.id.blog_image2) as ImageView)
                Glide
                    .with(
                        mContext,
                    ).load(item.imageList[2])
                    .colorInto(holder.getView(R.id.blog_image3) as ImageView)
            }

            9 -> {
                Glide
                    .with(
                        mContext,
                    ).load(item.videoCoverImage)
                    .colorInto(holder.getView(R.id.blog_image1) as ImageView)
            }
        }
        // Without a videoUrl, every child of blog_mediaContent opens the full image list, and the
        // child's position is passed as the start index. For example, tapping the third child
        // opens the viewer at index 2.
        if (item.videoUrl == null) {
            val group = holder.getView<ViewGroup>(R.id.blog_mediaContent)
            group?.let {
                val count = group.childCount
                for (i in 0 until count) {
                    group.getChildAt(i).setOnClickListener {
                        MediaUtil.showBigPhotoList(
                            mContext,
                            item.imageList,
                            i,
                        )
                    }
                }
            }
        } else {
            // With a videoUrl, only blog_image1 reacts to taps, and it starts the player with the
            // cover and the URL.
            holder.getView<ImageView>(R.id.blog_image1).setOnClickListener {
                VideoPlayerActivity.start(
                    mContext,
                    item.videoCoverImage,
                    item.videoUrl,
                )
            }
        }
    }

    /**
     * Partial rebinds update only counters and praise state, with no re-inflation or image
     * loading. Payloads other than UPDATE_VIEWS are ignored.
     */
    override fun convertPayloads(
        holder: BaseViewHolder,
        item: BlogListEntity,
        payloads: MutableList<Any>,
    ) {
        for (payload in payloads) {
            if (payload == UPDATE_VIEWS) {
                when (item.type) {
                    // SEEK rows refresh views and comments, and PETS rows refresh views, praise
                    // count and praise selection. Other types, including the user publish and
                    // service rows, are left unchanged by this payload.
                    BlogType.SEEK -> {
                        holder.setText(R.id.seekBottom_viewCountTv, item.viewsCount.toString())
                        holder.setText(R.id.seekBottom_commentCountTv, item.commentCount.toString())
                    }

                    BlogType.PETS -> {
                        holder.setText(R.id.blog_viewsCountTv, item.viewsCount.toString())
                        holder.setText(R.id.blog_praiseCountTv, item.praiseCount.toString())
                        val praiseTv = holder.getView<TextView>(R.id.blog_praiseCountTv)
                        praiseTv.isSelected = item.isPraise == true
                    }

                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * convertPayloads compares payloads with ==, so callers must pass this exact string for
         * the refresh to happen.
         */
        const val UPDATE_VIEWS = "update_views"
    }
}
