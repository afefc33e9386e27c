/*
 * Binds the older blog list rows in one of two styles fixed at construction. The pets style fills
 * a bottom bar with area, time, views, comments and praises, and makes the avatar and the praise
 * and views areas clickable. The seek style fills a different bottom bar and hides the
 * area-and-time block. Both styles share showMedia, which rebuilds the image strip from the
 * entry's image list and wires each thumbnail to open the full photo list.
 */
package com.bribemex.pethome.module.common.blog.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.pethome.R
import com.bribemex.pethome.bean.entity.BlogListEntity
import com.bribemex.pethome.util.common.AppUtil
import com.bribemex.pethome.util.widget.list.PackAdapter
import com.bribemex.widget.layout.BlogImageContentLayout
import com.bribemex.widget.layout.VideoCoverView

import com.bribemex.pethome.util.common.MediaUtil

/**
 * 博文列表展示适配器
 */
@Deprecated("太惨了，使用{@link NewBlogListAdapter}")
class BlogListAdapter(layoutResId: Int = R.layout.item_blog_common,private val type:Int = TYPE_PETS)
    :PackAdapter<BlogListEntity, BaseViewHolder>(
    layoutResId
) {

    /**
     * Values for the type constructor parameter; convert picks displayHot for TYPE_PETS and
     * displaySeek for TYPE_SEEK.
     */
    companion object{
        const val TYPE_PETS = 0
        const val TYPE_SEEK = 1
    }

    override fun convert(helper: BaseViewHolder, item: BlogListEntity) {
       // Any other type binds nothing, though blog_content_1 still gets its click listener below.
       when(type){
           TYPE_PETS->displayHot(helper,item)
           TYPE_SEEK->displaySeek(helper,item)
       }
        helper.addOnClickListener(R.id.blog_content_1)
    }

    private fun displaySeek(helper: BaseViewHolder, item: BlogListEntity){
        val bottomContent = helper.getView<ViewGroup>(R.id.blog_bottomContent)
        // A view holder is reused, so the bottom part is inflated into blog_bottomContent only the
        // first time, while the container is still empty.
        if (bottomContent.childCount == 0) View.inflate(mContext, R.layout.part_blog_seek_bottom, bottomContent)
        showMedia(helper,item)
        helper.setText(R.id.blog_userName, item.userName)
        Glide.with(mContext).load(item.userHead).into(helper.getView<ImageView>(R.id.blog_userHead))
        val view = helper.getView<View>(R.id.blog_area_and_time)
        view.visibility = View.GONE
        helper.setText(R.id.blog_des,item.contentDes)
        helper.setText(R.id.blog_seek_views, item.viewsCount.toString())
        helper.setText(R.id.blog_seek_comments, item.commentCount.toString())
        helper.setText(R.id.blog_seek_time,AppUtil.formatDate(item.createTime?:0))
    }
    private fun displayHot(helper: BaseViewHolder, item: BlogListEntity){
        val bottomContent = helper.getView<ViewGroup>(R.id.blog_bottomContent)
        if (bottomContent.childCount == 0) View.inflate(mContext, R.layout.part_blog_common_bottom, bottomContent)
        helper.addOnClickListener(R.id.blog_userHead)
        helper.addOnClickListener(R.id.blog_praiseLl, R.id.blog_viewsLl,R.id.blog_praiseIv)
        showMedia(helper,item)
        helper.setText(R.id.blog_userName, item.userName)
        Glide.with(mContext).load(item.userHead).into(helper.getView<ImageView>(R.id.blog_userHead))
        helper.setText(R.id.blog_area, item.userArea)
        helper.setText(R.id.blog_time,AppUtil.formatDate(item.createTime?:0))
        helper.setText(R.id.blog_des,item.contentDes)
        helper.setText(R.id.blog_interrogation_seek, item.viewsCount.toString())
        helper.setText(R.id.blog_item_comments, item.commentCount.toString())
        helper.setText(R.id.blog_item_praises, item.praiseCount.toString())
    }

    private fun showMedia(helper: BaseViewHolder, item:BlogListEntity){
        val imageLayout = helper.getView<BlogImageContentLayout>(R.id.blog_imageContentLl)
        imageLayout.count = item.imageList.size
        imageLayout.type = 0
        imageLayout.imageMargin = 10
        // Recycled rows still hold the previous entry's thumbnails, so the strip is emptied before
        // new ones are added.
        imageLayout.removeAllViews()
        if (item.imageList.size > 0){
            showImages(imageLayout,item.imageList,helper.layoutPosition)
            (imageLayout as ViewGroup).also {
                (0 until it.childCount).forEach {index->
                    it.getChildAt(index).setOnClickListener {
                        // Children were added in list order, so the child index is also the image
                        // index; the gallery receives the whole list, not only the thumbnails
                        // shown.
                        MediaUtil.showBigPhotoList(mContext,item.imageList,index)
                        imageLayout.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
        else {
            showVideo()
        }
    }
    private fun showImages(imageLayout:BlogImageContentLayout, imageList:ArrayList<String>,
                           layoutPosition:Int){
        // Each thumbnail is tagged "position_index". With layoutPosition 4, a single image is
        // tagged "4_0". Five images give 4_0, 4_1 and 4_2, while images 3 and 4 appear only in the
        // gallery.
        if (imageList.size == 1){
            val coverView = VideoCoverView(mContext, imageList[0])
            coverView.tag = "${layoutPosition}_0"
            imageLayout.addView(coverView)
        }
        else {
            //最多显示三张图片
            imageList.forEachIndexed { index, s ->
                if (index <= 2){
                    val coverView = VideoCoverView(mContext, s)
                    coverView.tag = "${layoutPosition}_${index}"
                    imageLayout.addView(coverView)
                }
            }
        }
    }

    private fun showVideo(){

    }
}
